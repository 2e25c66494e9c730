/*
 * Holds one coupon as shown in a list of the user's coupons, with the same fields as CouponBean
 * plus a rule text, an expand flag and a multi-line description. Through MultiItemEntity it tells
 * a multi-type list adapter which row layout to use, and getItemType derives that layout from the
 * state string.
 */
package com.solbenix.store.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class MyCouponBean implements MultiItemEntity {

    private String coupon_name;//优惠券名称
    private String user_coupon_id;//优惠券userCouponId
    /**
     * A list rather than one string, so each entry can be a separate line of validity text; it is
     * null until set.
     */
    private List<String> description;//优惠券有效日期
    private String user_name;//用户姓名
    private String user_mobile;//用户手机号
    private double amount;//订单标准额度
    /**
     * Amounts are doubles, so decimal values are stored inexactly.
     */
    private double rebate_amount;//返佣额度
    private double deduct_amount;//抵价额度
    private String end_at;//优惠券结束时间
    private boolean update_rebate_amount;//返佣券默认选项
    private String redeem_code;//核销码
    private String state;//优惠券状态
    private String invalid_state;//失效原因
    private String condition;//满减规则
    /**
     * The accessors are isOpen and setOpen, so bean tools name this property "open", not "isOpen";
     * it starts false.
     */
    private boolean isOpen;//开关


    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    public String getCondition() {
        return condition;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public String getInvalid_state() {
        return invalid_state;
    }

    public void setInvalid_state(String invalid_state) {
        this.invalid_state = invalid_state;
    }

    public String getRedeem_code() {
        return redeem_code;
    }

    public void setRedeem_code(String redeem_code) {
        this.redeem_code = redeem_code;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCoupon_name() {
        return coupon_name;
    }

    public void setCoupon_name(String coupon_name) {
        this.coupon_name = coupon_name;
    }

    public String getUser_coupon_id() {
        return user_coupon_id;
    }

    public void setUser_coupon_id(String user_coupon_id) {
        this.user_coupon_id = user_coupon_id;
    }

    public List<String> getDescription() {
        return description;
    }

    public void setDescription(List<String> description) {
        this.description = description;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getUser_mobile() {
        return user_mobile;
    }

    public void setUser_mobile(String user_mobile) {
        this.user_mobile = user_mobile;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public double getRebate_amount() {
        return rebate_amount;
    }

    public void setRebate_amount(double rebate_amount) {
        this.rebate_amount = rebate_amount;
    }

    public double getDeduct_amount() {
        return deduct_amount;
    }

    public void setDeduct_amount(double deduct_amount) {
        this.deduct_amount = deduct_amount;
    }

    public String getEnd_at() {
        return end_at;
    }

    public void setEnd_at(String end_at) {
        this.end_at = end_at;
    }

    public boolean isUpdate_rebate_amount() {
        return update_rebate_amount;
    }

    public void setUpdate_rebate_amount(boolean update_rebate_amount) {
        this.update_rebate_amount = update_rebate_amount;
    }


    /**
     * Maps state to a view type by exact, case-sensitive match: "created" gives 1, "invalid" gives
     * 2, and any other value, such as "Created" or "used", falls through to 0.
     */
    @Override
    public int getItemType() {
        // A switch on a String calls hashCode on it, so a null state throws NullPointerException
        // instead of returning 0. State must be set before the adapter asks for the type.
        switch (getState()) {
            case "created":
                return 1;
            case "invalid":
                return 2;
        }
        return 0;
    }
}
