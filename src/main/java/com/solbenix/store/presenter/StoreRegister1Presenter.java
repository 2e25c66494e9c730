/*
 * Handles the first registration step: sends a captcha to a mobile number and submits the
 * registration form, reporting each result to StoreRegister1Activity through a ProgressObserver. A
 * successful registration stores the returned token in CacheHelper before calling
 * responseRegister, so the view's handler can already read it. reload is empty, so nothing is
 * retried on reload.
 */
package com.solbenix.store.presenter;

import android.text.TextUtils;

import com.solbenix.baselibs.base.XPresent;
import com.solbenix.baselibs.cache.CacheHelper;
import com.solbenix.baselibs.entity.LoginBean;
import com.solbenix.baselibs.http.ApiException;
import com.solbenix.baselibs.http.BaseResponse;
import com.solbenix.baselibs.http.OnResponseListener;
import com.solbenix.baselibs.http.ProgressObserver;
import com.solbenix.baselibs.http.SchedulerHelper;
import com.solbenix.store.activity.StoreRegister1Activity;
import com.solbenix.store.api.Api;

import java.util.Map;

public class StoreRegister1Presenter extends XPresent<StoreRegister1Activity> {

    @Override
    public void reload() {

    }


    /**
     * An empty or null number returns without a request or any callback, so the view receives
     * neither responseSendCaptcha nor an error; the literal "register" is always sent along with
     * the number.
     */
    public void requestSendCaptcha(String mobile) {
        if (TextUtils.isEmpty(mobile)) {
            return;
        }
        Api.getApiService()
                .apiSendCaptcha(mobile, "register")
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver<>(getV(), new OnResponseListener<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse t) {
                        if (getV() == null) {
                            return;
                        }
                        getV().responseSendCaptcha();
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (getV() == null) {
                            return;
                        }
                        getV().showErrorView(e.getMessage());
                    }
                }, true, false));

    }

    /**
     * The map goes to apiRegister unchanged; no field is checked here, so the caller must supply
     * every value the request needs.
     */
    public void requestRegister(Map<String, String> map) {
        Api.getApiService()
                .apiRegister(map)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver<>(getV(), new OnResponseListener<BaseResponse<LoginBean>>() {
                    @Override
                    public void onNext(BaseResponse<LoginBean> t) {
                        if (getV() == null) {
                            return;
                        }
                        // The token is cached first and the view is told second; reversing the
                        // order would let responseRegister run before the token is in CacheHelper.
                        CacheHelper.getInstance().setToken(t.getData().getToken());
                        getV().responseRegister();
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (getV() == null) {
                            return;
                        }
                        getV().showErrorView(e.getMessage());
                    }
                }, true, false));
    }
}
