/*
 * Describes a store's partner relationships: whether the store is bound, its identifiers and name,
 * and two lists of PartnerDetailsBean entries split into created and approved groups. Fields are
 * declared between accessors but behave as ordinary bean properties.
 */
package com.solbenix.store.entity;

import java.util.ArrayList;

public class StorePartnerBean {

    /**
     * Primitive, so it reads false until set.
     */
    private boolean bound;

    public boolean isBound() {
        return bound;
    }

    public void setBound(boolean bound) {
        this.bound = bound;
    }

    private String store_owner_id;
    private String store_id;

    public String getStore_owner_id() {
        return store_owner_id;
    }

    public void setStore_owner_id(String store_owner_id) {
        this.store_owner_id = store_owner_id;
    }

    public String getStore_id() {
        return store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    private String store_name;
    /**
     * Declared as ArrayList, not List, so setters accept only ArrayList instances and callers get
     * the mutable list itself. Both lists are null until set, and nothing stops one entry from
     * appearing in both.
     */
    private ArrayList<PartnerDetailsBean> created_user_partner_volist;
    private ArrayList<PartnerDetailsBean> approved_user_partner_volist;


    public ArrayList<PartnerDetailsBean> getCreated_user_partner_volist() {
        return created_user_partner_volist;
    }

    public void setCreated_user_partner_volist(ArrayList<PartnerDetailsBean> created_user_partner_volist) {
        this.created_user_partner_volist = created_user_partner_volist;
    }

    public ArrayList<PartnerDetailsBean> getApproved_user_partner_volist() {
        return approved_user_partner_volist;
    }

    public void setApproved_user_partner_volist(ArrayList<PartnerDetailsBean> approved_user_partner_volist) {
        this.approved_user_partner_volist = approved_user_partner_volist;
    }
}
