/*
 * Pages through coupons opened for a store owner and partner pair, and sets a coupon's rebate
 * amount, reporting both to OpeningCouponsListActivity. The owner and partner ids and the page
 * counter persist between list calls. As a result, reload() replays the last pair from page 1, and
 * a load-more steps the page forward and back again on failure. The rebate request holds no state
 * and echoes its position and amount back to the view.
 */
package com.solbenix.store.presenter;

import android.text.TextUtils;

import com.solbenix.baselibs.base.XPresent;
import com.solbenix.baselibs.http.ApiException;
import com.solbenix.baselibs.http.BaseResponse;
import com.solbenix.baselibs.http.OnResponseListener;
import com.solbenix.baselibs.http.ProgressObserver;
import com.solbenix.baselibs.http.SchedulerHelper;
import com.solbenix.store.activity.OpeningCouponsListActivity;
import com.solbenix.store.api.Api;
import com.solbenix.store.entity.OpenCouponBean;

/**
 * Presenter - 查询开通优惠
 */

public class OpeningCouponsListPresenter extends XPresent<OpeningCouponsListActivity> {

    /**
     * Page of the latest list request, counted from 1.
     */
    private int pagerNum = 1;

    private String storeOwnerId;
    private String storePartnerId;

    /**
     * Replays the last accepted id pair from page 1. Before any accepted call, this is a no-op.
     */
    @Override
    public void reload() {
        requestQueryOpenCoupon(storeOwnerId, storePartnerId, true);
    }

    /**
     * 查询开通优惠信息
     *
     * @param storeOwnerId   storeOwnerId
     * @param storePartnerId storePartnerId
     * @param isRefresh      isRefresh
     */
    public void requestQueryOpenCoupon(String storeOwnerId, String storePartnerId, boolean isRefresh) {
        // Both ids must be non-empty. Otherwise nothing is sent and the stored pair stays as it
        // was.
        if (TextUtils.isEmpty(storeOwnerId) || TextUtils.isEmpty(storePartnerId)) {
            return;
        }

        this.storeOwnerId = storeOwnerId;
        this.storePartnerId = storePartnerId;

        // The page is advanced before the request, and a failed load-more rolls it back.
        pagerNum = isRefresh ? 1 : pagerNum + 1;
        Api.getApiService().apiQueryOpenCoupon(storeOwnerId, storePartnerId, pagerNum)
            .compose(SchedulerHelper.getScheduler())
            .compose(getV().bindToLifecycle())
            .subscribe(new ProgressObserver<>(getV(), new OnResponseListener<BaseResponse<OpenCouponBean>>() {
                @Override
                public void onNext(BaseResponse<OpenCouponBean> response) {
                    if (getV() == null) {
                        return;
                    }

                    getV().showRefreshView(false);

                    getV().responseQueryOpenCoupon(response.getData(), isRefresh);
                }

                @Override
                public void onError(ApiException e) {
                    // Example: a load-more from page 2 requests page 3, and on failure pagerNum
                    // returns to 2. This runs before the view check, so the counter is restored
                    // even after the view is gone.
                    if (!isRefresh) pagerNum--;
                    if (getV() == null) {
                        return;
                    }

                    getV().showRefreshView(false);
                }
            }, isRefresh, false));
    }

    /**
     * 设置返利金额
     *
     * @param position       position
     * @param userCouponId   userCouponId
     * @param storeOwnerId   storeOwnerId
     * @param rebateAmount   rebateAmount
     */
    public void requestRebateAmount(int position, String userCouponId, String storeOwnerId, String rebateAmount) {
        // All three strings must be non-empty; position is not checked.
        if (TextUtils.isEmpty(userCouponId) || TextUtils.isEmpty(storeOwnerId) || TextUtils.isEmpty(rebateAmount)) {
            return;
        }

        // The owner id is used only for this call and does not change the stored list filter.
        Api.getApiService().apiRebateAmount(userCouponId, storeOwnerId, rebateAmount)
            .compose(SchedulerHelper.getScheduler())
            .compose(getV().bindToLifecycle())
            .subscribe(new ProgressObserver<>(getV(), new OnResponseListener<BaseResponse>() {
                @Override
                public void onNext(BaseResponse response) {
                    if (getV() == null) {
                        return;
                    }

                    // The response body is ignored; the view gets back the same position and
                    // amount the caller passed.
                    getV().responseRebateAmount(position, rebateAmount);
                }

                @Override
                public void onError(ApiException e) {
                    if (getV() == null) {
                        return;
                    }
                }
            }, true, false));
    }
}
