package com.solbenix.baselibs.entity;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/**
 * One cached page answer in the viewJson table: the JSON text of a screen, keyed by tag, with the
 * time it was saved.
 */
@Entity(tableName = "viewJson", indices = {@Index(value = "tag", unique = true)})
public class JsonEntity {

    @PrimaryKey
    @NonNull
    private String tag = "";

    private String createTime;

    private String json;

    @NonNull
    public String getTag() {
        return tag;
    }

    public void setTag(@NonNull String tag) {
        this.tag = tag;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }
}
