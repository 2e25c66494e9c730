/*
 * Flat configuration item with a business_area, partner and customer counts, a commission_day
 * count, a product_package and a remark, plus a select flag for marking it chosen. It shares id,
 * business_area and both partner counts with NormalStoreConfigurationsDTO. It has no admin_id and
 * is a separate type, so the two cannot be used in place of each other.
 */
package com.solbenix.store.entity;

public class ConfigurationNoBean {

    private String id;
    private String business_area;
    private int partner_quantity;
    private int partner_customer_quantity;
    /**
     * An int, so an unset value reads as 0.
     */
    private int commission_day;
    private String product_package;
    private String remark;
    /**
     * Starts false; setSelect is the only method here that changes it.
     */
    private boolean isSelect;

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBusiness_area() {
        return business_area;
    }

    public void setBusiness_area(String business_area) {
        this.business_area = business_area;
    }

    public int getPartner_quantity() {
        return partner_quantity;
    }

    public void setPartner_quantity(int partner_quantity) {
        this.partner_quantity = partner_quantity;
    }

    public int getPartner_customer_quantity() {
        return partner_customer_quantity;
    }

    public void setPartner_customer_quantity(int partner_customer_quantity) {
        this.partner_customer_quantity = partner_customer_quantity;
    }

    public int getCommission_day() {
        return commission_day;
    }

    public void setCommission_day(int commission_day) {
        this.commission_day = commission_day;
    }

    public String getProduct_package() {
        return product_package;
    }

    public void setProduct_package(String product_package) {
        this.product_package = product_package;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
