/*
 * Loads the withdrawal detail list and hands it to WithdrawalDetailsActivity. reload just repeats
 * the single request, so retrying from the error view fetches the full list again. The request
 * runs on the helper's scheduler and is bound to the view's lifecycle; responses are dropped once
 * the view detaches.
 */
package com.solbenix.store.presenter;

import com.solbenix.baselibs.base.XPresent;
import com.solbenix.baselibs.http.ApiException;
import com.solbenix.baselibs.http.ApiObserver;
import com.solbenix.baselibs.http.BaseResponse;
import com.solbenix.baselibs.http.OnResponseListener;
import com.solbenix.baselibs.http.SchedulerHelper;
import com.solbenix.store.activity.WithdrawalDetailsActivity;
import com.solbenix.store.api.Api;
import com.solbenix.store.entity.WithdrawalDetailsBean;

import java.util.List;

public class WithdrawalDetailsPresenter extends XPresent<WithdrawalDetailsActivity> {


    @Override
    public void reload() {
        // No paging state is kept here, so each reload requests the complete list again.
        requestWithdrawalDetails();
    }

    public void requestWithdrawalDetails() {

        // getV() is dereferenced while the chain is set up, so the view must be attached when this
        // is called.
        Api.getApiService()
                .apiWithdrawalDetails()
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver<BaseResponse<List<WithdrawalDetailsBean>>>(new OnResponseListener<BaseResponse<List<WithdrawalDetailsBean>>>() {
                    @Override
                    public void onNext(BaseResponse<List<WithdrawalDetailsBean>> bean) {
                        // A null response is ignored without telling the view, which leaves the
                        // screen in whatever state it already shows.
                        if (getV() == null || bean == null) {
                            return;
                        }

                        // The list may be null or empty; the view is expected to handle both.
                        getV().responseWithdrawalDetails(bean.getData());
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (getV() == null) {
                            return;
                        }

                        // Errors replace the content with the full error view rather than a toast,
                        // which fits the retry path through reload.
                        getV().showErrorView(e.getMessage());
                    }
                }));
    }
}
