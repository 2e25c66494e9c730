/*
 * Holds one cash-out record as WithdrawalResultPresenter hands it to its page: gross amount, fee
 * and net amount, four more amounts named by earnings source, the receiving bank account, invoice
 * details with a courier number, and the review state with a remark. There are no setters or
 * constructor, so each field keeps its Java default until filled from outside. Being Serializable,
 * an instance can be passed whole in a Bundle or Intent extra.
 */
package com.solbenix.store.entity;

import java.io.Serializable;

/**
 * A cash-out request: amounts, the bank account, the invoice and the review state.
 */
public class UserCashOutBean implements Serializable {
    /**
     * Absent amounts read as 0.0, so a zero here cannot be told apart from a value that was never
     * sent.
     */
    private double amount;
    private double fee;
    private double amount_net;
    private double cash_out_amount;
    private double owner_invite_amount;
    private double member_order_amount;
    private double direct_partner_amount;
    private double product_recommend_amount;
    /**
     * The account id and the account details below are separate fields; nothing here keeps them
     * consistent.
     */
    private String user_bank_account_id;
    private String bank_account_name;
    private String bank_account_mobile;
    private String bank_account_pid_no;
    private String bank_name;
    private String bank_account_no;
    private String bank_branch_name;
    private String invoice_category;//vat_normal / e_vat_normal / none
    private String invoice_no;
    private String invoice_file;
    private String express_no;
    /**
     * The state stays a raw string, so a value outside the listed three passes through unchanged.
     */
    private String state;//created / approved / rejected
    private String remark;

    public double getAmount() {
        return amount;
    }

    public double getFee() {
        return fee;
    }

    public double getAmount_net() {
        return amount_net;
    }

    public double getCash_out_amount() {
        return cash_out_amount;
    }

    public double getOwner_invite_amount() {
        return owner_invite_amount;
    }

    public double getMember_order_amount() {
        return member_order_amount;
    }

    public double getDirect_partner_amount() {
        return direct_partner_amount;
    }

    public double getProduct_recommend_amount() {
        return product_recommend_amount;
    }

    public String getUser_bank_account_id() {
        return user_bank_account_id;
    }

    public String getBank_account_name() {
        return bank_account_name;
    }

    public String getBank_account_mobile() {
        return bank_account_mobile;
    }

    public String getBank_account_pid_no() {
        return bank_account_pid_no;
    }

    public String getBank_name() {
        return bank_name;
    }

    public String getBank_account_no() {
        return bank_account_no;
    }

    public String getBank_branch_name() {
        return bank_branch_name;
    }

    public String getInvoice_category() {
        return invoice_category;
    }

    public String getInvoice_no() {
        return invoice_no;
    }

    public String getInvoice_file() {
        return invoice_file;
    }

    public String getExpress_no() {
        return express_no;
    }

    public String getState() {
        return state;
    }

    public String getRemark() {
        return remark;
    }
}
