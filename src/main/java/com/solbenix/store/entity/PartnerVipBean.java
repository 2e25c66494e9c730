package com.solbenix.store.entity;

import java.util.List;

/**
 * A page of members with their count and the user state.
 */
public class PartnerVipBean {
    private String user_state;
    private String remark;
    private String quantity;
    private List<MemberBean> member_volist;

    public String getUser_state() {
        return user_state;
    }

    public String getRemark() {
        return remark;
    }

    public String getQuantity() {
        return quantity;
    }

    public List<MemberBean> getMember_volist() {
        return member_volist;
    }
}
