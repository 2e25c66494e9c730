/*
 * Backs the login screen. It runs the app upgrade check, lends out a crop engine built on first
 * use, and sends the login, login-code and user-type requests. Each request passes through the
 * shared scheduler, the view's lifecycle binding and a ProgressObserver holding the view. Results
 * go to LoginActivity, and every failure ends in showErrorView. This presenter does not override
 * reload.
 */
package com.solbenix.store.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.solbenix.baselibs.base.XPresent;
import com.solbenix.baselibs.entity.LoginBean;
import com.solbenix.baselibs.http.ApiException;
import com.solbenix.baselibs.http.BaseResponse;
import com.solbenix.baselibs.http.OnResponseListener;
import com.solbenix.baselibs.http.ProgressObserver;
import com.solbenix.baselibs.http.SchedulerHelper;
import com.solbenix.baselibs.imageloader.ImageFileCropEngine;
import com.solbenix.store.activity.LoginActivity;
import com.solbenix.store.api.Api;
import com.solbenix.store.listener.CustomUpdateParser;
import com.solbenix.store.listener.CustomUpdatePrompter;
import com.solbenix.upgrade.XUpdate;
import com.solbenix.upgrade.proxy.impl.DefaultUpdateChecker;

public class LoginPresenter extends XPresent<LoginActivity> {

    /**
     * 升级检测处理
     * @param activity activity
     */
    public void checkAppUpgrade(Activity activity) {
        // Builds an XUpdate request against the client-version endpoint with the default checker
        // plus the custom parser and prompter; update() then starts the check.
        // MainPresenter.checkAppUpgrade uses the same setup.
        XUpdate.newBuild(activity)
                .updateUrl("https://store-api.example/v1/client_version")
                .updateChecker(new DefaultUpdateChecker())
                .updateParser(new CustomUpdateParser())
                .updatePrompter(new CustomUpdatePrompter())
                .update();
    }

    /**
     * 图片裁剪引擎
     */
    private ImageFileCropEngine imageFileCropEngine;
    /**
     * Created on the first call, after which the same instance is returned for the life of this
     * presenter.
     */
    public ImageFileCropEngine getImageFileCropEngine() {
        if (null == imageFileCropEngine) {
            imageFileCropEngine = new ImageFileCropEngine();
        }
        return imageFileCropEngine;
    }

    /**
     * 请求 登录接口
     * @param mobile 手机号
     * @param captcha 验证码
     * @param password 密码
     * @param loginWay 登录方式
     */
    public void requestLogin(String mobile, String captcha, String password, String loginWay) {
        // Mobile and captcha are not checked for empty here, unlike in requestSendCaptcha.
        Api.getApiService().apiLogin(mobile, captcha, password, loginWay)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver<>(getV(), new OnResponseListener<BaseResponse<LoginBean>>() {
                    @Override
                    public void onNext(BaseResponse<LoginBean> baseResponse) {
                        // A login reply without data is dropped with no message. On success, the
                        // mobile passed in goes back with the login data so the view has both.
                        if (getV() == null || baseResponse == null || baseResponse.getData() == null) return;
                        getV().responseLogin(baseResponse.getData(), mobile);
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (getV() == null) return;
                        getV().showErrorView(e.getMessage());
                    }
                }, true, false));
    }

    /**
     * 请求 获取验证码接口
     * @param phone 手机号
     */
    public void requestSendCaptcha(String phone) {
        if (TextUtils.isEmpty(phone)) return;
        // Sends the purpose value "login", where FindPasswordPresenter sends "reset_password" for
        // the same endpoint.
        Api.getApiService().apiSendCaptcha(phone, "login")
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver<>(getV(), new OnResponseListener<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        if (getV() == null) return;
                        getV().responseSendCaptcha();
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (getV() == null) return;
                        getV().showErrorView(e.getMessage());
                    }
                }, true, false));
    }

    /**
     * 请求 判断用户类型接口
     * @param user_id 用户手机号
     * @param type 用户标识
     */
    public void requestUserCheck(String user_id, String type) {
        // Only user_id goes to the server. The callback holds type and returns it unchanged with
        // user_id on success. The body is never read, so any reply that reaches onNext counts as a
        // pass.
        Api.getApiService().apiUserCheck(user_id)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver<>(getV(), new OnResponseListener<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        if (getV() == null) return;
                        getV().responseUserCheck(user_id, type);
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (getV() == null) return;
                        getV().showErrorView(e.getMessage());
                    }
                }, true, false));
    }

}
