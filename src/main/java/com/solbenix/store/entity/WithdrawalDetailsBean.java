/*
 * Holds one earlier cash-out: gross, fee and net amounts, the bank account, when it was created
 * and approved, and its invoice and courier details; only getters exist.
 */
package com.solbenix.store.entity;

/**
 * A past cash-out.
 */
public class WithdrawalDetailsBean {
    /**
     * Amounts are doubles that read as 0.0 when absent.
     */
    private double amount;
    private double fee;
    private double amount_net;
    private String bank_name;
    private String bank_account_no;
    private String created_at;
    /**
     * approve_at is a string and stays null while absent, so a missing approval time is null
     * rather than empty text.
     */
    private String approve_at;
    private String invoice_category;
    private String invoice_no;
    private String invoice_file;
    private String express_no;

    public double getAmount() {
        return amount;
    }

    public double getFee() {
        return fee;
    }

    public double getAmount_net() {
        return amount_net;
    }

    public String getBank_name() {
        return bank_name;
    }

    public String getBank_account_no() {
        return bank_account_no;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getApprove_at() {
        return approve_at;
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
}
