/*
 * Drives the partner pick-up screen with three independent requests: loading the pick-up order,
 * posting a PickUpStateBean to apiPickUpPick, and posting one to apiPickUpState. The load uses a
 * plain ApiObserver and reports failure through showErrorView, while the two posts use a
 * ProgressObserver built with the view, report failure as a toast and each have their own success
 * callback. No state is kept between calls.
 */
package com.solbenix.store.presenter;

import com.solbenix.baselibs.base.XPresent;
import com.solbenix.baselibs.http.ApiException;
import com.solbenix.baselibs.http.ApiObserver;
import com.solbenix.baselibs.http.BaseResponse;
import com.solbenix.baselibs.http.OnResponseListener;
import com.solbenix.baselibs.http.ProgressObserver;
import com.solbenix.baselibs.http.SchedulerHelper;
import com.solbenix.store.activity.PickUpPartnerActivity;
import com.solbenix.store.api.Api;
import com.solbenix.store.entity.OrderPickUpBean;
import com.solbenix.store.entity.PickUpStateBean;

public class PickUpPartnerPresenter extends XPresent<PickUpPartnerActivity> {

    public void requestStorePickUp() {
        Api.getApiService().apiOrderPickUp()
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver<BaseResponse<OrderPickUpBean>>(new OnResponseListener<BaseResponse<OrderPickUpBean>>() {
                    @Override
                    public void onNext(BaseResponse<OrderPickUpBean> returnsInfoBeanBaseResponse) {
                        if (getV() == null) {
                            return;
                        }
                        // A null response is dropped, but null data inside it is passed on to
                        // responseOrderPickUp.
                        if (returnsInfoBeanBaseResponse != null) {
                            getV().responseOrderPickUp(returnsInfoBeanBaseResponse.getData());
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (getV() == null) {
                            return;
                        }
                        getV().showErrorView(e.getMessage());
                    }
                }));
    }

    /**
     * Success is any emitted response; the body is not read, so the view learns only that the post
     * went through.
     */
    public void requestPickUp(PickUpStateBean bean) {
        Api.getApiService().apiPickUpPick(bean)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver<BaseResponse>(getV(), new OnResponseListener<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse returnsInfoBeanBaseResponse) {
                        if (getV() == null) {
                            return;
                        }
                        getV().responsePickUpPick();
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (getV() == null) {
                            return;
                        }
                        // Failures of the posts go to showErrorViewToast instead of the
                        // showErrorView used by the order load.
                        getV().showErrorViewToast(e.getMessage());
                    }
                }, true, false));
    }

    /**
     * Posts the bean to apiPickUpState, the endpoint PickUpPresenter.requestPickUp also uses, and
     * reports success through responsePickUp rather than responsePickUpPick.
     */
    public void requestPickUpCancel(PickUpStateBean bean) {
        Api.getApiService().apiPickUpState(bean)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver<BaseResponse>(getV(), new OnResponseListener<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse returnsInfoBeanBaseResponse) {
                        if (getV() == null) {
                            return;
                        }
                        // As with the other post, the response body is ignored and any emission
                        // counts as success.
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

    /**
     * Empty, so a reload does not refetch the order; requestStorePickUp has to be called again.
     */
    @Override
    public void reload() {

    }
}
