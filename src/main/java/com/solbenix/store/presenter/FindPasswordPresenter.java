/*
 * Drives the two server steps of the password-reset screen: asking for a verification code for a
 * phone number, then checking the code the user typed. Both requests send the purpose value
 * "reset_password" and pass through the shared scheduler and the view's lifecycle binding. They
 * report back to FindPasswordActivity through its response methods, and every failure is shown
 * with an error toast.
 */
package com.solbenix.store.presenter;

import android.text.TextUtils;

import com.solbenix.baselibs.base.XPresent;
import com.solbenix.baselibs.http.ApiException;
import com.solbenix.baselibs.http.BaseResponse;
import com.solbenix.baselibs.http.OnResponseListener;
import com.solbenix.baselibs.http.ProgressObserver;
import com.solbenix.baselibs.http.SchedulerHelper;
import com.solbenix.store.activity.FindPasswordActivity;
import com.solbenix.store.api.Api;

public class FindPasswordPresenter extends XPresent<FindPasswordActivity> {

    /**
     * Left empty, so calling reload on this presenter sends no request.
     */
    @Override
    public void reload() {

    }

    /**
     * 请求 获取验证码接口
     * @param phone 手机号
     */
    public void requestSendCaptcha(String phone) {
        // An empty or null phone sends nothing, and the view gets no callback at all.
        if (TextUtils.isEmpty(phone)) return;
        Api.getApiService().apiSendCaptcha(phone, "reset_password")
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver<>(getV(), new OnResponseListener<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        // The view is fetched again when the result arrives, and the callback
                        // stops if it is gone; every callback in these presenters follows this
                        // pattern.
                        if (getV() == null) return;
                        getV().responseSendCaptcha();
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (getV() == null) return;
                        getV().showErrorViewToast(e.getMessage());
                    }
                }, true, false));
    }

    /**
     * 请求 验证码校验接口
     * @param phone 手机号
     * @param captcha 验证码
     */
    public void requestVerifyCaptcha(String phone, String captcha) {
        // Only the phone is checked, so an empty captcha still goes to the server.
        if (TextUtils.isEmpty(phone)) return;
        Api.getApiService().apiVerifyCaptcha(phone, "reset_password", captcha)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver<>(getV(), new OnResponseListener<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        if (getV() == null) return;
                        // Any reply that reaches onNext hands the same phone and captcha back to
                        // the view, whatever the body holds, so the view keeps the pair that just
                        // passed the check.
                        getV().responseVerifyCaptcha(phone, captcha);
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (getV() == null) return;
                        getV().showErrorViewToast(e.getMessage());
                    }
                }, true, false));
    }

}
