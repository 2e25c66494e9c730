/*
 * Holds one partner application read from a reply and exposes it through getters only. It
 * implements Serializable, and every field is a String, so the whole bean can be written with Java
 * serialization as it is. Absent fields stay null.
 */
package com.solbenix.store.entity;

import java.io.Serializable;

/**
 * A partner of a store, applied or approved.
 */
public class PartnerDetailsBean implements Serializable {
    private String store_partner_application_id;
    private String store_owner_id;
    private String user_name;
    private String mobile;
    private String avatar;
    private String state;//created / approved
    private String created_at;
    private String approve_at;

    public String getStore_partner_application_id() {
        return store_partner_application_id;
    }

    public String getStore_owner_id() {
        return store_owner_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getState() {
        return state;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getApprove_at() {
        return approve_at;
    }
}
