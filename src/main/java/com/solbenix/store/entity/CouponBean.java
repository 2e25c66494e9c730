/*
 * Holds one coupon record as plain mutable properties: display text, the owning user, three
 * monetary amounts, expiry and status strings, and a default-choice flag. Nothing here validates
 * or derives values. Each getter returns exactly what the matching setter last stored, and unset
 * fields stay null, 0.0 or false.
 */
package com.solbenix.store.entity;

/**
 * Getter and setter names keep the snake_case of the fields, so bean-convention tools see
 * properties such as "coupon_name" and "user_coupon_id" rather than camelCase names.
 */
public class CouponBean {

    private String coupon_name;//优惠券名称
    private String user_coupon_id;//优惠券userCouponId
    /**
     * Despite its meaning, this is a single String, and this class does no date parsing or
     * formatting on it.
     */
    private String description;//优惠券有效日期
    private String user_name;//用户姓名
    private String user_mobile;//用户手机号
    /**
     * The three amounts are doubles, so decimal values like 0.1 are stored inexactly, and no
     * relation among amount, rebate_amount and deduct_amount is enforced here.
     */
    private double amount;//订单标准额度
    private double rebate_amount;//返佣额度
    private double deduct_amount;//抵价额度
    /**
     * Kept as raw text, so comparing expiry times needs parsing elsewhere.
     */
    private String end_at;//优惠券结束时间
    private boolean update_rebate_amount;//返佣券默认选项
    private String redeem_code;//核销码
    private String state;//优惠券状态
    private String invalid_state;//失效状态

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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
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
}
