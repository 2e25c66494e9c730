/*
 * Fetches the user's bank card list for MyBankActivity, and reload repeats that same fetch. The
 * request passes through the shared scheduler and the view's lifecycle binding, and a failure goes
 * to the full error view.
 */
package com.solbenix.store.presenter;

import com.solbenix.baselibs.base.XPresent;
import com.solbenix.baselibs.http.ApiException;
import com.solbenix.baselibs.http.ApiObserver;
import com.solbenix.baselibs.http.BaseResponse;
import com.solbenix.baselibs.http.OnResponseListener;
import com.solbenix.baselibs.http.SchedulerHelper;
import com.solbenix.store.activity.MyBankActivity;
import com.solbenix.store.api.Api;
import com.solbenix.store.entity.BankCardBean;

import java.util.List;

public class MyBankPresenter extends XPresent<MyBankActivity> {

    @Override
    public void reload() {
        requestUserBank();
    }

    /**
     * Takes no arguments and uses ApiObserver, which is not given the view.
     */
    public void requestUserBank() {
        Api.getApiService().apiUserBank()
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver<>(new OnResponseListener<BaseResponse<List<BankCardBean>>>() {
                    @Override
                    public void onNext(BaseResponse<List<BankCardBean>> baseResponse) {
                        if (getV() == null || baseResponse == null) return;
                        // Only the response is null-checked, so the card list may reach the view
                        // as null.
                        getV().responseUserBank(baseResponse.getData());
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (getV() == null) return;
                        getV().showErrorView(e.getMessage());
                    }
                }));
    }

}
