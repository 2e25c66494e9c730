/*
 * Carries one version check from start to install. The Builder collects the URL, checker, parser
 * and prompter, and update() hands this object to the checker. The checker reads the URL, the
 * global HTTP service and the parser through the getters, and on a new version passes this object
 * to the prompter as its IUpdateProxy. The prompter then calls startDownload, which saves the apk
 * under the app's cache directory and, if the listener accepts the finished file, opens the system
 * installer with a FileProvider uri.
 */
package com.solbenix.upgrade;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.solbenix.upgrade.entity.PromptEntity;
import com.solbenix.upgrade.entity.UpdateEntity;
import com.solbenix.upgrade.proxy.IUpdateChecker;
import com.solbenix.upgrade.proxy.IUpdateHttpService;
import com.solbenix.upgrade.proxy.IUpdateParser;
import com.solbenix.upgrade.proxy.IUpdatePrompter;
import com.solbenix.upgrade.proxy.IUpdateProxy;
import com.solbenix.upgrade.service.OnFileDownloadListener;

import java.io.File;

/**
 * 一次版本更新：由 XUpdate.newBuild(context) 的 Builder 建立，update() 交给检查器检查版本，
 * 提示器通过本类（IUpdateProxy）下载 apk，下载完成后打开系统安装器
 */
public class UpdateManager implements IUpdateProxy {

    /**
     * apk 保存在缓存目录下的这个子目录，FileProvider 的路径配置要包含它
     */
    private static final String DOWNLOAD_DIR = "upgrade";

    /**
     * The context given to newBuild; it builds the FileProvider uri and starts the installer
     * activity.
     */
    private final Context context;
    private final String updateUrl;
    private final IUpdateChecker updateChecker;
    private final IUpdateParser updateParser;
    private final IUpdatePrompter updatePrompter;
    /**
     * A fresh, empty object for each check, passed to the prompter along with the update info.
     */
    private final PromptEntity promptEntity = new PromptEntity();

    private UpdateManager(Builder builder) {
        this.context = builder.context;
        this.updateUrl = builder.updateUrl;
        this.updateChecker = builder.updateChecker;
        this.updateParser = builder.updateParser;
        this.updatePrompter = builder.updatePrompter;
    }

    /**
     * 检查版本
     */
    public void update() {
        XUpdate.log("update(): " + updateUrl);
        // The builder's checker is called without a null check, so one must be set before
        // update().
        updateChecker.checkVersion(this);
    }

    @Override
    public Context getContext() {
        return context;
    }

    public String getUpdateUrl() {
        return updateUrl;
    }

    /**
     * Read from the global XUpdate on each call, so setIUpdateHttpService must have run before a
     * check starts.
     */
    public IUpdateHttpService getUpdateHttpService() {
        return XUpdate.get().getUpdateHttpService();
    }

    public IUpdateParser getUpdateParser() {
        return updateParser;
    }

    public IUpdatePrompter getUpdatePrompter() {
        return updatePrompter;
    }

    public PromptEntity getPromptEntity() {
        return promptEntity;
    }

    /**
     * 下载到 App 的外部缓存目录（没有时用内部缓存目录）下的 upgrade 目录，文件名取下载地址的最后一段
     */
    @Override
    public void startDownload(UpdateEntity updateEntity, OnFileDownloadListener downloadListener) {
        // The cache directory comes from the application context set in XUpdate.init, not from the
        // builder's context.
        Context appContext = XUpdate.get().getContext();
        // getExternalCacheDir returns null when shared storage is unavailable, and then the
        // internal cache is used.
        File cacheDir = appContext.getExternalCacheDir() != null ? appContext.getExternalCacheDir() : appContext.getCacheDir();
        File dir = new File(cacheDir, DOWNLOAD_DIR);
        dir.mkdirs();
        String url = updateEntity.getDownloadUrl();
        // The last path segment, without any query string, names the file; a URL whose path ends
        // in /files/app.apk is saved as app.apk.
        String fileName = Uri.parse(url).getLastPathSegment();
        XUpdate.log("startDownload: " + url + " -> " + dir + "/" + fileName);
        getUpdateHttpService().download(url, dir.getAbsolutePath(), fileName, new IUpdateHttpService.DownloadCallback() {
            @Override
            public void onStart() {
                downloadListener.onStart();
            }

            @Override
            public void onProgress(float progress, long total) {
                downloadListener.onProgress(progress, total);
            }

            @Override
            public void onSuccess(File file) {
                XUpdate.log("download completed: " + file);
                // The listener decides: returning false keeps the downloaded file without
                // installing it.
                if (downloadListener.onCompleted(file)) {
                    installApk(file);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                XUpdate.log("download error: " + throwable);
                downloadListener.onError(throwable);
            }
        });
    }

    /**
     * 交给系统安装器：apk 的 content uri 来自 App 声明的 FileProvider（authority 为 包名.fileprovider）
     */
    private void installApk(File file) {
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // The read grant lets the installer open the content uri, and NEW_TASK lets startActivity
        // run from a context that is not an Activity.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static class Builder {

        private final Context context;
        private String updateUrl;
        private IUpdateChecker updateChecker;
        private IUpdateParser updateParser;
        private IUpdatePrompter updatePrompter;

        /**
         * Package-private, so a Builder comes from XUpdate.newBuild.
         */
        Builder(Context context) {
            this.context = context;
        }

        /**
         * 版本检查的地址
         */
        public Builder updateUrl(String updateUrl) {
            this.updateUrl = updateUrl;
            return this;
        }

        public Builder updateChecker(IUpdateChecker updateChecker) {
            this.updateChecker = updateChecker;
            return this;
        }

        public Builder updateParser(IUpdateParser updateParser) {
            this.updateParser = updateParser;
            return this;
        }

        public Builder updatePrompter(IUpdatePrompter updatePrompter) {
            this.updatePrompter = updatePrompter;
            return this;
        }

        /**
         * 建立并开始版本检查
         */
        public void update() {
            // Each call builds a new manager and starts its check.
            new UpdateManager(this).update();
        }
    }
}
