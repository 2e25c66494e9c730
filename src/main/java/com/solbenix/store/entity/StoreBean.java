/*
 * Carries store data in both directions. Of the 22 fields, eleven have both a getter and a setter:
 * the profile, address, enterprise and legal-person fields. The other eleven have only a setter,
 * so values parsed into them cannot be read back through this class. Strings left unset stay null
 * just like the boxed flags, so they are dropped from a partial update in the same way.
 */
package com.solbenix.store.entity;

/**
 * Store data: read for the store detail screen, and sent partly filled to add or update a store.
 * The three flags are boxed, so a flag left unset stays null and Gson leaves it out of a partial
 * update.
 */
public class StoreBean {
    private String store_configuration_id;
    private String business_area;
    private String service_type;//normal / value_added
    private String name;
    private String province;
    private String city;
    private String district;
    private String detail;
    private String enterprise_name;
    private String business_license;
    private String business_license_no;
    private String legal_person_name;
    private String legal_person_mobile;
    private Boolean location_verified;
    private String image;
    private String logo;
    private String contact_mobile;
    /**
     * booking_window_close is a String here but an int in ServiceConfigBean, so a value read there
     * must be turned into text before it is set here.
     */
    private String booking_window_close;
    private Boolean today_reservation;
    private Boolean booking_auto_confirmed;
    /**
     * Opening and closing times are plain strings with no format check here, so whatever text is
     * set is sent as it is.
     */
    private String store_open_at;
    private String store_close_at;

    /**
     * There is no getter for this id, so it can only be written into an outgoing body.
     */
    public void setStore_configuration_id(String store_configuration_id) {
        this.store_configuration_id = store_configuration_id;
    }

    public String getBusiness_area() {
        return business_area;
    }

    public void setBusiness_area(String business_area) {
        this.business_area = business_area;
    }

    /**
     * The setter accepts any string and does not restrict service_type to the listed values.
     */
    public void setService_type(String service_type) {
        this.service_type = service_type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getEnterprise_name() {
        return enterprise_name;
    }

    public void setEnterprise_name(String enterprise_name) {
        this.enterprise_name = enterprise_name;
    }

    public String getBusiness_license() {
        return business_license;
    }

    public void setBusiness_license(String business_license) {
        this.business_license = business_license;
    }

    public String getBusiness_license_no() {
        return business_license_no;
    }

    public void setBusiness_license_no(String business_license_no) {
        this.business_license_no = business_license_no;
    }

    public String getLegal_person_name() {
        return legal_person_name;
    }

    public void setLegal_person_name(String legal_person_name) {
        this.legal_person_name = legal_person_name;
    }

    public String getLegal_person_mobile() {
        return legal_person_mobile;
    }

    public void setLegal_person_mobile(String legal_person_mobile) {
        this.legal_person_mobile = legal_person_mobile;
    }

    /**
     * Passing null puts the flag back to unset, so it is left out of the body again.
     */
    public void setLocation_verified(Boolean location_verified) {
        this.location_verified = location_verified;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setContact_mobile(String contact_mobile) {
        this.contact_mobile = contact_mobile;
    }

    public void setBooking_window_close(String booking_window_close) {
        this.booking_window_close = booking_window_close;
    }

    public void setToday_reservation(Boolean today_reservation) {
        this.today_reservation = today_reservation;
    }

    public void setBooking_auto_confirmed(Boolean booking_auto_confirmed) {
        this.booking_auto_confirmed = booking_auto_confirmed;
    }

    public void setStore_open_at(String store_open_at) {
        this.store_open_at = store_open_at;
    }

    public void setStore_close_at(String store_close_at) {
        this.store_close_at = store_close_at;
    }
}
