/*
 * Models a partner together with the members bound to them. The top level holds the partner's
 * contact, bind time, member count and three amount totals. Each member then carries two order
 * lists, one for orders already paid out and one for orders not yet paid out. show is the only
 * writable field and holds the client's expand state for each member.
 */
package com.solbenix.store.entity;

import java.util.List;

/**
 * A partner with the members bound to them and their orders.
 */
public class GetMemberBean {
    private String user_id;
    private String name;
    private String mobile;
    private String avatar;
    private String bind_at;
    /**
     * member_count is its own int, and nothing here ties it to members.size().
     */
    private int member_count;
    private double settled_amount;
    private double unsettle_amount;
    private double loaned_amount;
    private List<MembersDTO> members;

    public String getUser_id() {
        return user_id;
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

    public String getBind_at() {
        return bind_at;
    }

    public int getMember_count() {
        return member_count;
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

    public List<MembersDTO> getMembers() {
        return members;
    }

    /**
     * A member with paid-out and not yet paid-out orders. show is a client-side expand flag.
     */
    public static class MembersDTO {
        private String name;
        private String mobile;
        private String avatar;
        private String bind_at;
        /**
         * Both lists are typed with the class named for unloaned orders, so an order in
         * loaned_member_orders is also an UnloanedMemberOrdersDTO. Its group comes from the list
         * it sits in, apart from its own user_income_state.
         */
        private List<UnloanedMemberOrdersDTO> unloaned_member_orders;
        private List<UnloanedMemberOrdersDTO> loaned_member_orders;
        /**
         * Defaults to false, so every member starts collapsed until setShow(true) is called.
         */
        private boolean show;

        public String getName() {
            return name;
        }

        public String getMobile() {
            return mobile;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getBind_at() {
            return bind_at;
        }

        public List<UnloanedMemberOrdersDTO> getUnloaned_member_orders() {
            return unloaned_member_orders;
        }

        public List<UnloanedMemberOrdersDTO> getLoaned_member_orders() {
            return loaned_member_orders;
        }

        public boolean isShow() {
            return show;
        }

        public void setShow(boolean show) {
            this.show = show;
        }

        /**
         * One member order and the income from it. Both order lists use this class.
         */
        public static class UnloanedMemberOrdersDTO {
            private String order_no;
            /**
             * order_amount and amount are independent doubles, and the class derives neither from
             * the other.
             */
            private double order_amount;
            private double amount;
            private String business;//retail / online_retail
            private String user_income_state;//created / settled

            public String getOrder_no() {
                return order_no;
            }

            public double getOrder_amount() {
                return order_amount;
            }

            public double getAmount() {
                return amount;
            }

            public String getBusiness() {
                return business;
            }

            public String getUser_income_state() {
                return user_income_state;
            }
        }
    }
}
