/*
 * Submits a store cost report built by the activity and returns the server's id result to it.
 * ProgressObserver is used, so failures appear as toasts. reload() is empty, so a failed submit is
 * retried only when the activity calls requestStoreCost again.
 */
package com.solbenix.store.presenter;

import com.solbenix.baselibs.base.XPresent;
import com.solbenix.baselibs.http.ApiException;
import com.solbenix.baselibs.http.BaseResponse;
import com.solbenix.baselibs.http.OnResponseListener;
import com.solbenix.baselibs.http.ProgressObserver;
import com.solbenix.baselibs.http.SchedulerHelper;
import com.solbenix.store.activity.StoreReportActivity;
import com.solbenix.store.api.Api;
import com.solbenix.store.entity.StoreCostBean;
import com.solbenix.store.entity.StoreCostIdBean;

public class StoreReportPresenter extends XPresent<StoreReportActivity> {

    @Override
    public void reload() {

    }


    /**
     * 门店管理-门店费用上报
     *
     * @param bean 请求参数
     */
    public void requestStoreCost(StoreCostBean bean) {
        // The bean is sent as the activity built it. The screen receives a StoreCostIdBean in
        // reply, not the submitted StoreCostBean.
        Api.getApiService().apiStoreCost(bean)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver<BaseResponse<StoreCostIdBean>>(getV(), new OnResponseListener<BaseResponse<StoreCostIdBean>>() {
                    @Override
                    public void onNext(BaseResponse<StoreCostIdBean> value) {
                        // Only the view is checked, so null data is passed on to responseStoreCost
                        // unchanged.
                        if (getV() == null) {
                            return;
                        }
                        getV().responseStoreCost(value.getData());
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (getV() == null) {
                            return;
                        }
                        // A failure only shows a toast; the activity keeps its form as it was.
                        getV().showErrorViewToast(e.getMessage());
                    }
                }, true, false));
    }

}
