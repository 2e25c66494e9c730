package com.solbenix.store.entity;

/**
 * An attachment file of a partner application with its type ("pid" or "other").
 */
public class PidAttachBean {
    private String type;
    private String file;

    public PidAttachBean(String type, String file) {
        this.type = type;
        this.file = file;
    }

    public String getFile() {
        return file;
    }
}
