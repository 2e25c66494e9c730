/*
 * Fetches the details of one store cost report by id for the detail activity. The id is kept so
 * that reload() can repeat the same fetch after a failure has been shown on the full error view.
 */
package com.solbenix.store.presenter;

import com.solbenix.baselibs.base.XPresent;
import com.solbenix.baselibs.http.ApiException;
import com.solbenix.baselibs.http.ApiObserver;
import com.solbenix.baselibs.http.BaseResponse;
import com.solbenix.baselibs.http.OnResponseListener;
import com.solbenix.baselibs.http.SchedulerHelper;
import com.solbenix.store.activity.StoreReportDetailActivity;
import com.solbenix.store.api.Api;
import com.solbenix.store.entity.StoreCostBean;

public class StoreReportDetailPresenter extends XPresent<StoreReportDetailActivity> {
    /**
     * Report id from the last requestGetStoreCoast call. It is null until that call runs.
     */
    private String id;
    @Override
    public void reload() {
        requestGetStoreCoast(id);
    }

    /**
     * 门店管理-门店费用上报详情
     * @param id 上报id
     */
    public void requestGetStoreCoast(String id) {
        // The id is saved before the request, so reload() retries the same report even when this
        // attempt fails.
        this.id = id;
        Api.getApiService().apiGetStoreCoast(id)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver<BaseResponse<StoreCostBean>>(new OnResponseListener<BaseResponse<StoreCostBean>>() {
                    @Override
                    public void onNext(BaseResponse<StoreCostBean> value) {
                        // A null response body is ignored, but null data inside a present body is
                        // still passed to responseGetStoreCoast.
                        if (getV() == null || value == null) {
                            return;
                        }
                        getV().responseGetStoreCoast(value.getData());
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
