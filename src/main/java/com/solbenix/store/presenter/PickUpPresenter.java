/*
 * Loads the store's pick-up list a page at a time and posts pick-up state changes, reporting both
 * to the pick-up activity. The page index is the only state: refresh and reload reset it to 0,
 * each load-more adds one, and a failed load-more subtracts it again. The state post does not
 * touch paging and does not reload the list.
 */
package com.solbenix.store.presenter;

import com.solbenix.baselibs.base.XPresent;
import com.solbenix.baselibs.http.ApiException;
import com.solbenix.baselibs.http.ApiObserver;
import com.solbenix.baselibs.http.BaseResponse;
import com.solbenix.baselibs.http.OnResponseListener;
import com.solbenix.baselibs.http.ProgressObserver;
import com.solbenix.baselibs.http.SchedulerHelper;
import com.solbenix.store.activity.PickUpActivity;
import com.solbenix.store.api.Api;
import com.solbenix.store.entity.PickUpStateBean;
import com.solbenix.store.entity.StorePickUpBean;

import java.util.List;

public class PickUpPresenter extends XPresent<PickUpActivity> {


    private int page = 0;
    private int pageSize = 10;

    @Override
    public void reload() {
        requestStorePickUp(true);
    }

    public void requestStorePickUp(final boolean isRefresh) {
        // E.g. after a refresh and two load-mores, the next load-more requests page 3 with 10
        // items.
        page = isRefresh ? 0 : page + 1;
        Api.getApiService().apiStorePickUp(page,pageSize)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver<BaseResponse<List<StorePickUpBean>>>(new OnResponseListener<BaseResponse<List<StorePickUpBean>>>() {
                    @Override
                    public void onNext(BaseResponse<List<StorePickUpBean>> returnsInfoBeanBaseResponse) {
                        if (getV() == null) {
                            return;
                        }
                        if (returnsInfoBeanBaseResponse != null) {
                            // This view method takes the list first and the refresh flag second,
                            // and receives null data as it is.
                            getV().responseStorePickUp(returnsInfoBeanBaseResponse.getData(),isRefresh);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        // Without the decrement a failed page would be skipped, since the next
                        // load-more would advance past it.
                        if (!isRefresh) {
                            page--;
                        }
                        if (getV() == null) {
                            return;
                        }
                        getV().showErrorView(e.getMessage());
                    }
                }));
    }

    public void requestPickUp(PickUpStateBean bean) {
        // Shows progress through a ProgressObserver given the view; a failure appears as a toast,
        // and the list is left as it was.
        Api.getApiService().apiPickUpState(bean)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver<BaseResponse>(getV(), new OnResponseListener<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse returnsInfoBeanBaseResponse) {
                        if (getV() == null) {
                            return;
                        }
                        // The response body is not read; any emission counts as success.
                        getV().responsePickUp();
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (getV() == null) {
                            return;
                        }
                        getV().showErrorViewToast(e.getMessage());
                    }
                }, true, false));
    }


}
