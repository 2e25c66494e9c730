package com.solbenix.store.entity;

/**
 * A city of the area picker.
 */
public class CityReponse {
    private String name;

    public String getName() {
        return name;
    }
}
