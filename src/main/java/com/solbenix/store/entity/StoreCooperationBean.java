/*
 * Gathers the fields of a store's partner-cooperation application as plain get/set pairs with no
 * validation. These cover proof attachments, legal ID and other evidence images, a verification
 * code, contact and store identifiers, and the approval result.
 */
package com.solbenix.store.entity;

import java.util.List;

public class StoreCooperationBean {

    /**
     * Unlike the two String lists below, this one holds ImageSelectEntity objects rather than
     * plain strings.
     */
    private List<ImageSelectEntity> attachments;//工商注册门认定证明
    private String captcha;//验证码
    /**
     * Setters store the list reference passed in without copying, so later changes by the caller
     * show through this bean; each list is null until set.
     */
    private List<String> pid_attachments_list;//法人身份证
    private String store_id;//门店Id
    private String mobile;//手机号
    /**
     * A primitive boolean, so it reads false both when the application was not approved and when
     * no value was ever set.
     */
    private boolean state;//是否通过
    private List<String> other_attachments_list;//其他佐证材料
    private String store_partner_application_id;//店铺申请Id
    private String name; //合作伙伴名称
    private String store_name; //门店名称

    public List<ImageSelectEntity> getAttachments() {
        return attachments;
    }

    public void setAttachments(List<ImageSelectEntity> attachments) {
        this.attachments = attachments;
    }

    public String getCaptcha() {
        return captcha;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }

    public String getStore_id() {
        return store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public boolean isState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    public List<String> getPid_attachments_list() {
        return pid_attachments_list;
    }

    public void setPid_attachments_list(List<String> pid_attachments_list) {
        this.pid_attachments_list = pid_attachments_list;
    }

    public List<String> getOther_attachments_list() {
        return other_attachments_list;
    }

    public void setOther_attachments_list(List<String> other_attachments_list) {
        this.other_attachments_list = other_attachments_list;
    }

    public String getStore_partner_application_id() {
        return store_partner_application_id;
    }

    public void setStore_partner_application_id(String store_partner_application_id) {
        this.store_partner_application_id = store_partner_application_id;
    }


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }


}
