package com.solbenix.store.entity;

/**
 * A bank card of the user. The same class carries a card chosen on the card list, one rebuilt from
 * a cash-out record, and the body that adds a card.
 */
public class BankCardBean {
    private String id;//user_bank_account_id
    private String logo;
    private String bank_name;
    private String bank_branch_name;
    private String bank_account_no;
    private String bank_account_name;
    private String bank_account_mobile;
    private String bank_account_pid_no;
    private String captcha;//验证码

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLogo() {
        return logo;
    }

    public String getBank_name() {
        return bank_name;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public String getBank_branch_name() {
        return bank_branch_name;
    }

    public void setBank_branch_name(String bank_branch_name) {
        this.bank_branch_name = bank_branch_name;
    }

    public String getBank_account_no() {
        return bank_account_no;
    }

    public void setBank_account_no(String bank_account_no) {
        this.bank_account_no = bank_account_no;
    }

    public void setBank_account_name(String bank_account_name) {
        this.bank_account_name = bank_account_name;
    }

    public void setBank_account_mobile(String bank_account_mobile) {
        this.bank_account_mobile = bank_account_mobile;
    }

    public void setBank_account_pid_no(String bank_account_pid_no) {
        this.bank_account_pid_no = bank_account_pid_no;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }
}
