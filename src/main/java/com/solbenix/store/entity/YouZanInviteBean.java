package com.solbenix.store.entity;

/**
 * A member found for a store invitation, with the store and its owner.
 */
public class YouZanInviteBean {
    private String member_name;
    private String member_mobile;
    private String store_name;
    private String store_owner_name;
    private String store_owner_mobile;

    public String getMember_name() {
        return member_name;
    }

    public String getMember_mobile() {
        return member_mobile;
    }

    public String getStore_name() {
        return store_name;
    }

    public String getStore_owner_name() {
        return store_owner_name;
    }

    public String getStore_owner_mobile() {
        return store_owner_mobile;
    }
}
