/*
 * Holds one pick-up request: the order, the partner's name and mobile, the quantity, three time
 * stamps and the state. There are no setters or constructor, so absent fields read as null, and
 * quantity as 0.
 */
package com.solbenix.store.entity;

/**
 * A pick-up request of a partner at the store.
 */
public class StorePickUpBean {
    private String order_id;
    private String partner_name;
    private String partner_mobile;
    private int quantity;
    /**
     * Times are plain strings; nothing here parses or orders them.
     */
    private String created_at;
    private String confirm_at;
    private String close_at;
    private String state;//created / confirmed / closed

    public String getOrder_id() {
        return order_id;
    }

    public String getPartner_name() {
        return partner_name;
    }

    public String getPartner_mobile() {
        return partner_mobile;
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
