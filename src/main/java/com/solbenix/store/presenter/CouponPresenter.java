/*
 * Pages through a store's coupons, filtered by state, for CouponFragment. pagerNum, storeId and
 * state persist between calls. A refresh restarts at page 1, a load-more moves one page on, and
 * reload() repeats the last filter from page 1. Both results and failures stop the refresh
 * indicator.
 */
package com.solbenix.store.presenter;

import android.text.TextUtils;

import com.solbenix.baselibs.base.XPresent;
import com.solbenix.baselibs.http.ApiException;
import com.solbenix.baselibs.http.BaseResponse;
import com.solbenix.baselibs.http.OnResponseListener;
import com.solbenix.baselibs.http.ProgressObserver;
import com.solbenix.baselibs.http.SchedulerHelper;
import com.solbenix.store.api.Api;
import com.solbenix.store.entity.MyCouponBean;
import com.solbenix.store.fragment.CouponFragment;

import java.util.List;

public class CouponPresenter extends XPresent<CouponFragment> {

    /**
     * Page most recently requested, counted from 1.
     */
    private int pagerNum = 1;

    private String storeId;
    private String state;

    /**
     * Always restarts from page 1 with the last accepted filter.
     */
    @Override
    public void reload() {
        requestOpenCoupon(storeId, state, true);
    }

    /**
     * 获取当前优惠信息
     *
     * @param storeId   storeId
     * @param state     state
     * @param isRefresh isRefresh
     */
    public void requestOpenCoupon(String storeId, String state, boolean isRefresh) {
        // Both the id and the state must be non-empty. Otherwise nothing is requested and the
        // stored filter stays unchanged.
        if (TextUtils.isEmpty(storeId) || TextUtils.isEmpty(state)) {
            return;
        }

        this.storeId = storeId;
        this.state = state;

        // The page is advanced before the request. A failed load-more is undone, so the next
        // load-more asks for the same page again.
        pagerNum = isRefresh ? 1 : pagerNum + 1;
        // ProgressObserver receives the fragment's context here instead of the view itself, and
        // its first flag follows isRefresh.
        Api.getApiService().apiOpenCoupon(storeId, state, pagerNum)
            .compose(SchedulerHelper.getScheduler())
            .compose(getV().bindToLifecycle())
            .subscribe(new ProgressObserver<>(getV().getContext(), new OnResponseListener<BaseResponse<List<MyCouponBean>>>() {
                @Override
                public void onNext(BaseResponse<List<MyCouponBean>> response) {
                    if (getV() == null) {
                        return;
                    }

                    getV().showRefreshView(false);

                    getV().responseOpenCoupon(response.getData(), isRefresh);
                }

                @Override
                public void onError(ApiException e) {
                    // Example: on page 3, a load-more asks for page 4, and if that fails this sets
                    // pagerNum back to 3. This runs before the view check, so the counter is
                    // restored even if the view is gone.
                    if (!isRefresh) {
                        pagerNum--;
                    }

                    if (getV() == null) {
                        return;
                    }

                    getV().showRefreshView(false);
                }
            }, isRefresh, false));
    }
}
