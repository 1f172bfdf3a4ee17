package com.rallalio.videocut.bean;

/**
 * EventBus event posted after a result is saved to the works list. MainActivity switches to the
 * works tab on it, and the screens that led to the result finish.
 */
public class AudioEvent {
}
