package com.solbenix.store.entity;

/**
 * A province of the area picker.
 */
public class ProvinceReponse {
    private String name;

    public String getName() {
        return name;
    }
}
