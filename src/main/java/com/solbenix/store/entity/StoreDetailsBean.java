/*
 * Holds a store's profile for display and editing: identity, address, category, contact and
 * opening hours, two image galleries, selected and available feature tags, and partner and VVIP
 * invitation codes with their poster strings. Each field is a plain get/set pair. Nothing is
 * computed or checked, and unset fields are null.
 */
package com.solbenix.store.entity;

import java.util.List;

public class StoreDetailsBean {
    private String captcha;//验证码
    private String store_id;//门店id
    /**
     * Separate from store_id, so a store and its owner are identified independently.
     */
    private String store_owner_id;//门店所属id
    private String store_name;//门店名称
    private String address; //门店地址
    /**
     * Category is free text; no set of allowed values is enforced here.
     */
    private String category; //门店类型
    /**
     * The logo is just a string, and nothing here resolves it against a domain.
     */
    private String logo;//门店Logo
    private String phone;//门店电话
    /**
     * Opening and closing times are free-form strings; no format is parsed and nothing ensures
     * opening comes before closing.
     */
    private String door_open_at;//门店开门时间
    private String door_close_at;//门店闭门时间
    /**
     * Both image lists hold ImageSelectEntity objects, and the setters keep the caller's list
     * reference rather than a copy, so edits made through either side affect the other.
     */
    private List<ImageSelectEntity> environment_image_list;//门店环境图片
    private List<ImageSelectEntity> effect_image_list;//门店效果图
    /**
     * The selected tags and the full tag list are stored independently; nothing here keeps the
     * selected list a subset of the full one or removes duplicates.
     */
    private List<String> store_characteristic_list;//门店靓点选择模式
    private List<String> all_store_characteristic_list;//门店编辑模式
    /**
     * Each invitation has a base value and a separate _code value; both are plain strings set
     * independently, so one can be present while the other is null.
     */
    private String store_invitation_partner;//合作伙伴邀请码
    private String store_vvip_upgrade;//VVIP升级邀请码
    private String store_vvip_upgrade_code;//VVIP升级邀请吗
    /**
     * Pairs with store_invitation_partner the same way store_vvip_upgrade_code pairs with
     * store_vvip_upgrade.
     */
    private String store_invitation_partner_code;
    /**
     * Poster values are kept as strings only, and this class does not load or decode any image
     * from them.
     */
    private String store_vvip_upgrade_poster;//vvip邀请二维码安卓
    private String store_invitation_partner_poster;//合作伙伴邀请二维码安卓

    public String getStore_vvip_upgrade_poster() {
        return store_vvip_upgrade_poster;
    }

    public void setStore_vvip_upgrade_poster(String store_vvip_upgrade_poster) {
        this.store_vvip_upgrade_poster = store_vvip_upgrade_poster;
    }

    public String getStore_invitation_partner_poster() {
        return store_invitation_partner_poster;
    }

    public void setStore_invitation_partner_poster(String store_invitation_partner_poster) {
        this.store_invitation_partner_poster = store_invitation_partner_poster;
    }

    public String getCaptcha() {
        return captcha;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }

    public String getStore_owner_id() {
        return store_owner_id;
    }

    public void setStore_owner_id(String store_owner_id) {
        this.store_owner_id = store_owner_id;
    }

    public String getStore_id() {
        return store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getDoor_open_at() {
        return door_open_at;
    }

    public void setDoor_open_at(String door_open_at) {
        this.door_open_at = door_open_at;
    }

    public String getDoor_close_at() {
        return door_close_at;
    }

    public void setDoor_close_at(String door_close_at) {
        this.door_close_at = door_close_at;
    }

    public List<ImageSelectEntity> getEnvironment_image_list() {
        return environment_image_list;
    }

    public void setEnvironment_image_list(List<ImageSelectEntity> environment_image_list) {
        this.environment_image_list = environment_image_list;
    }

    public List<ImageSelectEntity> getEffect_image_list() {
        return effect_image_list;
    }

    public void setEffect_image_list(List<ImageSelectEntity> effect_image_list) {
        this.effect_image_list = effect_image_list;
    }

    public List<String> getStore_characteristic_list() {
        return store_characteristic_list;
    }

    public void setStore_characteristic_list(List<String> store_characteristic_list) {
        this.store_characteristic_list = store_characteristic_list;
    }

    public List<String> getAll_store_characteristic_list() {
        return all_store_characteristic_list;
    }

    public void setAll_store_characteristic_list(List<String> all_store_characteristic_list) {
        this.all_store_characteristic_list = all_store_characteristic_list;
    }

    public String getStore_invitation_partner() {
        return store_invitation_partner;
    }

    public void setStore_invitation_partner(String store_invitation_partner) {
        this.store_invitation_partner = store_invitation_partner;
    }

    public String getStore_vvip_upgrade() {
        return store_vvip_upgrade;
    }

    public void setStore_vvip_upgrade(String store_vvip_upgrade) {
        this.store_vvip_upgrade = store_vvip_upgrade;
    }

    public String getStore_vvip_upgrade_code() {
        return store_vvip_upgrade_code;
    }

    public void setStore_vvip_upgrade_code(String store_vvip_upgrade_code) {
        this.store_vvip_upgrade_code = store_vvip_upgrade_code;
    }

    public String getStore_invitation_partner_code() {
        return store_invitation_partner_code;
    }

    public void setStore_invitation_partner_code(String store_invitation_partner_code) {
        this.store_invitation_partner_code = store_invitation_partner_code;
    }


}
