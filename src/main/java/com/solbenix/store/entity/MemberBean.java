/*
 * Holds one store member as read-only data: their contact, who recommended them, how they came in,
 * the partner they belong to, a bind time, an end time and a state.
 */
package com.solbenix.store.entity;

/**
 * A member of the store, with who recommended them and the partner they belong to.
 */
public class MemberBean {
    private String name;
    private String mobile;
    private String avatar;
    private String invitation_name;
    private String invitation_mobile;
    /**
     * The values listed beside it are not enforced; any string is kept as given.
     */
    private String category_service_from;//bind / invite / recommend_product
    private String partner_name;
    private String partner_mobile;
    private String bind_at;
    /**
     * end_at is a plain string. Nothing here compares it with bind_at or derives state from it.
     */
    private String end_at;
    private String state;//created / bound / limit

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getInvitation_name() {
        return invitation_name;
    }

    public String getInvitation_mobile() {
        return invitation_mobile;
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
}
