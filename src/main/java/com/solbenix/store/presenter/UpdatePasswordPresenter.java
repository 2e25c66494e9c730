/*
 * Handles the captcha steps of a password reset for UpdatePasswordActivity. requestSendCaptcha
 * asks the server to send a code to a phone number, and requestVerifyCaptcha checks the code the
 * user entered; both send the fixed purpose reset_password. Each call runs through
 * ProgressObserver bound to the view and reports failures as toasts. reload is empty, so nothing
 * is refetched automatically.
 */
package com.solbenix.store.presenter;

import android.text.TextUtils;

import com.solbenix.baselibs.base.XPresent;
import com.solbenix.baselibs.http.ApiException;
import com.solbenix.baselibs.http.BaseResponse;
import com.solbenix.baselibs.http.OnResponseListener;
import com.solbenix.baselibs.http.ProgressObserver;
import com.solbenix.baselibs.http.SchedulerHelper;
import com.solbenix.store.activity.UpdatePasswordActivity;
import com.solbenix.store.api.Api;

public class UpdatePasswordPresenter extends XPresent<UpdatePasswordActivity> {


    @Override
    public void reload() {

    }

    public void requestSendCaptcha(String phoneNumber) {

        // An empty or null phone number ends the call silently, with no request and no message to
        // the view.
        if (TextUtils.isEmpty(phoneNumber)) {
            return;
        }
        // The purpose string is fixed here and must match the one used in requestVerifyCaptcha, or
        // the server is asked to check a code issued for another purpose.
        Api.getApiService()
                .apiSendCaptcha(phoneNumber, "reset_password")
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver<>(getV(), new OnResponseListener<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse bean) {
                        if (getV() == null) {
                            return;
                        }

                        // The response body is ignored; any successful reply counts as the code
                        // having been sent.
                        getV().responseSendCaptcha();
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (getV() == null) {
                            return;
                        }

                        // Errors show only a toast, so the form stays on screen for another
                        // attempt.
                        getV().showErrorViewToast(e.getMessage());
                    }
                }, true, false));
    }


    public void requestVerifyCaptcha(String phoneNumber, String captcha) {

        // Only the phone number is checked; an empty captcha is still sent for verification.
        if (TextUtils.isEmpty(phoneNumber)) {
            return;
        }
        Api.getApiService()
                .apiVerifyCaptcha(phoneNumber, "reset_password", captcha)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver<>(getV(), new OnResponseListener<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse bean) {
                        if (getV() == null) {
                            return;
                        }

                        // The phone number and captcha are passed back so the view can use the
                        // verified pair in its next step.
                        getV().responseVerifyCaptcha(phoneNumber, captcha);
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (getV() == null) {
                            return;
                        }

                        getV().showErrorViewToast(e.getMessage());
                    }
                }, true, false));
    }
}
