package com.rallalio.videocut.bean;

import java.util.List;

/**
 * data of /shopapi/goods/lists: the VIP plans.
 */
public class PayListBean {

    private List<ListsBean> lists;

    public List<ListsBean> getLists() {
        return lists;
    }

    public static class ListsBean {
        private int id;
        private String name;
        private String zfb_price;
        private String wx_price;
        /**
         * Not part of the answer: the plan the user picked on the VIP screen.
         */
        private transient boolean selected;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getZfb_price() {
            return zfb_price;
        }

        public String getWx_price() {
            return wx_price;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
