/*
 * Fetches the partner home page data once per call and hands it to the partner VIP activity; there
 * is no paging and no stored state.
 */
package com.solbenix.store.presenter;

import com.solbenix.baselibs.base.XPresent;
import com.solbenix.baselibs.http.ApiException;
import com.solbenix.baselibs.http.ApiObserver;
import com.solbenix.baselibs.http.BaseResponse;
import com.solbenix.baselibs.http.OnResponseListener;
import com.solbenix.baselibs.http.SchedulerHelper;
import com.solbenix.store.activity.PartnerVipActivity;
import com.solbenix.store.api.Api;
import com.solbenix.store.entity.HomePageBean;

/**
 * @Description 合作商首页
 */

public class PartnerVipPresenter extends XPresent<PartnerVipActivity> {

    public void requestHomePage() {
        Api.getApiService().apiHomePage()
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver<BaseResponse<HomePageBean>>(new OnResponseListener<BaseResponse<HomePageBean>>() {
                    @Override
                    public void onNext(BaseResponse<HomePageBean> homePageBeanBaseResponse) {
                        if (getV() == null) {
                            return;
                        }
                        // The view is updated only when both the response and its data are
                        // present; otherwise nothing happens.
                        if (null != homePageBeanBaseResponse && null != homePageBeanBaseResponse.getData()) {
                            getV().responseHomePage(homePageBeanBaseResponse.getData());
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        // The error only ends the request; no message reaches the view whether it
                        // is attached or not.
                        if (getV() == null) {
                            return;
                        }
                    }
                }));
    }

    /**
     * Empty, so a reload does not fetch the home page again; only requestHomePage fetches it.
     */
    @Override
    public void reload() {
    }
}
