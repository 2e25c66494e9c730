package com.solbenix.store.entity;

/**
 * Id of a placed order.
 */
public class SureOrderBean {
    private String order_id;

    public String getOrder_id() {
        return order_id;
    }
}
