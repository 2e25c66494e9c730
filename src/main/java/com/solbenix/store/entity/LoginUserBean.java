/*
 * Carries the session data for a signed-in store user as plain get/set properties: a token,
 * resource and API base addresses, membership expiry, and owner identity. No checks run and no
 * values are derived.
 */
package com.solbenix.store.entity;

public class LoginUserBean {

    /**
     * Stored as given; this class neither checks nor refreshes it, so an expired or null token
     * passes through unchanged.
     */
    private String token; //登录凭证
    private String domain_internal;//内部资源域名
    private String domain_external;//外部资源域名
    private String api_internal;//接口地址
    /**
     * Defaults to false until set, so the partner option stays off unless true is supplied.
     */
    private boolean add_invite;//添加邀请,是否显示合作伙伴
    /**
     * Held as text, not a date type, so expiry comparisons must parse it elsewhere.
     */
    private String expire_at;//会员过期时间
    private String store_user_category;//门店用户category
    private String store_owner_id;//用户id

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getDomain_internal() {
        return domain_internal;
    }

    public void setDomain_internal(String domain_internal) {
        this.domain_internal = domain_internal;
    }

    public String getDomain_external() {
        return domain_external;
    }

    public void setDomain_external(String domain_external) {
        this.domain_external = domain_external;
    }

    public String getApi_internal() {
        return api_internal;
    }

    public void setApi_internal(String api_internal) {
        this.api_internal = api_internal;
    }

    public boolean isAdd_invite() {
        return add_invite;
    }

    public void setAdd_invite(boolean add_invite) {
        this.add_invite = add_invite;
    }

    public String getExpire_at() {
        return expire_at;
    }

    public void setExpire_at(String expire_at) {
        this.expire_at = expire_at;
    }

    public String getStore_user_category() {
        return store_user_category;
    }

    public void setStore_user_category(String store_user_category) {
        this.store_user_category = store_user_category;
    }

    public String getStore_owner_id() {
        return store_owner_id;
    }

    public void setStore_owner_id(String store_owner_id) {
        this.store_owner_id = store_owner_id;
    }
}
