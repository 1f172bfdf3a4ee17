package com.rallalio.videocut.bean;

/**
 * data of /shopapi/order/placeOrder: the order that prepay then pays.
 */
public class PlaceOrderResponse {

    private String order_id;
    private String type;

    public String getOrder_id() {
        return order_id;
    }

    public String getType() {
        return type;
    }
}
