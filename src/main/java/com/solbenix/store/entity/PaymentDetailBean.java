/*
 * Reads one store's cooperation income reply: the store name, its four-part address, the contact
 * person, three amounts and the list of payments received. Fields are getter-only and arrive by
 * parsing. Absent amounts read as 0.0, and absent strings or the list read as null.
 */
package com.solbenix.store.entity;

import java.util.List;

/**
 * Cooperation income from one store with the payments received.
 */
public class PaymentDetailBean {
    private String store_name;
    private String province;
    private String city;
    private String district;
    private String detail;
    private String name;
    private String mobile;
    private String avatar;
    /**
     * The three amounts are kept separately, with no total field and no relation between them
     * checked here.
     */
    private double settled_amount;
    private double unsettle_amount;
    private double loaned_amount;
    private List<GetInviteBean.UserIncomeBean> user_income_payments;

    public String getStore_name() {
        return store_name;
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

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAvatar() {
        return avatar;
    }

    public double getSettled_amount() {
        return settled_amount;
    }

    public double getUnsettle_amount() {
        return unsettle_amount;
    }

    public double getLoaned_amount() {
        return loaned_amount;
    }

    public List<GetInviteBean.UserIncomeBean> getUser_income_payments() {
        return user_income_payments;
    }
}
