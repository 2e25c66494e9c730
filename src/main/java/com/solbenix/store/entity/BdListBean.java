/*
 * Carries one store row of the staff store list as read-only data: identity, the address in four
 * parts, creation time, the contact person, partner counts and a state string. Only getters exist,
 * so a field that is never set reads as null or 0.
 */
package com.solbenix.store.entity;

/**
 * A store in the staff store list.
 */
public class BdListBean {
    private String id;
    private String name;
    private String province;
    private String city;
    private String district;
    private String detail;
    private String created_at;
    private String username;
    private String mobile;
    /**
     * Nothing here keeps this at or below max_partner_quantity, and an unset count reads 0.
     */
    private int partner_quantity;
    private int max_partner_quantity;
    private String state;//enabled / banned / disabled / created

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getDetail() {
        return detail;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getUsername() {
        return username;
    }

    public String getMobile() {
        return mobile;
    }

    public int getPartner_quantity() {
        return partner_quantity;
    }

    public int getMax_partner_quantity() {
        return max_partner_quantity;
    }

    public String getState() {
        return state;
    }
}
