/*
 * Sends a password change with the mobile number, the new password, its confirmation and the
 * captcha, showing progress through ProgressObserver. On success it calls responseUpdatePassWord;
 * on failure it shows a toast. Before sending, the type string is reduced to a boolean flag.
 */
package com.solbenix.store.presenter;

import android.text.TextUtils;

import com.solbenix.baselibs.base.XPresent;
import com.solbenix.baselibs.http.ApiException;
import com.solbenix.baselibs.http.BaseResponse;
import com.solbenix.baselibs.http.OnResponseListener;
import com.solbenix.baselibs.http.ProgressObserver;
import com.solbenix.baselibs.http.SchedulerHelper;
import com.solbenix.store.activity.SetPasswordActivity;
import com.solbenix.store.api.Api;

public class SetPasswordPresenter extends XPresent<SetPasswordActivity> {

    /**
     * 修改密码
     */
    public void requestUpdatePassWord(String mobile, String password, String confirmPassword,
                                      String captcha, String type) {
        // The flag is true only when type equals "password_new" exactly. Any other value,
        // including null, sends false, since TextUtils.equals accepts nulls.
        Api.getApiService().apiUpdatePassWord(mobile, password, confirmPassword, captcha, TextUtils.equals(type, "password_new"))
                .compose(SchedulerHelper.<BaseResponse>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver<>(getV(), new OnResponseListener<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse data) {
                        if (getV() == null) {
                            return;
                        }
                        // Any response that is not an error counts as success; the body is not
                        // inspected.
                        getV().responseUpdatePassWord();
                    }

                    @Override
                    public void onError(ApiException exception) {
                        if (getV() == null) {
                            return;
                        }
                        getV().showErrorViewToast(exception.getMessage());
                    }
                }, true, false));
    }

    @Override
    public void reload() {

    }
}
