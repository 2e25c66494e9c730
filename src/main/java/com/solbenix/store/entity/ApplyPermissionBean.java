package com.solbenix.store.entity;

/**
 * One permission a user can apply for, shown with an icon, a name and a description.
 */
public class ApplyPermissionBean {
    private String name;
    private String desc;
    private int icon;//drawable resource id

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public int getIcon() {
        return icon;
    }
}
