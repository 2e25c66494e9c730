/*
 * Backs the cooperation application form: it loads existing cooperation data, uploads an image,
 * requests a verification code and submits the application. It calls back into
 * CooperationSubmitActivity with each result. Only requestCooperation stores state: the store id
 * that reload() replays. Each request goes through the shared scheduler transform and the view's
 * lifecycle binding before ProgressObserver, and each error listener returns after a null check
 * without telling the view. The upload and code requests share the scene tag
 * "store_partner_application".
 */
package com.solbenix.store.presenter;

import android.text.TextUtils;

import com.solbenix.baselibs.base.XPresent;
import com.solbenix.baselibs.http.ApiException;
import com.solbenix.baselibs.http.BaseResponse;
import com.solbenix.baselibs.http.OnResponseListener;
import com.solbenix.baselibs.http.ProgressObserver;
import com.solbenix.baselibs.http.SchedulerHelper;
import com.solbenix.store.activity.CooperationSubmitActivity;
import com.solbenix.store.api.Api;
import com.solbenix.store.entity.StoreCooperationBean;
import com.solbenix.store.entity.UploadResultEntity;

/**
 * Presenter - 合作申请提交
 */

public class CooperationSubmitPresenter extends XPresent<CooperationSubmitActivity> {

    /**
     * Last non-empty id given to requestCooperation; reload reuses it.
     */
    private String storeId;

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
        // Empty ids are ignored without touching storeId, so reload keeps targeting the earlier
        // store.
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

                    // The data is forwarded as received, with no null check on it.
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
     * 申请合作
     *
     * @param bean request
     */
    public void requestApplyPartner(StoreCooperationBean bean) {
        // A null bean returns with no request and no callback to the view.
        if (bean == null) {
            return;
        }

        Api.getApiService().apiApplyPartner(bean)
            .compose(SchedulerHelper.getScheduler())
            .compose(getV().bindToLifecycle())
            .subscribe(new ProgressObserver<>(getV(), new OnResponseListener<BaseResponse>() {
                @Override
                public void onNext(BaseResponse response) {
                    if (getV() == null) {
                        return;
                    }

                    // The response body is ignored; the view only learns that the submission
                    // succeeded.
                    getV().responseApplyPartner();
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
     * UploadAvatar
     *
     * @param avatar avatar
     */
    public void requestUploadAvatar(String avatar, boolean isShouldHideDialog, boolean cancelable) {
        // The caller passes bare base64 JPEG data, and this line prepends the data-URI header to
        // it. Unlike the other requests here, the two ProgressObserver flags come from the caller,
        // and there is no empty-input guard.
        Api.getApiService().apiUploadAvatar("store_partner_application", "data:image/jpeg;base64," + avatar)
            .compose(SchedulerHelper.getScheduler())
            .compose(getV().bindToLifecycle())
            .subscribe(new ProgressObserver<>(getV(), new OnResponseListener<BaseResponse<UploadResultEntity>>() {
                @Override
                public void onNext(BaseResponse<UploadResultEntity> response) {
                    if (getV() == null) {
                        return;
                    }

                    // The view receives the uploaded file's URL and then its path, both read from
                    // the response data.
                    getV().responseUploadAvatar(response.getData().getUrl(), response.getData().getPath());
                }

                @Override
                public void onError(ApiException e) {
                    if (getV() == null) {
                        return;
                    }
                }
            }, isShouldHideDialog, cancelable));
    }

    /**
     * Asks for a partner code for the given phone. The view learns only that the call succeeded and
     * gets no data from the response.
     */
    public void requestGetStorePartnerCode(String mobile) {
        // An empty number returns before any request, so the view gets no callback.
        if (TextUtils.isEmpty(mobile)) {
            return;
        }

        // The code is requested through the captcha endpoint, using the same scene tag as the
        // image upload.
        Api.getApiService().apiSendCaptcha(mobile, "store_partner_application")
            .compose(SchedulerHelper.getScheduler())
            .compose(getV().bindToLifecycle())
            .subscribe(new ProgressObserver<>(getV(), new OnResponseListener<BaseResponse>() {
                @Override
                public void onNext(BaseResponse response) {
                    if (getV() == null) {
                        return;
                    }

                    getV().responseGetStorePartnerCode();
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
