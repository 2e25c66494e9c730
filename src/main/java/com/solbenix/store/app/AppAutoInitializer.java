/*
 * Sets up app-wide services when the process starts, through the androidx App Startup create hook.
 * The order is fixed: utilities, routing, Activity tracking and logging come first. Network
 * monitoring, image loading, crash and patch reporting and the update checker follow only once the
 * disclaimer has been seen. That second group is also exposed as initNeedPermissionsSDK so it can
 * run later, after consent, on the getInstance singleton. The class keeps no instance state, so
 * the instance the startup library builds and the singleton behave the same.
 */
package com.solbenix.store.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.startup.Initializer;

import com.alibaba.android.arouter.launcher.ARouter;
import com.solbenix.baselibs.cache.CacheHelper;
import com.solbenix.baselibs.imageloader.GlideApp;
import com.solbenix.baselibs.utils.AppManager;
import com.solbenix.baselibs.utils.KLog;
import com.solbenix.baselibs.utils.ToastUtils;
import com.solbenix.baselibs.utils.Utils;
import com.solbenix.store.core.http.OkHttpUpdateHttpService;
import com.solbenix.store.core.network.NetworkMonitorMgr;
import com.solbenix.upgrade.XUpdate;
import com.solbenix.upgrade.entity.UpdateError;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.FormatStrategy;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.interfaces.BetaPatchListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * @Description : 针对App启动初始化提供者
 */
public class AppAutoInitializer implements Initializer<Void> {

    private static AppAutoInitializer autoInitializer;

    /**
     * Double-checked lazy creation: the outer check avoids locking once the instance exists, and
     * the inner check stops two threads that both saw null from each building one.
     */
    public static AppAutoInitializer getInstance() {
        if (autoInitializer == null) {
            synchronized (AppAutoInitializer.class) {
                if (autoInitializer == null)
                    autoInitializer = new AppAutoInitializer();
            }
        }
        return autoInitializer;
    }

    // 获取本initializer依赖其他组件。列表参数可以为空
    @NonNull
    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        return new ArrayList<>();
    }

    @NonNull
    @Override
    public Void create(@NonNull Context context) {
        // The application context is cast to Application because routing and lifecycle
        // registration take that type. If the disclaimer has not been seen, the whole permission
        // group is skipped and has to be started later through initNeedPermissionsSDK.
        Application application = (Application) context.getApplicationContext();
        Utils.init(context);
        // 初始化路由
        initARouter(application);
        // APP生命周期监听
        registerActivityLife(application);
        // 日志初始化
        initLogger();
        // 同意隐私协议后拥有所有权限才初始化这些sdk
        if(CacheHelper.getInstance().isSeenDisclaimer()) initNeedPermissionsSDK(context);
        // 不处理value，直接写null
        return null;
    }

    /**
     * 本方法提供外部调用，完成需要权限的初始化工作
     */
    public void initNeedPermissionsSDK(Context context) {
        // All four steps share one try block, so an exception in any of them skips the steps after
        // it. For example, a failure in Glide setup leaves Bugly and the update checker
        // uninitialised. The exception is only printed and never rethrown.
        try {
            NetworkMonitorMgr.init(context);
            // 图片加载初始化
            initGlide(context);
            // bugly初始化
            initBugLy(context);
            // 更新初始化
            initUpdate((Application) context.getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 路由初始化
     */
    private void initARouter(Application application) {
        // ARouter's debug and log modes have to be switched on before init to take effect.
        ARouter.openDebug();
        ARouter.openLog();
        ARouter.init(application);
    }

    /**
     * 初始化log 打印插件
     */
    private void initLogger() {
        // Pretty output with no thread line and zero stack frames, so each message prints without
        // a call-site trace, under the tag "TAG".
        FormatStrategy formatStrategy = PrettyFormatStrategy.newBuilder()
                .showThreadInfo(false)
                .methodCount(0)
                .methodOffset(7)
                .tag("TAG")
                .build();
        Logger.addLogAdapter(new AndroidLogAdapter(formatStrategy));
    }

    /**
     * 初始化图片加载框架
     */
    private void initGlide(@NonNull Context context) {
        // Calling get builds the Glide singleton now instead of on the first image load.
        GlideApp.get(context);
    }

    /**
     * 初始化bugly，版本检测&热更新
     */
    private void initBugLy(@NonNull Context context) {
        KLog.init(false);
        // Hot patches are downloaded and applied automatically, without asking the user to
        // restart; the listener below only logs each patch stage.
        Beta.enableHotfix = true;
        Beta.canAutoDownloadPatch = true;
        Beta.canNotifyUserRestart = false;
        Beta.canAutoPatch = true;
        Beta.betaPatchListener = new BetaPatchListener() {
            @Override
            public void onPatchReceived(String s) {
                KLog.d("========onPatchReceived===========");
            }

            @Override
            public void onDownloadReceived(long savedLength, long totalLength) {
                // The percentage guards against a zero total: 512 of 2048 bytes gives 25, while a
                // total of 0 gives 0 instead of an integer division error.
                KLog.d("========onDownloadReceived===========" + String.format(Locale.getDefault(),
                        "%s %d%%",
                        Beta.strNotificationDownloading,
                        (int) (totalLength == 0 ? 0 : savedLength * 100 / totalLength)));
            }

            @Override
            public void onDownloadSuccess(String s) {
                KLog.d("========onDownloadSuccess===========" + s);
            }

            @Override
            public void onDownloadFailure(String s) {
                KLog.d("=========onDownloadFailure==========" + s);
            }

            @Override
            public void onApplySuccess(String s) {
                KLog.d("======onApplySuccess=============" + s);
            }

            @Override
            public void onApplyFailure(String s) {
                KLog.d("=======onApplyFailure============" + s);
            }

            @Override
            public void onPatchRollback() {
                KLog.d("========onPatchRollback===========");
            }
        };
        // All Beta settings above are assigned before Bugly.init so they are in place when it
        // starts.
        Bugly.setIsDevelopmentDevice(context, false);
        Bugly.init(context, "YOUR_BUGLY_APP_ID", false);
    }

    /**
     * 监听所有Activity的生命周期
     */
    private void registerActivityLife(Application application) {
        // Only creation and destruction are used. Each created Activity is pushed onto the
        // AppManager stack and removed when destroyed, so the stack mirrors the live Activities
        // that the update failure listener checks.
        application.registerActivityLifecycleCallbacks(new Application
                .ActivityLifecycleCallbacks() {

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                AppManager.getAppManager().addActivity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                AppManager.getAppManager().removeActivity(activity);
            }
        });
    }

    /**
     * 初始化 xUpdate 版本更新
     */
    private void initUpdate(Application context) {
        // Configures a manual update check over GET on any network, with silent install off, and
        // delegates both the version request and the APK download to OkHttpUpdateHttpService.
        XUpdate.get()
                .debug(false)
                .isWifiOnly(false)                                            // 不只在wifi下检查版本更新
                .isGet(true)                                                 // 使用get请求检查版本
                .isAutoMode(false)                    // 关闭自动模式
                .setOnUpdateFailureListener(error -> { // 设置版本更新出错的监听
                    // 没有新版本，不提示
                    if (error.getCode() == UpdateError.CHECK_NO_NEW_VERSION) return;
                    // 页面退出的时候，不要提示
                    if (AppManager.getActivityStack().isEmpty()) return;
                    // 不是网络错误，提示错误
                    if (error.getCode() != UpdateError.CHECK_NET_ERROR) {
                        // Only errors other than "no new version" and network errors reach this
                        // point, and only while some Activity is alive. For example, a parse error
                        // with one Activity open shows a toast, while a network error is dropped
                        // silently.
                        ToastUtils.showShortToast(error.toString());
                        error.printStackTrace();
                    }
                })
                .supportSilentInstall(false)            // 设置不支持静默安装
                .setIUpdateHttpService(new OkHttpUpdateHttpService())           // 这个必须设置！实现网络请求功能。
                .init(context);
    }

}
