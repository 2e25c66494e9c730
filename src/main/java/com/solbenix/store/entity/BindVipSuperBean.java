/*
 * Collects the four values of a bind request through setters only. No getters exist, so the class
 * reads none of them itself, and any field left unset stays null.
 */
package com.solbenix.store.entity;

/**
 * Request body that binds a member to a store.
 */
public class BindVipSuperBean {
    private String name;
    private String mobile;
    private String category;
    private String store_id;

    public void setName(String name) {
        this.name = name;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }
}
