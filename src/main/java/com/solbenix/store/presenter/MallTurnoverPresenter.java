/*
 * Loads the mall turnover for one year and month and remembers that pair, so reload repeats the
 * last query. The result, or the error message for a full error view, goes to
 * MallTurnoverActivity.
 */
package com.solbenix.store.presenter;

import com.solbenix.baselibs.base.XPresent;
import com.solbenix.baselibs.http.ApiException;
import com.solbenix.baselibs.http.ApiObserver;
import com.solbenix.baselibs.http.BaseResponse;
import com.solbenix.baselibs.http.OnResponseListener;
import com.solbenix.baselibs.http.SchedulerHelper;
import com.solbenix.store.activity.MallTurnoverActivity;
import com.solbenix.store.api.Api;
import com.solbenix.store.entity.MallTurnoverBean;

public class MallTurnoverPresenter extends XPresent<MallTurnoverActivity> {

    private String year;
    private String month;

    @Override
    public void reload() {
        // Before any call to requestMallTurnover, both fields are null and are sent as such.
        requestMallTurnover(year, month);
    }

    public void requestMallTurnover(String year, String month) {
        // Stored before the request goes out, so even a query that failed is the one reload
        // repeats.
        this.year = year;
        this.month = month;
        Api.getApiService().apiMallTurnover(year, month)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver<>(new OnResponseListener<BaseResponse<MallTurnoverBean>>() {
                    @Override
                    public void onNext(BaseResponse<MallTurnoverBean> baseResponse) {
                        if (getV() == null || baseResponse == null) return;
                        // Only the response is null-checked, so the turnover data may reach the
                        // view as null.
                        getV().responseMallTurnover(baseResponse.getData());
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (getV() == null) return;
                        getV().showErrorView(e.getMessage());
                    }
                }));
    }


}
