/*
 * Describes one side-navigation row that pairs a title and store type with a left and a right
 * MainItemData entry.
 */
package com.solbenix.store.entity;

import java.io.Serializable;

/**
 * Java serialization of an instance succeeds only if the MainItemData objects it holds are
 * themselves serializable.
 */
public class MainItemEntity implements Serializable {

    /**
     * 侧边导航
     */
    private String title;

    private String storeType;//门店类型

    private MainItemData item01;//左侧item

    private MainItemData item02;//右侧item

    /**
     * Sets only the store type; title and both items stay null until their setters run.
     */
    public MainItemEntity(String storeType) {
        this.storeType = storeType;
    }

    /**
     * Stores all four references as given, without copying or null checks.
     */
    public MainItemEntity(String title, String storeType, MainItemData item01, MainItemData item02) {
        this.title = title;
        this.storeType = storeType;
        this.item01 = item01;
        this.item02 = item02;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStoreType() {
        return storeType;
    }

    public void setStoreType(String storeType) {
        this.storeType = storeType;
    }

    public MainItemData getItem01() {
        return item01;
    }

    public void setItem01(MainItemData item01) {
        this.item01 = item01;
    }

    public MainItemData getItem02() {
        return item02;
    }

    public void setItem02(MainItemData item02) {
        this.item02 = item02;
    }


}
