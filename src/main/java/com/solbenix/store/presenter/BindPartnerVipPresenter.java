/*
 * Presenter for the VIP and partner binding screen. It binds a VIP, binds a partner with a captcha
 * code, sends the partner captcha and fetches the YouZan order for a name and phone. Every request
 * uses a ProgressObserver tied to the view's lifecycle, so the view must be attached when a
 * request starts. Both binding paths report success through responseBindVipPartner, told apart by
 * the string passed: the caller's category for VIP, an empty string for partner.
 */
package com.solbenix.store.presenter;

import android.text.TextUtils;

import com.solbenix.baselibs.base.XPresent;
import com.solbenix.baselibs.http.ApiException;
import com.solbenix.baselibs.http.BaseResponse;
import com.solbenix.baselibs.http.OnResponseListener;
import com.solbenix.baselibs.http.ProgressObserver;
import com.solbenix.baselibs.http.SchedulerHelper;
import com.solbenix.store.activity.BindPartnerVipActivity;
import com.solbenix.store.api.Api;
import com.solbenix.store.entity.YouZanOrderBean;

public class BindPartnerVipPresenter extends XPresent<BindPartnerVipActivity> {
    @Override
    public void reload() {

    }
    /**
     * category is not sent to the server, which always receives "bound". It is only echoed to the
     * view on success.
     */
    public void requestBindVip(String name, String phone,String category) {
        Api.getApiService().apiBindVip(name, phone,"bound")
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver(getV(), new OnResponseListener<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse ro) {
                        if (getV() == null) {
                            return;
                        }

                        // The echoed category lets the view decide what to do after a VIP binding.
                        getV().responseBindVipPartner(category);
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
     * code is the captcha the user received after requestSendCaptcha.
     */
    public void requestBindPartner(String name, String phone,String code) {
        Api.getApiService().apiBindPartner(name, phone,code)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver(getV(), new OnResponseListener<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse ro) {
                        if (getV() == null) {
                            return;
                        }

                        // The empty string marks the partner path for the shared callback.
                        getV().responseBindVipPartner("");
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
     * A null or empty phone returns silently. The "bind_partner" tag sets this apart from the
     * bank-card captcha.
     */
    public void requestSendCaptcha( String phone) {
        if (TextUtils.isEmpty(phone)) {
            return;
        }

        Api.getApiService().apiSendCaptcha(phone, "bind_partner")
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

    public void requestYouZanOrder(String name, String phone) {
        Api.getApiService().apiYouZanOrder(name, phone)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver(getV(), new OnResponseListener<BaseResponse<YouZanOrderBean>>() {
                    @Override
                    public void onNext(BaseResponse<YouZanOrderBean> ro) {
                        // A missing response or data is dropped silently, with neither a view
                        // callback nor an error shown.
                        if (getV() == null || ro == null || ro.getData() == null) {
                            return;
                        }

                        // name and phone are echoed so the view can use them together with the
                        // order data.
                        getV().responseYouZanOrder(ro.getData(),name,phone);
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
