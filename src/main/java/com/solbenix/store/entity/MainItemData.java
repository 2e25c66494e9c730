package com.solbenix.store.entity;

import java.io.Serializable;

/**
 * One entry of a home grid row: name, description and icon.
 */
public class MainItemData implements Serializable {
    private String name;
    private String desc;
    private int iconId;//drawable resource id

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public int getIconId() {
        return iconId;
    }
}
