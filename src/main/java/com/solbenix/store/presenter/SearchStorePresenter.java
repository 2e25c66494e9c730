/*
 * Fetches the member limit data for the store search screen and passes it to the view through
 * responseLimitMember, reporting failures through showErrorView. reload is empty, so it starts no
 * request.
 */
package com.solbenix.store.presenter;

import com.solbenix.baselibs.base.XPresent;
import com.solbenix.baselibs.http.ApiException;
import com.solbenix.baselibs.http.ApiObserver;
import com.solbenix.baselibs.http.BaseResponse;
import com.solbenix.baselibs.http.OnResponseListener;
import com.solbenix.baselibs.http.SchedulerHelper;
import com.solbenix.store.activity.SearchStoreActivity;
import com.solbenix.store.api.Api;
import com.solbenix.store.entity.LimitMemberBean;

public class SearchStorePresenter extends XPresent<SearchStoreActivity> {

    private String id;

    public void requestLimitMember(){
        // Needs an attached view, because getV() is used to build the chain before the request is
        // sent.
        Api.getApiService().apiLimitMember()
                .compose(SchedulerHelper.<BaseResponse<LimitMemberBean>>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver<>(new OnResponseListener<BaseResponse<LimitMemberBean>>() {
                    @Override
                    public void onNext(BaseResponse<LimitMemberBean> data) {
                        if (getV() == null) {
                            return;
                        }
                        // A null response is dropped without notifying the view.
                        if (data != null) {
                            getV().responseLimitMember(data.getData());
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

    @Override
    public void reload() {

    }
}
