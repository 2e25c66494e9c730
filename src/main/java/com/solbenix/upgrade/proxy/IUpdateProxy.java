package com.solbenix.upgrade.proxy;

import android.content.Context;

import com.solbenix.upgrade.entity.UpdateEntity;
import com.solbenix.upgrade.service.OnFileDownloadListener;

/**
 * 一次版本更新，交给提示器使用
 */
public interface IUpdateProxy {

    /**
     * @return XUpdate.newBuild 传入的 context
     */
    Context getContext();

    /**
     * 下载新版本 apk；listener.onCompleted 返回 true 时打开系统安装器
     */
    void startDownload(UpdateEntity updateEntity, OnFileDownloadListener downloadListener);
}
