/*
 * Drives the booking list fragment: it pages through service orders filtered by state and sends an
 * action on a single booking. The list request keeps the state and a zero-based page, so reload
 * refreshes from page 0 with the last state, and a failed load-more rolls the page back. The
 * action overload shares the method name but takes an id, reason and state. It reports through
 * responseStoreServiceOrderSure with the state it sent, or through a toast that includes the error
 * code.
 */
package com.solbenix.store.presenter;

import com.solbenix.baselibs.base.XPresent;
import com.solbenix.baselibs.http.ApiException;
import com.solbenix.baselibs.http.ApiObserver;
import com.solbenix.baselibs.http.BaseResponse;
import com.solbenix.baselibs.http.OnResponseListener;
import com.solbenix.baselibs.http.ProgressObserver;
import com.solbenix.baselibs.http.SchedulerHelper;
import com.solbenix.store.api.Api;
import com.solbenix.store.entity.StoreServiceOrderBean;
import com.solbenix.store.fragment.StoreBookingFragment;

import java.util.List;

public class StoreBookingFragmentPresenter extends XPresent<StoreBookingFragment> {

    /**
     * Last state filter used; reload reuses it.
     */
    private String state;

    /**
     * Zero-based page index; refresh sets it to 0 and each load-more adds 1.
     */
    private int page = 0;
    private int pageSize = 10;

    @Override
    public void reload() {
        requestStoreServiceOrder(true, state);
    }

    /**
     * 预约列表
     */
    public void requestStoreServiceOrder(boolean isRefresh, String state) {
        this.state = state;
        if (isRefresh) {
            page = 0;
        } else {
            page++;
        }
        Api.getApiService().apiStoreServiceOrder(state, page, pageSize)
                .compose(SchedulerHelper.<BaseResponse<List<StoreServiceOrderBean>>>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver<>(new OnResponseListener<BaseResponse<List<StoreServiceOrderBean>>>() {

                    @Override
                    public void onNext(BaseResponse<List<StoreServiceOrderBean>> data) {
                        if (getV() == null) {
                            return;
                        }
                        if (data != null) {
                            getV().responseStoreServiceOrder(isRefresh, data.getData());
                        }
                    }

                    @Override
                    public void onError(ApiException exception) {
                        // Rolls back the load-more increment but never below 0. For example, a
                        // failed load of page 3 leaves page at 2, so the next load-more asks for 3
                        // again.
                        if (!isRefresh && page > 0) {
                            page--;
                        }
                        if (getV() == null) {
                            return;
                        }
                        getV().showErrorView(exception.getMessage());
                    }
                }));
    }

    /**
     * 确定预约
     */
    public void requestStoreServiceOrder(String id, String reason, String state) {
        // Overload for a single booking, told apart from the list request by its parameters.
        // Progress is shown through ProgressObserver using the fragment's Context.
        Api.getApiService().apiStoreServiceOrder(id, reason, state)
                .compose(SchedulerHelper.<BaseResponse>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver<>(getV().getContext(), new OnResponseListener<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse data) {
                        if (getV() == null) {
                            return;
                        }
                        // Passes back the state that was sent, so the view knows which action
                        // completed.
                        getV().responseStoreServiceOrderSure(state);
                    }

                    @Override
                    public void onError(ApiException exception) {
                        if (getV() == null) {
                            return;
                        }
                        // The toast is given the error code as well as the message.
                        getV().showErrorViewToast(exception.getMessage(), exception.getErrorCode());
                    }
                }, true, false));
    }

}
