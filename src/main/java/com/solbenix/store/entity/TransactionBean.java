/*
 * Holds one fund payout: id, creation time, payment number, bank account, balance, amount and the
 * cash-out state; only getters exist.
 */
package com.solbenix.store.entity;

/**
 * A payout of the store fund.
 */
public class TransactionBean {
    private String id;
    private String created_at;
    private String cpcn_payment_no;
    private String bank_account_no;
    private double balance;
    private double amount;
    /**
     * Kept as a raw string; an absent state reads as null, and absent amounts read as 0.0.
     */
    private String cash_out_state;//accepted / succeed / failed

    public String getId() {
        return id;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getCpcn_payment_no() {
        return cpcn_payment_no;
    }

    public String getBank_account_no() {
        return bank_account_no;
    }

    public double getBalance() {
        return balance;
    }

    public double getAmount() {
        return amount;
    }

    public String getCash_out_state() {
        return cash_out_state;
    }
}
