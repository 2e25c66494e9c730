/*
 * Holds the cooperation income from one store for display: the store's identity and address, the
 * owner's contact, three amount totals, the payments received and the store's partners. Every
 * field except data has only a getter, and data alone has a setter. Partner rows reuse the partner
 * class nested in StoreInviteBean, and payment rows use the nested UserIncomeBean.
 */
package com.solbenix.store.entity;

import java.util.List;

/**
 * Cooperation income from one store: the store, its owner, the amounts and the payments received.
 * data is a client-side flag.
 */
public class GetInviteBean {
    private String store_id;
    private String store_name;
    private String province;
    private String city;
    private String district;
    private String detail;
    private String name;
    private String mobile;
    private String avatar;
    /**
     * The settled, unsettle and loaned amounts are three separate doubles. None is derived from
     * the others here, and an unset one reads 0.0.
     */
    private double settled_amount;
    private double unsettle_amount;
    private double loaned_amount;
    /**
     * Both lists read null if never set, not empty, so a loop over either one needs a null check
     * first.
     */
    private List<UserIncomeBean> user_income_payments;
    private List<StoreInviteBean.PartnersDTO> partners;
    /**
     * Set on the client when the row is the only one shown.
     */
    private boolean data;

    public String getStore_id() {
        return store_id;
    }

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

    public List<UserIncomeBean> getUser_income_payments() {
        return user_income_payments;
    }

    public List<StoreInviteBean.PartnersDTO> getPartners() {
        return partners;
    }

    public boolean isData() {
        return data;
    }

    public void setData(boolean data) {
        this.data = data;
    }

    /**
     * One payment received: amount, pay time and the voucher image.
     */
    public static class UserIncomeBean {
        private double amount;
        private String pay_at;
        private String file;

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
}
