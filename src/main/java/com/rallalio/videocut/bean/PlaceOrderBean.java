/*
 * Request body for placing an order: the goods list with a quantity and goods id per entry, a
 * coupon id and a terminal value, all fixed at construction because the class has no setters.
 */
package com.rallalio.videocut.bean;

import java.util.List;

/**
 * Body of /shopapi/order/placeOrder: the goods ordered.
 */
public class PlaceOrderBean {

    private List<GoodsBean> goods;
    private int coupon_id;
    private int terminal;

    public PlaceOrderBean(List<GoodsBean> goods, int coupon_id, int terminal) {
        this.goods = goods;
        this.coupon_id = coupon_id;
        this.terminal = terminal;
    }

    /**
     * One ordered line, num items of goods_id; the VIP screen's plan id would go here.
     */
    public static class GoodsBean {
        private int num;
        private int goods_id;

        public GoodsBean(int num, int goods_id) {
            this.num = num;
            this.goods_id = goods_id;
        }
    }
}
