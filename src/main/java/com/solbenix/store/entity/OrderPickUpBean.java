/*
 * Holds one partner's pick-up quota as read from a server reply, together with a nested list of
 * the pick-up requests made against it. Both classes have only getters, so their fields are filled
 * only by reflection when the reply is parsed. Any field missing from the reply keeps its Java
 * default: null for strings and lists, and 0 for quantity.
 */
package com.solbenix.store.entity;

import java.util.List;

/**
 * The pick-up quota of a partner: the product, the store, the deadline and the pick-up requests.
 */
public class OrderPickUpBean {
    /**
     * Quantity of the whole quota. Each request below carries its own quantity, and nothing in
     * these classes sums or compares the two.
     */
    private int quantity;
    private String store_name;
    private String address;
    private String end_at;
    private String image;
    private String product_name;
    private List<pickUpOrderItemListBean> pick_up_order_item_list;

    public int getQuantity() {
        return quantity;
    }

    public String getStore_name() {
        return store_name;
    }

    public String getAddress() {
        return address;
    }

    public String getEnd_at() {
        return end_at;
    }

    public String getImage() {
        return image;
    }

    public String getProduct_name() {
        return product_name;
    }

    public List<pickUpOrderItemListBean> getPick_up_order_item_list() {
        return pick_up_order_item_list;
    }

    /**
     * One pick-up request.
     */
    public static class pickUpOrderItemListBean {
        private String order_id;
        private int quantity;
        private String created_at;
        private String confirm_at;
        private String close_at;
        private String state;//created / confirmed / closed

        public String getOrder_id() {
            return order_id;
        }

        public int getQuantity() {
            return quantity;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getConfirm_at() {
            return confirm_at;
        }

        public String getClose_at() {
            return close_at;
        }

        public String getState() {
            return state;
        }
    }
}
