/*
 * Plain data holder for a payment reply: a config string and an integer pay_way, each with a
 * getter and a setter.
 */
package com.rallalio.mylibrary.bean;

public class AliPayResponse {

    private String config;
    private int pay_way;

    public String getConfig() {
        return config;
    }

    public void setConfig(String config) {
        this.config = config;
    }

    public int getPay_way() {
        return pay_way;
    }

    public void setPay_way(int pay_way) {
        this.pay_way = pay_way;
    }
}
