package com.solbenix.baselibs.share;

import android.content.Context;
import android.os.Build;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Wraps the WeChat SDK's IWXAPI, registered with one app id. getInstance keeps the instance while
 * callers ask for the same app id.
 */
public class WeChatHelper {

    /**
     * First WeChat version (Android API level) that can read files shared through a FileProvider.
     */
    private static final int FILE_PROVIDER_SUPPORT_VERSION = 0x27000D00;

    private static WeChatHelper instance;

    private final String appId;
    private final IWXAPI api;

    private WeChatHelper(String appId, Context context) {
        this.appId = appId;
        api = WXAPIFactory.createWXAPI(context.getApplicationContext(), appId, true);
        api.registerApp(appId);
    }

    public static synchronized WeChatHelper getInstance(String appId, Context context) {
        if (instance == null || !instance.appId.equals(appId)) {
            instance = new WeChatHelper(appId, context);
        }
        return instance;
    }

    public boolean isWXAppInstalled() {
        return api.isWXAppInstalled();
    }

    public void sendReq(BaseReq req) {
        api.sendReq(req);
    }

    /**
     * Android 7.0 (N) and later no longer let other apps read file:// paths.
     */
    public boolean checkAndroidNotBelowN() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }

    /**
     * True when the installed WeChat can take a FileProvider content uri.
     */
    public boolean checkVersionValid(Context context) {
        return api.getWXAppSupportAPI() >= FILE_PROVIDER_SUPPORT_VERSION;
    }
}
