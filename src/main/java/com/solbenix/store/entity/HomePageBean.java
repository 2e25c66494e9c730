/*
 * Carries one record of account, store and earnings data as a plain Serializable bean: user fields
 * at the top level, plus four nested beans for a store, an enterprise, an express shipment and an
 * income summary. Each field is reached only through its own getter and setter, and no method
 * computes one field from another, so every value is whatever was last set. A few String getters
 * on StoreDTO and EnterpriseBean turn null or empty into "", while every other object getter may
 * return null. Setters can be called in any order.
 */
package com.solbenix.store.entity;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * Because the class is Serializable, every field type must be serializable too: String, double and
 * boolean are, and each nested bean implements Serializable. A new field of a type that isn't
 * would make ObjectOutputStream.writeObject throw NotSerializableException. No serialVersionUID is
 * declared, so the JVM derives one from the class shape; adding or removing a field changes it,
 * and bytes written before the change can't be read back after it.
 */
public class HomePageBean implements Serializable {
    private String avatar;
    private String schedule;
    private String user_id;
    private String username;
    private String mobile;
    private StoreDTO store;
    private String state;
    private String role;
    /**
     * Primitive amount: when never set it reads 0.0, so an absent value and a real zero look the
     * same to callers. No rounding is applied here.
     */
    private double monthly_amount;
    private String member_number;
    private String partner_number;
    /**
     * Defaults to false when never set, as does unconfirmed below.
     */
    private boolean has_message;
    /**
     * Holds an instance of the inner class AmountBean, which can only be created through an
     * enclosing HomePageBean, for example home.new AmountBean(). It stays null until set.
     */
    private AmountBean user_income_summary;
    private double monthly_online_amount;
    private OrderExpressBean order_express;
    private EnterpriseBean enterprise;
    /**
     * Kept as raw text; nothing here parses it or compares it as a date, so its format is not
     * checked.
     */
    private String expire_at;
    private boolean unconfirmed;

    public boolean isUnconfirmed() {
        return unconfirmed;
    }

    public void setUnconfirmed(boolean unconfirmed) {
        this.unconfirmed = unconfirmed;
    }

    public double getMonthly_online_amount() {
        return monthly_online_amount;
    }

    public void setMonthly_online_amount(double monthly_online_amount) {
        this.monthly_online_amount = monthly_online_amount;
    }

    /**
     * Returns the stored reference as is, possibly null, as do getEnterprise,
     * getUser_income_summary and getStore.
     */
    public OrderExpressBean getOrder_express() {
        return order_express;
    }

    public void setOrder_express(OrderExpressBean order_express) {
        this.order_express = order_express;
    }

    public EnterpriseBean getEnterprise() {
        return enterprise;
    }

    public void setEnterprise(EnterpriseBean enterprise) {
        this.enterprise = enterprise;
    }

    public String getExpire_at() {
        return expire_at;
    }

    public void setExpire_at(String expire_at) {
        this.expire_at = expire_at;
    }

    public AmountBean getUser_income_summary() {
        return user_income_summary;
    }

    public void setUser_income_summary(AmountBean user_income_summary) {
        this.user_income_summary = user_income_summary;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getSchedule() {
        return schedule;
    }

    public void setSchedule(String schedule) {
        this.schedule = schedule;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public StoreDTO getStore() {
        return store;
    }

    public void setStore(StoreDTO store) {
        this.store = store;
    }

    /**
     * Returns the raw value, which may be null. StoreDTO, EnterpriseBean and OrderExpressBean each
     * have a separate state field, and none of them is kept in step with this one.
     */
    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public double getMonthly_amount() {
        return monthly_amount;
    }

    public void setMonthly_amount(double monthly_amount) {
        this.monthly_amount = monthly_amount;
    }

    public String getMember_number() {
        return member_number;
    }

    public void setMember_number(String member_number) {
        this.member_number = member_number;
    }

    public String getPartner_number() {
        return partner_number;
    }

    public void setPartner_number(String partner_number) {
        this.partner_number = partner_number;
    }

    public boolean isHas_message() {
        return has_message;
    }

    public void setHas_message(boolean has_message) {
        this.has_message = has_message;
    }

    /**
     * A static nested class, so unlike the three inner beans below it can be created on its own
     * with new HomePageBean.StoreDTO() and holds no reference to an enclosing instance.
     */
    public static class StoreDTO implements Serializable{
        private String id;
        private String user_id;
        private String order_id;
        private String store_configuration_id;
        private String name;
        private String province;
        private String city;
        private String district;
        private String detail;
        /**
         * Whole-number area: an int defaults to 0 and can't hold a fractional value.
         */
        private int business_area;
        private String business_license;
        private String business_license_no;
        private String legal_person_name;
        private String legal_person_mobile;
        private String enterprise_name;
        /**
         * Both flags default to false when never set, so an unset flag and an explicit false can't
         * be told apart.
         */
        private boolean location_verified;
        private boolean contract_signed;
        private String state;
        private String ownership;

        public String getOwnership() {
            return ownership;
        }

        public void setOwnership(String ownership) {
            this.ownership = ownership;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public String getStore_configuration_id() {
            return store_configuration_id;
        }

        public void setStore_configuration_id(String store_configuration_id) {
            this.store_configuration_id = store_configuration_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Maps null or empty to "" via TextUtils.isEmpty, so this never returns null: with
         * province null it returns "". getCity, getDistrict and getDetail follow the same rule, so
         * joining the four with + produces no "null" text.
         */
        public String getProvince() {
            return TextUtils.isEmpty(province)?"":province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return TextUtils.isEmpty(city)?"":city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getDistrict() {
            return TextUtils.isEmpty(district)?"":district;
        }

        public void setDistrict(String district) {
            this.district = district;
        }

        public String getDetail() {
            return TextUtils.isEmpty(detail)?"":detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public int getBusiness_area() {
            return business_area;
        }

        public void setBusiness_area(int business_area) {
            this.business_area = business_area;
        }

        /**
         * Plain getter: unlike the address getters above it can return null, as can the license
         * number, legal-person and enterprise_name getters.
         */
        public String getBusiness_license() {
            return business_license;
        }

        public void setBusiness_license(String business_license) {
            this.business_license = business_license;
        }

        public String getBusiness_license_no() {
            return business_license_no;
        }

        public void setBusiness_license_no(String business_license_no) {
            this.business_license_no = business_license_no;
        }

        public String getLegal_person_name() {
            return legal_person_name;
        }

        public void setLegal_person_name(String legal_person_name) {
            this.legal_person_name = legal_person_name;
        }

        public String getLegal_person_mobile() {
            return legal_person_mobile;
        }

        public void setLegal_person_mobile(String legal_person_mobile) {
            this.legal_person_mobile = legal_person_mobile;
        }

        public String getEnterprise_name() {
            return enterprise_name;
        }

        public void setEnterprise_name(String enterprise_name) {
            this.enterprise_name = enterprise_name;
        }

        public boolean isLocation_verified() {
            return location_verified;
        }

        public void setLocation_verified(boolean location_verified) {
            this.location_verified = location_verified;
        }

        public boolean isContract_signed() {
            return contract_signed;
        }

        public void setContract_signed(boolean contract_signed) {
            this.contract_signed = contract_signed;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }
    }
    /**
     * A non-static inner class: each instance holds a hidden reference to its enclosing
     * HomePageBean, so it must be created as home.new EnterpriseBean(). Serializing it alone also
     * writes that enclosing bean and all of its fields, which works only while HomePageBean itself
     * stays Serializable. OrderExpressBean and AmountBean work the same way.
     */
    public class EnterpriseBean implements Serializable{

        private String alipay_account_state;
        private String greetings;
        private String name;
        private String state;
        private String state_category;
        private boolean open_enterprise;

        public String getAlipay_account_state() {
            // Null or empty becomes "", so callers can call equals on the result without a null
            // check. getName, getState and getState_category follow the same rule; getGreetings
            // does not and may return null.
            return TextUtils.isEmpty(alipay_account_state)?"":alipay_account_state;
        }

        public void setAlipay_account_state(String alipay_account_state) {
            this.alipay_account_state = alipay_account_state;
        }

        public String getGreetings() {
            return greetings;
        }

        public void setGreetings(String greetings) {
            this.greetings = greetings;
        }

        public String getName() {
            return TextUtils.isEmpty(name)?"":name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getState() {
            return TextUtils.isEmpty(state)?"":state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getState_category() {
            return TextUtils.isEmpty(state_category)?"":state_category;
        }

        public void setState_category(String state_category) {
            this.state_category = state_category;
        }

        public boolean isOpen_enterprise() {
            return open_enterprise;
        }

        public void setOpen_enterprise(boolean open_enterprise) {
            this.open_enterprise = open_enterprise;
        }
    }

    /**
     * Inner class like EnterpriseBean; each of its five getters returns the stored String as is,
     * so any of them may be null.
     */
    public class OrderExpressBean implements Serializable{

        private String order_no;
        private String id;
        private String express_no;
        private String state;
        private String express_vendor;

        public String getOrder_no() {
            return order_no;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getExpress_no() {
            return express_no;
        }

        public void setExpress_no(String express_no) {
            this.express_no = express_no;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getExpress_vendor() {
            return express_vendor;
        }

        public void setExpress_vendor(String express_vendor) {
            this.express_vendor = express_vendor;
        }
    }
    /**
     * Inner class holding income figures as doubles, each 0.0 until set. No method adds the parts
     * together: amount is stored on its own and is never checked against settled_amount plus
     * unsettled_amount or any other sum.
     */
    public class AmountBean implements Serializable{
        private double amount;
        private double settled_amount;
        private double in_transit_amount;
        private double unsettled_amount;
        private double member_order_amount;
        private double partner_amount;
        private double owner_amount;
        private double member_invite_amount;
        /**
         * Defaults to false and is independent of cash_out_amount, so a nonzero cash_out_amount
         * can sit beside a false flag.
         */
        private boolean in_cash_out;
        private double cash_out_amount;
        private double direct_partner_amount;
        private double product_recommend_amount;

        public double getProduct_recommend_amount() {
            return product_recommend_amount;
        }

        public void setProduct_recommend_amount(double product_recommend_amount) {
            this.product_recommend_amount = product_recommend_amount;
        }

        public double getDirect_partner_amount() {
            return direct_partner_amount;
        }

        public void setDirect_partner_amount(double direct_partner_amount) {
            this.direct_partner_amount = direct_partner_amount;
        }

        public double getCash_out_amount() {
            return cash_out_amount;
        }

        public void setCash_out_amount(double cash_out_amount) {
            this.cash_out_amount = cash_out_amount;
        }

        public double getMember_invite_amount() {
            return member_invite_amount;
        }

        public void setMember_invite_amount(double member_invite_amount) {
            this.member_invite_amount = member_invite_amount;
        }

        public double getIn_transit_amount() {
            return in_transit_amount;
        }

        public void setIn_transit_amount(double in_transit_amount) {
            this.in_transit_amount = in_transit_amount;
        }

        public double getMember_order_amount() {
            return member_order_amount;
        }

        public void setMember_order_amount(double member_order_amount) {
            this.member_order_amount = member_order_amount;
        }

        public double getPartner_amount() {
            return partner_amount;
        }

        public void setPartner_amount(double partner_amount) {
            this.partner_amount = partner_amount;
        }

        public boolean isIn_cash_out() {
            return in_cash_out;
        }

        public void setIn_cash_out(boolean in_cash_out) {
            this.in_cash_out = in_cash_out;
        }

        public double getOwner_amount() {
            return owner_amount;
        }

        public void setOwner_amount(double owner_amount) {
            this.owner_amount = owner_amount;
        }

        public double getAmount() {
            return amount;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public double getSettled_amount() {
            return settled_amount;
        }

        public void setSettled_amount(double settled_amount) {
            this.settled_amount = settled_amount;
        }

        public double getUnsettled_amount() {
            return unsettled_amount;
        }

        public void setUnsettled_amount(double unsettled_amount) {
            this.unsettled_amount = unsettled_amount;
        }
    }
}
