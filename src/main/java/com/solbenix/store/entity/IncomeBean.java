/*
 * Holds one page of income records plus a period total as read-only data. The top-level amount is
 * stored as given, and nothing here checks it against the sum of the record amounts. Each record
 * names the store, the member, the partner and the store user by name and mobile, and carries two
 * times and a reason in both text and key form.
 */
package com.solbenix.store.entity;

import java.util.List;

/**
 * A page of income records with the total of the period.
 */
public class IncomeBean {
    private double amount;
    /**
     * Reads null if never set.
     */
    private List<UserIncomeVosDTO> user_income_vos;

    public double getAmount() {
        return amount;
    }

    public List<UserIncomeVosDTO> getUser_income_vos() {
        return user_income_vos;
    }

    /**
     * One income record.
     */
    public static class UserIncomeVosDTO {
        /**
         * amount and order_amount are separate values, and both read 0.0 when unset.
         */
        private double amount;
        private double order_amount;
        private String category;//online / app / manual / pos
        /**
         * reason holds text and reason_key a separate key string; neither is derived from the
         * other here.
         */
        private String reason;
        private String reason_key;
        private String remark;
        private String store_name;
        private String account_at;
        /**
         * account_at and refund_at are separate time strings, and either reads null when unset.
         */
        private String refund_at;
        private String member_name;
        private String member_mobile;
        private String partner_user_name;
        private String partner_user_mobile;
        private String store_user_name;
        private String store_user_mobile;

        public double getAmount() {
            return amount;
        }

        public double getOrder_amount() {
            return order_amount;
        }

        public String getCategory() {
            return category;
        }

        public String getReason() {
            return reason;
        }

        public String getReason_key() {
            return reason_key;
        }

        public String getRemark() {
            return remark;
        }

        public String getStore_name() {
            return store_name;
        }

        public String getAccount_at() {
            return account_at;
        }

        public String getRefund_at() {
            return refund_at;
        }

        public String getMember_name() {
            return member_name;
        }

        public String getMember_mobile() {
            return member_mobile;
        }

        public String getPartner_user_name() {
            return partner_user_name;
        }

        public String getPartner_user_mobile() {
            return partner_user_mobile;
        }

        public String getStore_user_name() {
            return store_user_name;
        }

        public String getStore_user_mobile() {
            return store_user_mobile;
        }
    }
}
