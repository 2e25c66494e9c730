/*
 * Getters read the applicant and the attachments from a reply. The setters cover only the ids, the
 * state and the other-attachments list, so a body built from a fresh instance carries just those
 * fields and leaves the rest null.
 */
package com.solbenix.store.entity;

import java.util.List;

/**
 * A partner application with its attachments. The setters fill the body that approves or rejects
 * it.
 */
public class PartnerAttachmentsBean {
    private String id;//store_partner_application_id
    private String store_owner_id;
    private String store_partner_id;
    private String state;//created / approved / rejected
    private String user_name;
    private String mobile;
    private String avatar;
    private String created_at;
    private String approve_at;
    /**
     * pid_attachments_list has no setter, so it can only come from a parsed reply.
     * other_attachments_list below can also be replaced by the caller.
     */
    private List<PidAttachBean> pid_attachments_list;
    private List<PidAttachBean> other_attachments_list;

    public void setId(String id) {
        this.id = id;
    }

    public void setStore_owner_id(String store_owner_id) {
        this.store_owner_id = store_owner_id;
    }

    public void setStore_partner_id(String store_partner_id) {
        this.store_partner_id = store_partner_id;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getApprove_at() {
        return approve_at;
    }

    public List<PidAttachBean> getPid_attachments_list() {
        return pid_attachments_list;
    }

    public List<PidAttachBean> getOther_attachments_list() {
        return other_attachments_list;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show up in this
     * bean.
     */
    public void setOther_attachments_list(List<PidAttachBean> other_attachments_list) {
        this.other_attachments_list = other_attachments_list;
    }
}
