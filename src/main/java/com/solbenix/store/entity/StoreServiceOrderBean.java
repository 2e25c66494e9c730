/*
 * Holds one member's booking of a store service: who booked, which service with its image, the
 * appointment time, reason, remark, state and arrival time. Only getters exist, so a field missing
 * from the source stays null.
 */
package com.solbenix.store.entity;

/**
 * A booking of a store service by a member.
 */
public class StoreServiceOrderBean {
    private String id;
    private String member_name;
    private String member_mobile;
    private String member_image;
    private String store_service_name;
    private String store_service_image;
    private String appointment_time;
    private String reason;
    private String remark;
    /**
     * state is a plain string, not an enum, so a value outside the listed ones passes through
     * unchanged.
     */
    private String state;//created / confirmed / cancelled / expired
    private String arrive_at;

    public String getId() {
        return id;
    }

    public String getMember_name() {
        return member_name;
    }

    public String getMember_mobile() {
        return member_mobile;
    }

    public String getMember_image() {
        return member_image;
    }

    public String getStore_service_name() {
        return store_service_name;
    }

    public String getStore_service_image() {
        return store_service_image;
    }

    public String getAppointment_time() {
        return appointment_time;
    }

    public String getReason() {
        return reason;
    }

    public String getRemark() {
        return remark;
    }

    public String getState() {
        return state;
    }

    public String getArrive_at() {
        return arrive_at;
    }
}
