/*
 * Holds one member order found for binding: its category, the member, the creation time, the list
 * of product SKU names and the activity name.
 */
package com.solbenix.store.entity;

import java.util.List;

/**
 * A member order found for binding: the member, the products and the activity.
 */
public class YouZanOrderBean {
    private String category;//service / normal_service
    private String member_name;
    private String member_mobile;
    private String created_at;
    /**
     * The list is returned as held, without a copy, and is null when absent.
     */
    private List<String> product_sku_names;
    private String activity_name;

    public String getCategory() {
        return category;
    }

    public String getMember_name() {
        return member_name;
    }

    public String getMember_mobile() {
        return member_mobile;
    }

    public String getCreated_at() {
        return created_at;
    }

    public List<String> getProduct_sku_names() {
        return product_sku_names;
    }

    public String getActivity_name() {
        return activity_name;
    }
}
