/*
 * Holds the fields of a cash-out request as Strings, including the amount, fee, net amount, bank
 * account id, invoice details and express shipment details. Each value is set and read as is
 * through its getter and setter; nothing is parsed, validated or computed, and the class does not
 * implement Serializable.
 */
package com.solbenix.store.entity;

public class UserCashOutBane{
    /**
     * Amounts are kept as text and never parsed, so a value such as "12.50", "abc" or "" is stored
     * unchanged and is not checked as a number here.
     */
    private String amount;
    private String fee;
    private String user_bank_account_id;
    /**
     * The invoice and express fields are all null until set, and no getter maps null to "".
     */
    private String invoice_category;
    private String invoice_file;
    private String invoice_no;
    private String express_vendor;
    private String express_no;
    /**
     * The four part amounts, from member_order_amount to product_recommend_amount, are not summed
     * into amount here; each one is set and read on its own.
     */
    private String member_order_amount;
    private String direct_partner_amount;
    private String owner_invite_amount;
    private String product_recommend_amount;
    /**
     * amount_net is stored on its own: nothing here sets it to amount minus fee, so with amount
     * "100" and fee "2" it stays null until setAmount_net is called.
     */
    private String amount_net;

    public String getOwner_invite_amount() {
        return owner_invite_amount;
    }

    public void setOwner_invite_amount(String owner_invite_amount) {
        this.owner_invite_amount = owner_invite_amount;
    }

    public String getProduct_recommend_amount() {
        return product_recommend_amount;
    }

    public void setProduct_recommend_amount(String product_recommend_amount) {
        this.product_recommend_amount = product_recommend_amount;
    }

    public String getMember_order_amount() {
        return member_order_amount;
    }

    public void setMember_order_amount(String member_order_amount) {
        this.member_order_amount = member_order_amount;
    }

    public String getDirect_partner_amount() {
        return direct_partner_amount;
    }

    public void setDirect_partner_amount(String direct_partner_amount) {
        this.direct_partner_amount = direct_partner_amount;
    }

    public String getUser_bank_account_id() {
        return user_bank_account_id;
    }

    public void setUser_bank_account_id(String user_bank_account_id) {
        this.user_bank_account_id = user_bank_account_id;
    }

    public String getInvoice_category() {
        return invoice_category;
    }

    public void setInvoice_category(String invoice_category) {
        this.invoice_category = invoice_category;
    }

    public String getInvoice_file() {
        return invoice_file;
    }

    public void setInvoice_file(String invoice_file) {
        this.invoice_file = invoice_file;
    }

    public String getInvoice_no() {
        return invoice_no;
    }

    public void setInvoice_no(String invoice_no) {
        this.invoice_no = invoice_no;
    }

    public String getExpress_vendor() {
        return express_vendor;
    }

    public void setExpress_vendor(String express_vendor) {
        this.express_vendor = express_vendor;
    }

    public String getExpress_no() {
        return express_no;
    }

    public void setExpress_no(String express_no) {
        this.express_no = express_no;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public String getAmount_net() {
        return amount_net;
    }

    public void setAmount_net(String amount_net) {
        this.amount_net = amount_net;
    }
}
