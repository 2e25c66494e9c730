/*
 * Loads the detail of one online consumption record by id and gives it to the view through
 * responseOnlineId, reporting failures through showErrorView. The id is stored on each request so
 * that reload can repeat the last one.
 */
package com.solbenix.store.presenter;

import com.solbenix.baselibs.base.XPresent;
import com.solbenix.baselibs.http.ApiException;
import com.solbenix.baselibs.http.ApiObserver;
import com.solbenix.baselibs.http.BaseResponse;
import com.solbenix.baselibs.http.OnResponseListener;
import com.solbenix.baselibs.http.SchedulerHelper;
import com.solbenix.store.activity.StoreAmountDetailsActivity;
import com.solbenix.store.api.Api;
import com.solbenix.store.entity.AmountOnlineBean;

public class StoreAmountDetailsPresenter extends XPresent<StoreAmountDetailsActivity> {

    /**
     * Last id requested. It is null before the first requestOnlineId call, so a reload then sends
     * null.
     */
    private String id;

    @Override
    public void reload() {
        requestOnlineId(id);
    }

    /**
     * 请求线上消费详情
     */
    public void requestOnlineId(String id) {
        this.id = id;
        // Needs an attached view, because getV() is dereferenced to bind the stream to its
        // lifecycle.
        Api.getApiService().apiOnlineId(id)
                .compose(SchedulerHelper.<BaseResponse<AmountOnlineBean>>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver<>(new OnResponseListener<BaseResponse<AmountOnlineBean>>() {
                    @Override
                    public void onNext(BaseResponse<AmountOnlineBean> data) {
                        if (getV() == null) {
                            return;
                        }
                        // A null response is dropped without notifying the view.
                        if (data != null) {
                            getV().responseOnlineId(data.getData());
                        }
                    }

                    @Override
                    public void onError(ApiException exception) {
                        if (getV() == null) {
                            return;
                        }
                        getV().showErrorView(exception.getMessage());
                    }
                }));
    }
}
