package com.solbenix.store.entity;

import java.util.List;

/**
 * A partner with a page of the coupons opened for them.
 */
public class OpenCouponBean {
    private String avatar;
    private String user_name;
    private String mobile;
    private List<CouponBean> open_coupon_volist;

    public String getAvatar() {
        return avatar;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getMobile() {
        return mobile;
    }

    public List<CouponBean> getOpen_coupon_volist() {
        return open_coupon_volist;
    }
}
