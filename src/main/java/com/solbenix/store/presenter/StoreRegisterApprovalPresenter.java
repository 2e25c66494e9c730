/*
 * Loads the review information for the store's submitted profile and passes it to the approval
 * activity. The request takes no arguments and the presenter keeps no state, so reload() simply
 * repeats it, and failures go to the full error view.
 */
package com.solbenix.store.presenter;

import com.solbenix.baselibs.base.XPresent;
import com.solbenix.baselibs.http.ApiException;
import com.solbenix.baselibs.http.ApiObserver;
import com.solbenix.baselibs.http.BaseResponse;
import com.solbenix.baselibs.http.OnResponseListener;
import com.solbenix.baselibs.http.SchedulerHelper;
import com.solbenix.store.activity.StoreRegisterApprovalActivity;
import com.solbenix.store.api.Api;
import com.solbenix.store.entity.OfflineBean;

public class StoreRegisterApprovalPresenter extends XPresent<StoreRegisterApprovalActivity> {
    @Override
    public void reload() {
        requestOfflineAudit();
    }

    /**
     * 门店管理-门店资料审核信息获取
     */
    public void requestOfflineAudit() {
        Api.getApiService().apiOfflineAudit()
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver<BaseResponse<OfflineBean>>(new OnResponseListener<BaseResponse<OfflineBean>>() {
                    @Override
                    public void onNext(BaseResponse<OfflineBean> value) {
                        // Only a missing view or a null response body is skipped. A response whose
                        // data is null still reaches responseOfflineAudit.
                        if (getV() == null || value == null) {
                            return;
                        }
                        getV().responseOfflineAudit(value.getData());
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
