package com.solbenix.store.entity;

/**
 * A shortcut of the home page: a label and a drawable icon.
 */
public class MainTabBean {
    private String name;
    private int icon;

    public MainTabBean(String name, int icon) {
        this.name = name;
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public int getIcon() {
        return icon;
    }
}
