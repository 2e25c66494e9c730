/*
 * Presenter for the read-only store details screen: requestStoreDetails fetches one store by owner
 * id and passes its data to the view, and reload repeats that fetch with the remembered id. That
 * id is the only state kept, and failures are shown as a short toast.
 */
package com.solbenix.store.presenter;

import android.text.TextUtils;

import com.solbenix.baselibs.utils.ToastUtils;
import com.solbenix.baselibs.base.XPresent;
import com.solbenix.baselibs.http.ApiException;
import com.solbenix.baselibs.http.BaseResponse;
import com.solbenix.baselibs.http.OnResponseListener;
import com.solbenix.baselibs.http.ProgressObserver;
import com.solbenix.baselibs.http.SchedulerHelper;
import com.solbenix.store.activity.StoreDetailsActivity;
import com.solbenix.store.api.Api;
import com.solbenix.store.entity.StoreDetailsBean;

/**
 * 供应商详情
 */

public class StoreDetailsPresenter extends XPresent<StoreDetailsActivity> {

    /**
     * Set by requestStoreDetails only after its empty check passes; reload reads it.
     */
    private String storeOwnerId;

    @Override
    public void reload() {
        // With no earlier valid id this is null, and the request returns without a network call.
        requestStoreDetails(storeOwnerId);
    }

    /**
     * 查询供应商详情
     * @param storeOwnerId 查询
     */
    public void requestStoreDetails(String storeOwnerId){
        //非空判断
        if(TextUtils.isEmpty(storeOwnerId))
            return;

        this.storeOwnerId = storeOwnerId;

        Api.getApiService()
                .apiQueryStore(storeOwnerId)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver<>(getV(), new OnResponseListener<BaseResponse<StoreDetailsBean>>() {
                    @Override
                    public void onNext(BaseResponse<StoreDetailsBean> response) {
                        // The view may have detached while the request ran, in which case the
                        // reply is dropped.
                        if(getV() == null)
                            return;

                        getV().responseStoreDetails(response.getData());
                    }

                    @Override
                    public void onError(ApiException e) {
                        if(getV() == null)
                            return;
                        // Only a toast is shown; the view gets no callback, so its content stays
                        // as it was.
                        ToastUtils.showShortToast(e.getMessage());
                    }
                },true,false));
    }
}
