/*
 * Tracks whether the user has seen the disclaimer and, once it is accepted, stores a device UUID
 * if none exists yet. The state lives in the CacheHelper singleton. setSeenDisclaimer records the
 * flag and then calls saveUUID with true, so the UUID is only created after acceptance.
 */
package com.solbenix.store.presenter;

import android.content.Context;

import com.solbenix.baselibs.base.XPresent;
import com.solbenix.baselibs.cache.CacheHelper;
import com.solbenix.baselibs.http.RetrofitManager;
import com.solbenix.baselibs.utils.DeviceUuidFactory;
import com.solbenix.baselibs.utils.StringUtils;
import com.solbenix.baselibs.utils.Utils;
import com.solbenix.store.activity.SplashActivity;
import com.solbenix.store.api.ApiService;

public class SplashPresenter extends XPresent<SplashActivity> {
    private ApiService apiService;
    private CacheHelper cacheHelper;

    public SplashPresenter() {
        apiService = RetrofitManager.getInstance().create(ApiService.class);
        cacheHelper = CacheHelper.getInstance();
    }

    public boolean isSeenDisclaimer() {
        // If the cache is unavailable, the disclaimer counts as not seen.
        if (cacheHelper == null) {
            return false;
        }
        return cacheHelper.isSeenDisclaimer();
    }

    public void setSeenDisclaimer() {
        if (cacheHelper == null) {
            return;
        }
        cacheHelper.setSeenDisclaimer(true);
        saveUUID(Utils.getContext(), true);
    }

    public void saveUUID(Context context, boolean isDisclaimerShown) {
        // Writes a UUID only when none is stored and the disclaimer has been shown, so an existing
        // UUID is never replaced. For example, a second call after a successful save does nothing.
        if (StringUtils.isEmpty(CacheHelper.getInstance().getUUID()) && isDisclaimerShown) {
            DeviceUuidFactory factory = new DeviceUuidFactory(context);
            CacheHelper.getInstance().setUUID(factory.getUuid().toString());
        }
    }

    @Override
    public void reload() {

    }
}
