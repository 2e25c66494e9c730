package com.solbenix.upgrade.service;

import java.io.File;

/**
 * apk 下载监听
 */
public interface OnFileDownloadListener {

    void onStart();

    /**
     * @param progress 已下载的字节数
     * @param total    总字节数
     */
    void onProgress(float progress, long total);

    /**
     * 下载完成
     *
     * @return true 交给系统安装器安装该 apk
     */
    boolean onCompleted(File file);

    void onError(Throwable throwable);
}
