package com.rallalio.videocut.bean;

/**
 * Body of /shopapi/pay/prepay: the placed order (its type and id) and how it is paid.
 */
public class PayOrder {

    private String type;
    private String order_id;
    private int pay_way;
    private int terminal;

    public PayOrder(String type, String order_id, int pay_way, int terminal) {
        this.type = type;
        this.order_id = order_id;
        this.pay_way = pay_way;
        this.terminal = terminal;
    }
}
