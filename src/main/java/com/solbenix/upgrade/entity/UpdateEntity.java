/*
 * Holds the update info a parser builds, with setters that return this for chaining.
 * DefaultUpdateChecker reads hasUpdate, force and versionName to decide whether to prompt, and
 * UpdateManager reads downloadUrl to fetch and name the apk.
 */
package com.solbenix.upgrade.entity;

/**
 * 版本更新信息，由解析器（IUpdateParser）从服务端返回的 json 中得到
 */
public class UpdateEntity {

    /**
     * 是否有新版本
     */
    private boolean hasUpdate;
    /**
     * 是否允许忽略该版本
     */
    private boolean isIgnorable;
    /**
     * 是否强制更新，强制更新时不判断忽略的版本
     */
    private boolean force;
    private int versionCode;
    private String versionName;
    /**
     * 更新内容
     */
    private String updateContent;
    /**
     * apk 下载地址
     */
    private String downloadUrl;
    /**
     * apk 大小
     */
    private long size;

    /**
     * False sends the check to the no-new-version error, whatever the other fields hold.
     */
    public boolean isHasUpdate() {
        return hasUpdate;
    }

    public UpdateEntity setHasUpdate(boolean hasUpdate) {
        this.hasUpdate = hasUpdate;
        return this;
    }

    public UpdateEntity setIsIgnorable(boolean isIgnorable) {
        this.isIgnorable = isIgnorable;
        return this;
    }

    /**
     * True makes the checker prompt even when versionName equals the saved ignored version.
     */
    public boolean isForce() {
        return force;
    }

    public UpdateEntity setForce(boolean force) {
        this.force = force;
        return this;
    }

    public UpdateEntity setVersionCode(int versionCode) {
        this.versionCode = versionCode;
        return this;
    }

    /**
     * Compared by exact string equality with the name saved by UpdateUtils.saveIgnoreVersion.
     */
    public String getVersionName() {
        return versionName;
    }

    public UpdateEntity setVersionName(String versionName) {
        this.versionName = versionName;
        return this;
    }

    public String getUpdateContent() {
        return updateContent;
    }

    public UpdateEntity setUpdateContent(String updateContent) {
        this.updateContent = updateContent;
        return this;
    }

    /**
     * The last path segment of this address becomes the saved apk's file name.
     */
    public String getDownloadUrl() {
        return downloadUrl;
    }

    public UpdateEntity setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
        return this;
    }

    public UpdateEntity setSize(long size) {
        this.size = size;
        return this;
    }
}
