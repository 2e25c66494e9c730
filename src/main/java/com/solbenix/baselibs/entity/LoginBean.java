package com.solbenix.baselibs.entity;

/**
 * Answer of login and register: the session token and, for an unfinished registration, the
 * step to resume.
 */
public class LoginBean {

    private String token;
    /**
     * Verification code handed on to the set-password page when the password must be reset.
     */
    private String captcha;
    /**
     * Registration step to resume ("store_pay", "store_deposit_pay", "store_input", "partner_pay",
     * "offline_store_audit", "offline_partner_audit"); empty when registration is complete.
     */
    private String schedule;
    private String store_configuration_id;
    /**
     * True when the password must be set again before going on.
     */
    private boolean password_invalid;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getCaptcha() {
        return captcha;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }

    public String getSchedule() {
        return schedule;
    }

    public void setSchedule(String schedule) {
        this.schedule = schedule;
    }

    public String getStore_configuration_id() {
        return store_configuration_id;
    }

    public void setStore_configuration_id(String store_configuration_id) {
        this.store_configuration_id = store_configuration_id;
    }

    public boolean isPassword_invalid() {
        return password_invalid;
    }

    public void setPassword_invalid(boolean password_invalid) {
        this.password_invalid = password_invalid;
    }
}
