/*
 * Holds one page of recommendations as read-only data: a total count and rows that each describe a
 * person, a store or a product purchase. One row class covers all three kinds, carrying person
 * fields, store owner fields and product fields side by side.
 */
package com.solbenix.store.entity;

import java.util.List;

/**
 * A page of people or products the user recommended, with the total count.
 */
public class InvitesBean {
    /**
     * quantity is a String, not a number, so it must be parsed before any arithmetic.
     * Integer.parseInt throws NumberFormatException on null or non-digit text.
     */
    private String quantity;
    private List<InviteUserVosDTO> invite_user_vos;

    public String getQuantity() {
        return quantity;
    }

    public List<InviteUserVosDTO> getInvite_user_vos() {
        return invite_user_vos;
    }

    /**
     * One recommended person, store or product purchase.
     */
    public static class InviteUserVosDTO {
        private String nickname;
        private String name;
        private String mobile;
        private String avatar;
        private String sign_at;
        private String address;
        /**
         * ownership and state are free strings; the class accepts any value, not only the ones
         * listed beside them.
         */
        private String ownership;//join / direct
        private String state;//created / banned / disabled
        private String store_owner_name;
        private String store_owner_mobile;
        /**
         * A single double, kept apart from the incomes list; nothing here sums incomes into it.
         */
        private double invite_commend_member_amount;
        private String product_name;
        private String product_image;
        /**
         * Reads null if never set, so any code that iterates it must allow for null.
         */
        private List<IncomesDTO> incomes;

        public String getNickname() {
            return nickname;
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

        public String getSign_at() {
            return sign_at;
        }

        public String getAddress() {
            return address;
        }

        public String getOwnership() {
            return ownership;
        }

        public String getState() {
            return state;
        }

        public String getStore_owner_name() {
            return store_owner_name;
        }

        public String getStore_owner_mobile() {
            return store_owner_mobile;
        }

        public double getInvite_commend_member_amount() {
            return invite_commend_member_amount;
        }

        public String getProduct_name() {
            return product_name;
        }

        public String getProduct_image() {
            return product_image;
        }

        public List<IncomesDTO> getIncomes() {
            return incomes;
        }

        /**
         * An income or deduction from the recommendation.
         */
        public static class IncomesDTO {
            private String action;//receipt / deduction
            private double amount;
            private String state;//created / settled / paid

            public String getAction() {
                return action;
            }

            public double getAmount() {
                return amount;
            }

            public String getState() {
                return state;
            }
        }
    }
}
