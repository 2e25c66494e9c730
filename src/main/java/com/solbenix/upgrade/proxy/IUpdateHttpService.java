package com.solbenix.upgrade.proxy;

import java.io.File;
import java.util.Map;

/**
 * 版本检查请求和 apk 下载，由 App 实现，在 XUpdate.setIUpdateHttpService 设置
 */
public interface IUpdateHttpService {

    void asyncGet(String url, Map<String, Object> params, Callback callBack);

    void asyncPost(String url, Map<String, Object> params, Callback callBack);

    /**
     * @param path     保存的目录
     * @param fileName 保存的文件名
     */
    void download(String url, String path, String fileName, DownloadCallback callback);

    void cancelDownload(String tag);

    /**
     * 版本检查请求的回调
     */
    interface Callback {

        /**
         * @param result 版本信息 json，交给解析器
         */
        void onSuccess(String result);

        void onError(Throwable throwable);
    }

    /**
     * 下载回调
     */
    interface DownloadCallback {

        void onStart();

        void onProgress(float progress, long total);

        void onSuccess(File file);

        void onError(Throwable throwable);
    }
}
