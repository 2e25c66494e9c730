/*
 * Loads one message detail by id and lets the view approve or reject the refund order it concerns,
 * or mark a message as read. requestRetreat remembers the id so that reload can fetch the same
 * detail again. Approve and reject run through ProgressObserver with the view, and both report
 * success through the same responseApprovedRejected callback. Errors from the detail load go to
 * showErrorView, while errors from the three action requests appear as toasts.
 */
package com.solbenix.store.presenter;

import com.solbenix.baselibs.base.XPresent;
import com.solbenix.baselibs.http.ApiException;
import com.solbenix.baselibs.http.ApiObserver;
import com.solbenix.baselibs.http.BaseResponse;
import com.solbenix.baselibs.http.OnResponseListener;
import com.solbenix.baselibs.http.ProgressObserver;
import com.solbenix.baselibs.http.SchedulerHelper;
import com.solbenix.store.activity.RetreatActivity;
import com.solbenix.store.api.Api;
import com.solbenix.store.entity.MsgDetailBean;

public class RetreatPresenter extends XPresent<RetreatActivity> {

    /**
     * Last id passed to requestRetreat. It is null until the first call, so a reload before then
     * requests with null.
     */
    private String id;

    @Override
    public void reload() {
        requestRetreat(id);
    }

    /**
     * 请求消息详情
     */
    public void requestRetreat(String id) {
        this.id = id;
        // Needs an attached view: getV() is dereferenced here to bind the stream to the view's
        // lifecycle, before any null check runs.
        Api.getApiService().apiMessageDetail(id)
                .compose(SchedulerHelper.<BaseResponse<MsgDetailBean>>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver<>(new OnResponseListener<BaseResponse<MsgDetailBean>>() {
                    @Override
                    public void onNext(BaseResponse<MsgDetailBean> data) {
                        // Results that arrive after the view has detached are dropped.
                        if (getV() == null) {
                            return;
                        }
                        getV().responseMessageDetail(data.getData());
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (getV() == null) {
                            return;
                        }
                        // A failed detail load uses the error view rather than a toast, unlike the
                        // action requests below.
                        getV().showErrorView(e.getMessage());

                    }
                }));
    }

    /**
     * 审核退款通过
     */
    public void requestApproved(String orderId) {
        // Sends only the order id. Progress is handled by ProgressObserver, which receives the
        // view and two fixed flags.
        Api.getApiService().apiApproved(orderId)
                .compose(SchedulerHelper.<BaseResponse>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver<>(getV(), new OnResponseListener<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse data) {
                        if (getV() == null) {
                            return;
                        }
                        if (data != null) {
                            // Any non-null response counts as success. Because reject uses the
                            // same callback, the view cannot tell from this call which action
                            // finished.
                            getV().responseApprovedRejected();
                        }
                    }

                    @Override
                    public void onError(ApiException exception) {
                        if (getV() == null) {
                            return;
                        }
                        // Action failures appear as a toast, so the loaded detail stays on screen.
                        getV().showErrorViewToast(exception.getMessage());
                    }
                }, true, false));
    }

    /**
     * 审核退款驳回
     */
    public void requestRejected(String orderId, String reason) {
        // Same flow as requestApproved, but the rejection reason travels with the order id.
        Api.getApiService().apiRejected(orderId, reason)
                .compose(SchedulerHelper.<BaseResponse>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver<>(getV(), new OnResponseListener<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse data) {
                        if (getV() == null) {
                            return;
                        }
                        if (data != null) {
                            getV().responseApprovedRejected();
                        }
                    }

                    @Override
                    public void onError(ApiException exception) {
                        if (getV() == null) {
                            return;
                        }
                        getV().showErrorViewToast(exception.getMessage());
                    }
                }, true, false));
    }

    /**
     * 请求消息已读
     */
    public void requestMessageRead(String msgId) {
        // Marks a message as read in the background, with no progress display. A successful
        // response triggers nothing on the view.
        Api.getApiService().apiMessageRead(msgId)
                .compose(SchedulerHelper.<BaseResponse>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver<>(new OnResponseListener<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse data) {
                        if (getV() == null) {
                            return;
                        }
                        if (data == null) {

                        }
                    }

                    @Override
                    public void onError(ApiException exception) {
                        if (getV() == null) {
                            return;
                        }
                        // Only a failure reaches the user, as a toast.
                        getV().showErrorViewToast(exception.getMessage());
                    }
                }));
    }
}
