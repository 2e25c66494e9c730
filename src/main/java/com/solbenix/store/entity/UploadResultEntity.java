package com.solbenix.store.entity;

/**
 * An uploaded image: its path and its address.
 */
public class UploadResultEntity {
    private String path;
    private String url;

    public String getPath() {
        return path;
    }

    public String getUrl() {
        return url;
    }
}
