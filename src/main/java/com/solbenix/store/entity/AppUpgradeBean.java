/*
 * Upgrade record extending BaseModel. It holds separate Android and iOS version and address pairs,
 * a forced flag, a summary text and an online_at string. getMsgList turns the summary into display
 * lines.
 */
package com.solbenix.store.entity;

import com.solbenix.baselibs.utils.StringUtils;
import com.solbenix.store.core.http.BaseModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AppUpgradeBean extends BaseModel {

    private int id;
    private String android_version;
    private String android_url;
    private String ios_version;
    private String ios_url;
    private String summary;
    private boolean forced;
    /**
     * Kept as the raw string; nothing here parses it.
     */
    private String online_at;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    /**
     * Splits on the first separator present, checked in this order: full-width semicolon, ASCII
     * semicolon, newline. A summary with none of them, or an empty one, yields an empty list
     * rather than one line. For "a；b;c" the result is ["a", "b;c"]. split drops trailing empty
     * pieces, and each call returns a new mutable list.
     */
    public List<String> getMsgList() {
        List<String> list = new ArrayList<>();
        if (!StringUtils.isEmpty(summary)) {
            String[] strs = null;
            if (summary.contains("；")) {
                strs = summary.split("；");
            } else if (summary.contains(";")) {
                strs = summary.split(";");
            } else if (summary.contains("\n")) {
                strs = summary.split("\n");
            }
            if (null != strs) {
                list = new ArrayList<>(Arrays.asList(strs));
            }
        }
        return list;
    }

    public String getOnline_at() {
        return online_at;
    }

    public void setOnline_at(String online_at) {
        this.online_at = online_at;
    }

    /**
     * 检查是否需要升级，始终返回 true
     */
    public boolean needUpgrade(String versionName) {
        return true;
    }

    public String getIos_version() {
        return ios_version;
    }

    public void setIos_version(String ios_version) {
        this.ios_version = ios_version;
    }

    public String getIos_url() {
        return ios_url;
    }

    public void setIos_url(String ios_url) {
        this.ios_url = ios_url;
    }

    public String getAndroid_version() {
        return android_version;
    }

    public void setAndroid_version(String android_version) {
        this.android_version = android_version;
    }

    public String getAndroid_url() {
        return android_url;
    }

    public void setAndroid_url(String android_url) {
        this.android_url = android_url;
    }

    public boolean isForced() {
        return forced;
    }

    public void setForced(boolean forced) {
        this.forced = forced;
    }
}
