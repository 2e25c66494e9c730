package com.solbenix.store.entity;

import java.util.List;

/**
 * A payment created for an order and the ways it can be paid.
 */
public class PaymentBean {
    private String id;
    private List<String> pay_from;//alipay / wechat_app

    public String getId() {
        return id;
    }

    public List<String> getPay_from() {
        return pay_from;
    }
}
