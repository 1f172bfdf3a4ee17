package com.rallalio.videocut.bean;

/**
 * data of /shopapi/pay/prepay: the payment configuration and the pay way it is for.
 */
public class PayBean {

    private String config;
    private int pay_way;

    public String getConfig() {
        return config;
    }

    public int getPay_way() {
        return pay_way;
    }
}
