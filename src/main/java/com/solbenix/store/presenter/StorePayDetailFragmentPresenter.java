/*
 * Pages through payment records of one type for a fragment. Each request either restarts at page 0
 * or advances one page, and the result goes back with the refresh flag so the fragment can replace
 * or append. A failed load-more steps the page counter back, so the same page is asked for again
 * next time.
 */
package com.solbenix.store.presenter;

import com.solbenix.baselibs.base.XPresent;
import com.solbenix.baselibs.http.ApiException;
import com.solbenix.baselibs.http.ApiObserver;
import com.solbenix.baselibs.http.BaseResponse;
import com.solbenix.baselibs.http.OnResponseListener;
import com.solbenix.baselibs.http.SchedulerHelper;
import com.solbenix.store.api.Api;
import com.solbenix.store.entity.GetPaymentBean;
import com.solbenix.store.fragment.StorePayDetailFragment;

import java.util.List;

public class StorePayDetailFragmentPresenter extends XPresent<StorePayDetailFragment> {

    /**
     * Zero-based index of the last page requested; it moves before the reply arrives.
     */
    private int page = 0;

    /**
     * Fixed page size sent with every request.
     */
    private int pageSize = 10;

    /**
     * Type of the last request, reused by reload.
     */
    private String type;

    @Override
    public void reload() {
        // A reload always restarts from the first page of the last type.
        requestGetPayment(true, type);
    }

    public void requestGetPayment(boolean isRefresh, String type){
        this.type = type;
        // Refresh resets to 0, otherwise the next page: from page 2 a load-more asks for page 3.
        page = isRefresh ? 0 : page + 1;
        Api.getApiService()
                .apiGetPayment(page, pageSize, type)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver<>(new OnResponseListener<BaseResponse<List<GetPaymentBean>>>() {
                    @Override
                    public void onNext(BaseResponse<List<GetPaymentBean>> o) {
                        if (getV() == null) return;
                        // Data is forwarded even if null; only a null envelope is skipped.
                        if (o != null){
                            getV().responseGetPayment(isRefresh, o.getData(), type);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        // Undoes the advance for a failed load-more: page 3 fails, the counter
                        // returns to 2 and the next load-more asks for 3 again. A failed refresh
                        // leaves it at 0.
                        if (!isRefresh) page--;
                        if (getV() == null) return;
                        getV().showErrorView(e.getMessage());
                    }
                }));
    }
}
