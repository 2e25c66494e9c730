/*
 * One invoice choice: the constructor fixes label and category, and select, the only mutable
 * field, starts false.
 */
package com.solbenix.store.entity;

/**
 * An invoice option of the cash-out form: label and invoice category.
 */
public class WithdrawalBean {
    private String text;
    private String invoice_category;
    private boolean select;

    /**
     * select is not set here, so every new option starts unselected.
     */
    public WithdrawalBean(String text, String invoice_category) {
        this.text = text;
        this.invoice_category = invoice_category;
    }

    public String getText() {
        return text;
    }

    public String getInvoice_category() {
        return invoice_category;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
