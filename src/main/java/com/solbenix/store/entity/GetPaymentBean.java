/*
 * Holds one payment to a partner as read-only data: who was paid, when they were bound, the
 * amount, the pay time and a file reference.
 */
package com.solbenix.store.entity;

/**
 * A payment made to a partner. The accessor of bind_at is getBindAt.
 */
public class GetPaymentBean {
    private String name;
    private String mobile;
    private String avatar;
    private String bind_at;
    private double amount;
    private String pay_at;
    private String file;

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAvatar() {
        return avatar;
    }

    /**
     * Named getBindAt, unlike the snake_case getters beside it, though it returns bind_at.
     */
    public String getBindAt() {
        return bind_at;
    }

    public double getAmount() {
        return amount;
    }

    public String getPay_at() {
        return pay_at;
    }

    public String getFile() {
        return file;
    }
}
