/*
 * Presenter for the store list screen: it fetches the store list through the shared Api service
 * and hands it to the view. It keeps no state, so reload just sends the same request again.
 */
package com.solbenix.store.presenter;

import com.solbenix.baselibs.base.XPresent;
import com.solbenix.baselibs.http.ApiException;
import com.solbenix.baselibs.http.BaseResponse;
import com.solbenix.baselibs.http.OnResponseListener;
import com.solbenix.baselibs.http.ProgressObserver;
import com.solbenix.baselibs.http.SchedulerHelper;
import com.solbenix.store.activity.StoreListActivity;
import com.solbenix.store.api.Api;
import com.solbenix.store.entity.StoreDetailsBean;

import java.util.List;

/**
 * 供应商列表
 */

public class StoreListPresenter extends XPresent<StoreListActivity> {

    @Override
    public void reload() {
        requestQueryOwnerList();
    }

    /**
     * 查询供应商列表
     */
    public void requestQueryOwnerList(){

        // No arguments are sent; the view must be attached when this runs because getV() is used
        // for the lifecycle binding.
        Api.getApiService()
                .apiQueryOwnerList()
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver<>(getV(), new OnResponseListener<BaseResponse<List<StoreDetailsBean>>>() {
                    @Override
                    public void onNext(BaseResponse<List<StoreDetailsBean>> response) {
                        if(getV() == null)
                            return;

                        // The data is passed on unchecked, including when it is null.
                        getV().responseQueryOwnerList(response.getData());
                    }

                    @Override
                    public void onError(ApiException e) {
                        // This listener does nothing on failure, so the view keeps its previous
                        // list and gets no callback.
                        if(getV() == null)
                            return;
                    }
                },true,false));
    }
}
