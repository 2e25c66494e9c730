/*
 * Pages through coupon usage records for one store and hands each page to CouponUsageListActivity.
 * It keeps the current page and the last store id, so reload() can restart the same query from
 * page 1. A load-more steps one page forward and undoes the step if the request fails.
 */
package com.solbenix.store.presenter;

import android.text.TextUtils;

import com.solbenix.baselibs.base.XPresent;
import com.solbenix.baselibs.http.ApiException;
import com.solbenix.baselibs.http.BaseResponse;
import com.solbenix.baselibs.http.OnResponseListener;
import com.solbenix.baselibs.http.ProgressObserver;
import com.solbenix.baselibs.http.SchedulerHelper;
import com.solbenix.store.activity.CouponUsageListActivity;
import com.solbenix.store.api.Api;
import com.solbenix.store.entity.MyCouponBean;

import java.util.List;

public class CouponUsageListPresenter extends XPresent<CouponUsageListActivity> {

    /**
     * Page of the latest request, counted from 1.
     */
    private int pagerNum = 1;

    private String storeId;

    @Override
    public void reload() {
        requestOpenCouponUseInfo(storeId, true);
    }

    /**
     * 优惠使用信息
     *
     * @param storeId   storeId
     * @param isRefresh isRefresh
     */
    public void requestOpenCouponUseInfo(String storeId, boolean isRefresh) {
        // An empty id is ignored, leaving the stored id and the page untouched.
        if (TextUtils.isEmpty(storeId)) {
            return;
        }

        this.storeId = storeId;

        // The page is advanced before the response, and a failed load-more rolls it back.
        pagerNum = isRefresh ? 1 : pagerNum + 1;
        Api.getApiService().apiOpenCouponUseInfo(storeId, pagerNum)
            .compose(SchedulerHelper.getScheduler())
            .compose(getV().bindToLifecycle())
            .subscribe(new ProgressObserver<>(getV(), new OnResponseListener<BaseResponse<List<MyCouponBean>>>() {
                @Override
                public void onNext(BaseResponse<List<MyCouponBean>> response) {
                    if (getV() == null) {
                        return;
                    }

                    getV().showRefreshView(false);

                    getV().responseOpenCouponUseInfo(response.getData(), isRefresh);
                }

                @Override
                public void onError(ApiException e) {
                    // The rollback never takes the page below 1. A failed load-more from page 1 to
                    // 2 returns it to 1, and a failed refresh leaves it at 1.
                    if (!isRefresh && pagerNum > 1) {
                        pagerNum--;
                    }
                    if (getV() == null) {
                        return;
                    }

                    // The refresh indicator is stopped on failure as well as on success.
                    getV().showRefreshView(false);
                }
            }, isRefresh, false));
    }
}
