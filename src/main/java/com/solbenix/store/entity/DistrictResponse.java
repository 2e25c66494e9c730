package com.solbenix.store.entity;

/**
 * A district of the area picker.
 */
public class DistrictResponse {
    private String name;

    public String getName() {
        return name;
    }
}
