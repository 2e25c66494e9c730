/*
 * Holds one partner or recommender with the amounts owed to them and two lists of people under
 * them. It has no setters and no no-argument constructor. The only constructor fills six fields,
 * and the remaining fields can come only from parsing a reply.
 */
package com.solbenix.store.entity;

import java.util.List;

/**
 * A partner or recommender with the amounts owed to them and the people under them.
 */
public class StoreInviteBean {
    private String user_id;
    private String name;
    private String mobile;
    private String avatar;
    private String bind_at;
    private int member_count;
    private double settled_amount;
    private double unsettle_amount;
    private double loaned_amount;
    /**
     * partners and members share the row type PartnersDTO, so a row's group is known only by which
     * list holds it.
     */
    private List<PartnersDTO> partners;
    private List<PartnersDTO> members;

    /**
     * Built this way, member_count, unsettle_amount and loaned_amount stay 0, and both lists stay
     * null, since nothing else sets them. For example, passing 25.0 as settled_amount gives
     * getSettled_amount() 25.0 and getLoaned_amount() 0.0.
     */
    public StoreInviteBean(String user_id, String name, String mobile, String avatar, double settled_amount, String bind_at) {
        this.user_id = user_id;
        this.name = name;
        this.mobile = mobile;
        this.avatar = avatar;
        this.settled_amount = settled_amount;
        this.bind_at = bind_at;
    }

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

    public List<PartnersDTO> getPartners() {
        return partners;
    }

    public List<PartnersDTO> getMembers() {
        return members;
    }

    /**
     * A partner or member shown under a row: avatar, contact, bind time and state.
     */
    public static class PartnersDTO {
        private String name;
        private String mobile;
        private String avatar;
        private String bind_at;
        private String state;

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

        public String getState() {
            return state;
        }
    }
}
