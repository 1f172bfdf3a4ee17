/*
 * Holds the five payment fields as strings, timestamp included. There are only getters, so the
 * values are filled from outside these methods.
 */
package com.rallalio.mylibrary.bean;

/**
 * WeChat app-payment parameters from the prepay answer.
 */
public class WeChartPayResponse {

    private String partnerid;
    private String prepayid;
    private String noncestr;
    private String timestamp;
    private String sign;

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
