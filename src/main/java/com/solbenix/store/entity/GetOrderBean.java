/*
 * Carries the two products of an order, a deposit product and a main product, each with its id,
 * SKU id, name and SKU text. It also holds three amounts: deposit_price, product_price and price.
 * No method relates the amounts, and price is stored as given rather than derived from the other
 * two.
 */
package com.solbenix.store.entity;

public class GetOrderBean {

    /**
     * Amounts are doubles, so sums of them can show binary rounding: 0.1 + 0.2 gives
     * 0.30000000000000004.
     */
    private double deposit_price;
    private double product_price;
    /**
     * The deposit_ fields describe the deposit product and the unprefixed fields describe the main
     * product. Each group is set on its own, so one can be filled while the other stays null.
     */
    private String deposit_product_id;
    private String deposit_product_sku_id;
    private String deposit_product_name;
    private String deposit_product_sku;
    private String product_id;
    private String product_sku_id;
    private String product_name;
    private String product_sku;
    /**
     * Reads 0.0 when never set, like the other two amounts.
     */
    private double price;

    public double getDeposit_price() {
        return deposit_price;
    }

    public void setDeposit_price(double deposit_price) {
        this.deposit_price = deposit_price;
    }

    public double getProduct_price() {
        return product_price;
    }

    public void setProduct_price(double product_price) {
        this.product_price = product_price;
    }

    public String getDeposit_product_id() {
        return deposit_product_id;
    }

    public void setDeposit_product_id(String deposit_product_id) {
        this.deposit_product_id = deposit_product_id;
    }

    public String getDeposit_product_sku_id() {
        return deposit_product_sku_id;
    }

    public void setDeposit_product_sku_id(String deposit_product_sku_id) {
        this.deposit_product_sku_id = deposit_product_sku_id;
    }

    public String getDeposit_product_name() {
        return deposit_product_name;
    }

    public void setDeposit_product_name(String deposit_product_name) {
        this.deposit_product_name = deposit_product_name;
    }

    public String getDeposit_product_sku() {
        return deposit_product_sku;
    }

    public void setDeposit_product_sku(String deposit_product_sku) {
        this.deposit_product_sku = deposit_product_sku;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getProduct_sku_id() {
        return product_sku_id;
    }

    public void setProduct_sku_id(String product_sku_id) {
        this.product_sku_id = product_sku_id;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getProduct_sku() {
        return product_sku;
    }

    public void setProduct_sku(String product_sku) {
        this.product_sku = product_sku;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }
}
