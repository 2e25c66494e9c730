/*
 * Turns the update-check JSON reply into an UpdateEntity for the upgrade library. Both parseJson
 * forms share one synchronous helper, so the callback form delivers the same result the direct
 * form returns.
 */
package com.solbenix.store.listener;

import com.solbenix.baselibs.utils.ParseUtils;
import com.solbenix.baselibs.utils.SystemUtils;
import com.solbenix.store.entity.AppUpgradeBean;
import com.solbenix.upgrade.entity.UpdateEntity;
import com.solbenix.upgrade.listener.IUpdateParseCallback;
import com.solbenix.upgrade.proxy.IUpdateParser;

/**
 * 此类介绍:自定义版本更新解析器
 */
public class CustomUpdateParser implements IUpdateParser {

    @Override
    public void parseJson(String json, IUpdateParseCallback callback) throws Exception {
        callback.onParseResult(getParseResult(json));
    }

    @Override
    public UpdateEntity parseJson(String json) throws Exception {
        return getParseResult(json);
    }

    @Override
    public boolean isAsyncParser() {
        return false;
    }

    private UpdateEntity getParseResult(String json) {
        AppUpgradeBean appUpgradeBean = ParseUtils.fromJson(json, AppUpgradeBean.class);
        if (appUpgradeBean != null) {
           // The fixed "2.7.0" is compared with the server's android_version. hasUpdate is set
           // only when the result is -1; any other result gives no update.
           int ii =  SystemUtils.compareVersion("2.7.0",appUpgradeBean.getAndroid_version());
            // The version code and size are fixed constants and are not read from the reply. The
            // entity is never ignorable, and only the force flag comes from the server.
            return  new UpdateEntity().setHasUpdate(ii==-1)
                    .setIsIgnorable(false)
                    .setForce(appUpgradeBean.isForced())
                    .setVersionCode(320)
                    .setVersionName(appUpgradeBean.getAndroid_version())
                    .setUpdateContent(appUpgradeBean.getSummary())
                    .setDownloadUrl(appUpgradeBean.getAndroid_url())
                    .setSize(16200L);
        }
        // If fromJson yields null, null is returned. The callback form then passes that null on
        // unchanged.
        return null;
    }
}
