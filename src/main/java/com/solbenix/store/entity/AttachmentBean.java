package com.solbenix.store.entity;

/**
 * A shared file: its name, author, upload time and address.
 */
public class AttachmentBean {
    private String name;
    private String author;
    private String created_at;
    private String url;

    public String getName() {
        return name;
    }

    public String getAuthor() {
        return author;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getUrl() {
        return url;
    }
}
