/*
 * Serializable holder for a store user category and a store owner id, both set by the constructor,
 * plus a token that stays null until setToken is called. Each field has a plain getter and setter.
 */
package com.solbenix.baselibs.entity;

import java.io.Serializable;

public class UserIdentityBean implements Serializable {

    private String token;

    /**
     * The constructor does no checks, so these may be null if the caller passes null.
     */
    private String store_user_category;
    private String store_owner_id;

    public UserIdentityBean(String store_user_category, String store_owner_id) {
        this.store_user_category = store_user_category;
        this.store_owner_id = store_owner_id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getStore_user_category() {
        return store_user_category;
    }

    public void setStore_user_category(String store_user_category) {
        this.store_user_category = store_user_category;
    }

    public String getStore_owner_id() {
        return store_owner_id;
    }

    public void setStore_owner_id(String store_owner_id) {
        this.store_owner_id = store_owner_id;
    }
}
