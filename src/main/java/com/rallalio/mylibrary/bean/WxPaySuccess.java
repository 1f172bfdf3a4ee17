package com.rallalio.mylibrary.bean;

/**
 * EventBus event: a WeChat payment finished successfully.
 */
public class WxPaySuccess {
}
