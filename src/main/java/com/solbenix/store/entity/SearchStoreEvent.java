/*
 * Wraps one LimitMemberBean.StoreVolistDTO reference to pass along as an event; the setter can
 * replace it.
 */
package com.solbenix.store.entity;

public class SearchStoreEvent {

    private LimitMemberBean.StoreVolistDTO bean;

    public SearchStoreEvent(LimitMemberBean.StoreVolistDTO bean) {
        this.bean = bean;
    }

    public LimitMemberBean.StoreVolistDTO getBean() {
        return bean;
    }

    public void setBean(LimitMemberBean.StoreVolistDTO bean) {
        this.bean = bean;
    }
}
