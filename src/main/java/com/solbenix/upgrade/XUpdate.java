/*
 * Keeps the process-wide settings in one lazily created instance: the Application context, the
 * debug flag, the get-or-post choice, the failure listener and the HTTP service. UpdateManager and
 * the checker read these through get(), and the static log and onUpdateError helpers send messages
 * and check errors through the same instance.
 */
package com.solbenix.upgrade;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.solbenix.upgrade.entity.UpdateError;
import com.solbenix.upgrade.listener.OnUpdateFailureListener;
import com.solbenix.upgrade.proxy.IUpdateHttpService;

/**
 * 版本更新的全局配置（在 Application 启动时设置一次），以及一次版本检查的入口 newBuild(context)
 */
public class XUpdate {

    private static final String TAG = "XUpdate";

    private static XUpdate sInstance;

    private Application application;
    private boolean isDebug;
    /**
     * 版本检查使用 get 请求，否则 post
     */
    private boolean isGet;
    private OnUpdateFailureListener onUpdateFailureListener;
    private IUpdateHttpService updateHttpService;

    /**
     * Creates the instance on first use; the null check is repeated inside the lock so a thread
     * that waited there does not create a second one.
     */
    public static XUpdate get() {
        if (sInstance == null) {
            synchronized (XUpdate.class) {
                if (sInstance == null)
                    sInstance = new XUpdate();
            }
        }
        return sInstance;
    }

    /**
     * 开始一次版本检查的设置
     */
    public static UpdateManager.Builder newBuild(Context context) {
        return new UpdateManager.Builder(context);
    }

    /**
     * The Application stored here supplies the download cache directory and the preferences for
     * ignored versions, so init must run before any check.
     */
    public void init(Application application) {
        this.application = application;
    }

    /**
     * 是否打印版本检查和下载的日志
     */
    public XUpdate debug(boolean isDebug) {
        this.isDebug = isDebug;
        return this;
    }

    /**
     * App 传 false：本库在任何网络下都检查版本，不保存这个开关
     */
    public XUpdate isWifiOnly(boolean isWifiOnly) {
        return this;
    }

    /**
     * Defaults to false, so checks use post unless isGet(true) is called.
     */
    public XUpdate isGet(boolean isGet) {
        this.isGet = isGet;
        return this;
    }

    /**
     * App 传 false：本库总是经提示器询问用户后才下载，不保存这个开关
     */
    public XUpdate isAutoMode(boolean isAutoMode) {
        return this;
    }

    /**
     * App 传 false：本库总是交给系统安装器安装，不保存这个开关
     */
    public XUpdate supportSilentInstall(boolean supportSilentInstall) {
        return this;
    }

    public XUpdate setOnUpdateFailureListener(OnUpdateFailureListener listener) {
        this.onUpdateFailureListener = listener;
        return this;
    }

    /**
     * 版本检查请求和 apk 下载的实现，必须设置
     */
    public XUpdate setIUpdateHttpService(IUpdateHttpService updateHttpService) {
        this.updateHttpService = updateHttpService;
        return this;
    }

    public Context getContext() {
        return application;
    }

    public boolean isGet() {
        return isGet;
    }

    public IUpdateHttpService getUpdateHttpService() {
        return updateHttpService;
    }

    /**
     * 把版本检查的错误交给 setOnUpdateFailureListener 设置的监听
     */
    public static void onUpdateError(int code, String message) {
        log("onUpdateError: " + code + " " + message);
        // Without a listener, the error is only logged, and only when debug is on.
        OnUpdateFailureListener listener = get().onUpdateFailureListener;
        if (listener != null) {
            listener.onFailure(new UpdateError(code, message));
        }
    }

    /**
     * debug(true) 时打印日志
     */
    public static void log(String message) {
        // get() creates the instance if none exists yet; logging before setup prints nothing
        // because isDebug starts false.
        if (get().isDebug) {
            Log.d(TAG, message);
        }
    }
}
