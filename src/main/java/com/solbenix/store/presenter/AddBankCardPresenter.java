/*
 * Presenter for the add-bank-card screen. It sends the bank-binding captcha and posts the card
 * details. Each call is switched through SchedulerHelper, bound to the view's lifecycle and
 * wrapped in a ProgressObserver, then reports success or the error message back to the view. The
 * view must be attached when a request starts, because bindToLifecycle is called on getV()
 * directly. The callbacks re-check getV() in case it was detached.
 */
package com.solbenix.store.presenter;

import android.text.TextUtils;

import com.solbenix.baselibs.base.XPresent;
import com.solbenix.baselibs.http.ApiException;
import com.solbenix.baselibs.http.BaseResponse;
import com.solbenix.baselibs.http.OnResponseListener;
import com.solbenix.baselibs.http.ProgressObserver;
import com.solbenix.baselibs.http.SchedulerHelper;
import com.solbenix.store.activity.AddBankCardActivity;
import com.solbenix.store.api.Api;
import com.solbenix.store.entity.BankCardBean;

public class AddBankCardPresenter extends XPresent<AddBankCardActivity> {
    /**
     * Empty: there is no stored request for reload to repeat.
     */
    @Override
    public void reload() {

    }

    public void requestSendCaptcha( String phone) {
        // A null or empty phone returns silently, with no request and no error shown.
        if (TextUtils.isEmpty(phone)) {
            return;
        }

        // The "bind_bank" purpose tag sets this captcha apart from the "bind_partner" one used for
        // partner binding.
        Api.getApiService().apiSendCaptcha(phone, "bind_bank")
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver(getV(), new OnResponseListener<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse ro) {
                        if (getV() == null) {
                            return;
                        }

                        getV().responseSendCaptcha();
                    }

                    @Override
                    public void onError(ApiException e) {
                        //错误信息
                        if (getV() == null) {
                            return;
                        }
                        getV().showErrorView(e.getMessage());
                    }
                }, true, false));
    }

    /**
     * The bean is sent as given. The presenter does no field checks, so any validation must happen
     * in the activity.
     */
    public void requestPostPayments(BankCardBean vo) {
        Api.getApiService().apiPostPayments(vo)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver(getV(), new OnResponseListener<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse ro) {
                        if (getV() == null) {
                            return;
                        }

                        getV().responsePostPayments();
                    }

                    @Override
                    public void onError(ApiException e) {
                        //错误信息
                        if (getV() == null) {
                            return;
                        }
                        getV().showErrorView(e.getMessage());
                    }
                }, true, false));
    }
}
