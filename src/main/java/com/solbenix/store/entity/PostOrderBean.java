/*
 * Builds the body that places a store order. It has setters and no getters, so the caller fills
 * the fields and the bean is only read when serialized. Any field left unset stays null. The
 * address uses the same four parts as the store classes: province, city, district and detail.
 */
package com.solbenix.store.entity;

import java.util.List;

/**
 * Request body that places a store order.
 */
public class PostOrderBean {
    private String store_configuration_id;
    private String province;
    private String city;
    private String district;
    private String detail;
    private String name;
    private String mobile;
    private String business;//online / offline
    private String store_id;
    private List<String> images;

    public void setStore_configuration_id(String store_configuration_id) {
        this.store_configuration_id = store_configuration_id;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setBusiness(String business) {
        this.business = business;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    /**
     * Keeps the list reference as given rather than a copy, so changing the list before sending
     * also changes the body.
     */
    public void setImages(List<String> images) {
        this.images = images;
    }
}
