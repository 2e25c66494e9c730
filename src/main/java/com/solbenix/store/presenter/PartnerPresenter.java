package com.solbenix.store.presenter;

import android.text.TextUtils;

import com.solbenix.baselibs.base.XPresent;
import com.solbenix.baselibs.http.ApiException;
import com.solbenix.baselibs.http.BaseResponse;
import com.solbenix.baselibs.http.OnResponseListener;
import com.solbenix.baselibs.http.ProgressObserver;
import com.solbenix.baselibs.http.SchedulerHelper;
import com.solbenix.store.activity.PartnerActivity;
import com.solbenix.store.api.Api;
import com.solbenix.store.entity.StorePartnerBean;

/**
 * Presenter for PartnerActivity. It loads the partner list of the given store owner.
 */
public class PartnerPresenter extends XPresent<PartnerActivity> {


    public void requestQueryPartnerList(String storeOwnerId) {
        // Without a store owner id nothing is requested and the view is never called back, so the
        // view must not wait for a response.
        if (TextUtils.isEmpty(storeOwnerId)) {
            return;
        }
        Api.getApiService().apiQueryPartnerList(storeOwnerId).compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver<>(getV(), new OnResponseListener<BaseResponse<StorePartnerBean>>() {
                    @Override
                    public void onNext(BaseResponse<StorePartnerBean> response) {
                        if (getV() == null) return;
                        getV().responseQueryPartnerList(response.getData());
                    }

                    @Override
                    public void onError(ApiException e) {
                        // A failure only stops the view's refresh spinner.
                        if (getV() == null) return;
                        getV().showRefreshView(false);
                    }
                }, true, false));
    }

}
