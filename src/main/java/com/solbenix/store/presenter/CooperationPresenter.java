/*
 * Fetches a store's cooperation details and releases a store, delivering each result to the
 * CooperationActivity view. requestCooperation records the last accepted store id so reload() can
 * repeat that query. requestRelieveStore chains the release call into a fresh identity query, so
 * the view hears of the release first and then receives the new identity. Every request passes
 * through the shared scheduler transform and the view's lifecycle binding. Each error listener
 * does nothing beyond a null check.
 */
package com.solbenix.store.presenter;

import android.text.TextUtils;

import com.solbenix.baselibs.base.XPresent;
import com.solbenix.baselibs.entity.UserIdentityBean;
import com.solbenix.baselibs.http.ApiException;
import com.solbenix.baselibs.http.BaseResponse;
import com.solbenix.baselibs.http.OnResponseListener;
import com.solbenix.baselibs.http.ProgressObserver;
import com.solbenix.baselibs.http.SchedulerHelper;
import com.solbenix.store.activity.CooperationActivity;
import com.solbenix.store.api.Api;
import com.solbenix.store.entity.StoreCooperationBean;

/**
 * Presenter - 合作信息
 */

public class CooperationPresenter extends XPresent<CooperationActivity> {

    /**
     * Last non-empty id accepted by requestCooperation; null until the first such call.
     */
    private String storeId;

    /**
     * Repeats the last query. Before any accepted call, the empty-id guard makes this a no-op.
     */
    @Override
    public void reload() {
        requestCooperation(storeId);
    }

    /**
     * request cooperation
     *
     * @param storeId storeId
     */
    public void requestCooperation(String storeId) {
        // An empty id returns here before storeId is overwritten, so reload keeps the earlier id.
        if (TextUtils.isEmpty(storeId)) {
            return;
        }

        this.storeId = storeId;

        Api.getApiService().apiCooperation(storeId)
            .compose(SchedulerHelper.getScheduler())
            .compose(getV().bindToLifecycle())
            .subscribe(new ProgressObserver<>(getV(), new OnResponseListener<BaseResponse<StoreCooperationBean>>() {
                @Override
                public void onNext(BaseResponse<StoreCooperationBean> response) {
                    if (getV() == null) {
                        return;
                    }

                    getV().responseCooperation(response.getData());
                }

                @Override
                public void onError(ApiException e) {
                    if (getV() == null) {
                        return;
                    }
                }
            }, true, false));
    }

    /**
     * request relieveStore, then query the user identity again
     *
     * @param storeId storeId
     */
    public void requestRelieveStore(String storeId) {
        if (TextUtils.isEmpty(storeId)) {
            return;
        }

        Api.getApiService().apiRelieveStore(storeId)
            .flatMap(response -> {
                // Runs as soon as the release response arrives and before the identity call
                // starts. The release response itself is discarded.
                getV().responseRelieveStore();
                return Api.getApiService().apiQueryIdentity();
            })
            .compose(SchedulerHelper.getScheduler())
            .compose(getV().bindToLifecycle())
            .subscribe(new ProgressObserver<>(getV(), new OnResponseListener<BaseResponse<UserIdentityBean>>() {
                @Override
                public void onNext(BaseResponse<UserIdentityBean> response) {
                    if (getV() == null) {
                        return;
                    }

                    // Only the identity result reaches this listener, because flatMap replaced the
                    // release stream.
                    getV().responseQueryIdentity(response.getData());
                }

                @Override
                public void onError(ApiException e) {
                    if (getV() == null) {
                        return;
                    }
                }
            }, true, false));
    }
}
