package com.solbenix.store.entity;

/**
 * Id of a saved cost report.
 */
public class StoreCostIdBean {
    private String id;

    public String getId() {
        return id;
    }
}
