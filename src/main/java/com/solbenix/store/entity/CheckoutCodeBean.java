package com.solbenix.store.entity;

/**
 * Result of checking a scanned store code: whether the user may apply, and the store.
 */
public class CheckoutCodeBean {
    private boolean apply;
    private String store_id;
    private String store_name;

    public boolean isApply() {
        return apply;
    }

    public String getStore_id() {
        return store_id;
    }

    public String getStore_name() {
        return store_name;
    }
}
