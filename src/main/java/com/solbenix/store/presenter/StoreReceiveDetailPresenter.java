/*
 * Fetches the payment detail for a store and category and passes it to StoreReceiveDetailActivity.
 * requestPaymentDetail records its arguments before issuing the call, and reload repeats the
 * request with the last recorded pair.
 */
package com.solbenix.store.presenter;

import com.solbenix.baselibs.base.XPresent;
import com.solbenix.baselibs.http.ApiException;
import com.solbenix.baselibs.http.ApiObserver;
import com.solbenix.baselibs.http.BaseResponse;
import com.solbenix.baselibs.http.OnResponseListener;
import com.solbenix.baselibs.http.SchedulerHelper;
import com.solbenix.store.activity.StoreReceiveDetailActivity;
import com.solbenix.store.api.Api;
import com.solbenix.store.entity.PaymentDetailBean;

public class StoreReceiveDetailPresenter extends XPresent<StoreReceiveDetailActivity> {

    /**
     * Set by requestPaymentDetail and read by reload; null until the first request.
     */
    private String storeId;
    private String category;

    @Override
    public void reload() {
        requestPaymentDetail(storeId, category);
    }

    /**
     * getV() is dereferenced while the chain is built, so a view must be attached when this is
     * called; the null checks inside the listener only cover results that arrive after the view
     * has gone.
     */
    public void requestPaymentDetail(String storeId, String category) {
        this.storeId = storeId;
        this.category = category;
        Api.getApiService()
                .apiPaymentDetail(storeId, category)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver<>(new OnResponseListener<BaseResponse<PaymentDetailBean>>() {
                    @Override
                    public void onNext(BaseResponse<PaymentDetailBean> t) {
                        if (getV() == null) {
                            return;
                        }
                        // Only a null envelope is dropped; a null payload is still forwarded to
                        // responsePaymentDetail.
                        if (t == null) {
                            return;
                        }
                        getV().responsePaymentDetail(t.getData());
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (getV() == null) {
                            return;
                        }
                        getV().showErrorView(e.getMessage());
                    }
                }));
    }
}
