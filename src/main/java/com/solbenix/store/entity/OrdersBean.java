/*
 * Carries one member's profile, who invited them, the partner they are bound to and a list of
 * their orders, all read from a reply. Every field has a getter and none has a setter, so values
 * arrive only through parsing. Missing strings and the list stay null, and missing amounts stay
 * 0.0. The nested order rows are read the same way and hold no link back to the member.
 */
package com.solbenix.store.entity;

import java.util.List;

/**
 * A member with a page of their orders.
 */
public class OrdersBean {
    private String name;
    private String mobile;
    private String avatar;
    private String invite_name;
    private String invite_mobile;
    private String category_service_from;//bind / invite / recommend_product
    private String partner_name;
    private String partner_mobile;
    /**
     * bind_at and end_at are kept as raw strings, so any date comparison has to parse them first.
     */
    private String bind_at;
    private String end_at;
    private String state;//created / bound / limit
    private List<MemberOrderVolistDTO> member_order_volist;

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getInvite_name() {
        return invite_name;
    }

    public String getInvite_mobile() {
        return invite_mobile;
    }

    public String getCategory_service_from() {
        return category_service_from;
    }

    public String getPartner_name() {
        return partner_name;
    }

    public String getPartner_mobile() {
        return partner_mobile;
    }

    public String getBind_at() {
        return bind_at;
    }

    public String getEnd_at() {
        return end_at;
    }

    public String getState() {
        return state;
    }

    public List<MemberOrderVolistDTO> getMember_order_volist() {
        return member_order_volist;
    }

    /**
     * One order of the member and the income from it.
     */
    public static class MemberOrderVolistDTO {
        /**
         * The three amounts are stored side by side as sent: order_amount, amount and
         * refund_amount. No relation between them is enforced here, so a caller that needs a
         * combined figure must compute it itself.
         */
        private String order_no;
        private String product_sku_name;
        private double order_amount;
        private double amount;
        private double refund_amount;
        private String account_at;
        private String refund_at;
        /**
         * order_state is free text with no listed values, unlike user_income_state and business
         * below.
         */
        private String order_state;
        private String user_income_state;//created / settled / paid
        private String business;//retail / online_retail

        public String getOrder_no() {
            return order_no;
        }

        public String getProduct_sku_name() {
            return product_sku_name;
        }

        public double getOrder_amount() {
            return order_amount;
        }

        public double getAmount() {
            return amount;
        }

        public double getRefund_amount() {
            return refund_amount;
        }

        public String getAccount_at() {
            return account_at;
        }

        public String getRefund_at() {
            return refund_at;
        }

        public String getOrder_state() {
            return order_state;
        }

        public String getUser_income_state() {
            return user_income_state;
        }

        public String getBusiness() {
            return business;
        }
    }
}
