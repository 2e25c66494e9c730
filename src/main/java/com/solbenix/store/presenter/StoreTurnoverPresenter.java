/*
 * Fetches the store's turnover list and hands it to StoreTurnoverActivity. reload simply repeats
 * the one request, so a retry from the view fetches the whole list again. The request runs on the
 * helper's scheduler and is bound to the view's lifecycle; results that arrive after the view
 * detaches are dropped.
 */
package com.solbenix.store.presenter;

import com.solbenix.baselibs.base.XPresent;
import com.solbenix.baselibs.http.ApiException;
import com.solbenix.baselibs.http.ApiObserver;
import com.solbenix.baselibs.http.BaseResponse;
import com.solbenix.baselibs.http.OnResponseListener;
import com.solbenix.baselibs.http.SchedulerHelper;
import com.solbenix.store.activity.StoreTurnoverActivity;
import com.solbenix.store.api.Api;
import com.solbenix.store.entity.StoreTurnoverBean;

import java.util.List;

public class StoreTurnoverPresenter extends XPresent<StoreTurnoverActivity> {


    @Override
    public void reload() {
        // Nothing is cached between calls, so a reload always re-queries the server.
        requestStoreTurnover();
    }

    public void requestStoreTurnover() {

        // getV() is used while the chain is built, so this needs an attached view at call time.
        Api.getApiService()
                .apiStoreTurnover()
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver<BaseResponse<List<StoreTurnoverBean>>>(new OnResponseListener<BaseResponse<List<StoreTurnoverBean>>>() {
                    @Override
                    public void onNext(BaseResponse<List<StoreTurnoverBean>> bean) {
                        // A null response or a detached view stops here without notifying the
                        // view.
                        if (getV() == null || bean == null) {
                            return;
                        }

                        // The data list is forwarded unchecked and may be null.
                        getV().responseStoreTurnover(bean.getData());
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (getV() == null) {
                            return;
                        }

                        // Failures switch the screen to its error view instead of showing a toast.
                        getV().showErrorView(e.getMessage());
                    }
                }));
    }
}
