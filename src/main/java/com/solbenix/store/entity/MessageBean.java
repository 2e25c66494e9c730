package com.solbenix.store.entity;

/**
 * A message of the message centre. business says what it is about, linked_id which record.
 */
public class MessageBean {
    private String id;
    private String business;
    private String linked_id;
    private String subject;
    private String content;
    private String created_at;
    private String read_at;//empty while unread

    public String getId() {
        return id;
    }

    public String getBusiness() {
        return business;
    }

    public String getLinked_id() {
        return linked_id;
    }

    public String getSubject() {
        return subject;
    }

    public String getContent() {
        return content;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getRead_at() {
        return read_at;
    }
}
