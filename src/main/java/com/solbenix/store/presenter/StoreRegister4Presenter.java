/*
 * Drives the payment screen for a deposit order by fetching the order, confirming it, loading its
 * payment methods, starting an online payment and checking the payment result. Each decoded
 * payload goes to a matching response method on the bound activity. Every request runs through
 * SchedulerHelper's scheduler and is bound to the view's lifecycle with bindToLifecycle. The only
 * state kept is the id from the last order fetch, which reload() reuses. The order fetch uses a
 * plain ApiObserver and reports failures on the full error view. The other requests use
 * ProgressObserver and report failures as toasts, and the activity decides the order in which they
 * run.
 */
package com.solbenix.store.presenter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.solbenix.baselibs.base.XPresent;
import com.solbenix.baselibs.http.ApiException;
import com.solbenix.baselibs.http.ApiObserver;
import com.solbenix.baselibs.http.BaseResponse;
import com.solbenix.baselibs.http.OnResponseListener;
import com.solbenix.baselibs.http.ProgressObserver;
import com.solbenix.baselibs.http.SchedulerHelper;
import com.solbenix.store.activity.StoreRegister4Activity;
import com.solbenix.store.api.Api;
import com.solbenix.store.entity.GetOrderBean;
import com.solbenix.store.entity.PayResultBean;
import com.solbenix.store.entity.PaymentBean;
import com.solbenix.store.entity.SureOrderBean;
import com.solbenix.store.entity.ZhongJinBean;

import io.reactivex.rxjava3.core.Observable;

import java.util.concurrent.TimeUnit;

public class StoreRegister4Presenter extends XPresent<StoreRegister4Activity> {
    /**
     * Order id from the last requestGetOrder call. It is null until that call runs, so a reload()
     * before any fetch sends a null id.
     */
    private String id;

    @Override
    public void reload() {
        // Repeats only the order fetch, using the stored id. The confirm, payment and result
        // requests are not repeated here.
        requestGetOrder(id);
    }

    /**
     * 中金支付-订单信息获取
     *
     * @param id 订单Id
     */
    public void requestGetOrder(String id) {
        // The id is stored before the request is made, so if this request fails, reload() retries
        // the same order.
        this.id = id;
        // The second argument fixes the order type to "deposit" for every fetch made by this
        // presenter.
        Api.getApiService().apiGetOrder(id,"deposit")
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver<BaseResponse<GetOrderBean>>(new OnResponseListener<BaseResponse<GetOrderBean>>() {
                    @Override
                    public void onNext(BaseResponse<GetOrderBean> value) {
                        // If the view is gone or the response or its data is null, nothing
                        // happens: the activity gets neither a result nor an error.
                        if (getV() == null || value == null || value.getData() == null) {
                            return;
                        }
                        getV().responseGetOrder(value.getData());
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (getV() == null) {
                            return;
                        }
                        // Unlike the other requests in this class, a failure here replaces the
                        // page with the error view instead of showing a toast.
                        getV().showErrorView(e.getMessage());
                    }
                }));
    }

    /**
     * 中金支付-订单确认
     *
     * @param orderId 订单Id
     */
    public void requestSureOrder(String orderId) {
        // Every observer after this call passes true and false to ProgressObserver.
        // requestPayResult shows that the first flag is the one tied to showing loading.
        Api.getApiService().apiPostOrder(orderId)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver<BaseResponse<SureOrderBean>>(getV(), new OnResponseListener<BaseResponse<SureOrderBean>>() {
                    @Override
                    public void onNext(BaseResponse<SureOrderBean> value) {
                        // Only the view is checked here, so whatever getData() returns, null
                        // included, is passed to responseSureOrder.
                        if (getV() == null) {
                            return;
                        }
                        getV().responseSureOrder(value.getData());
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
     * 中金支付-根据订单查询支付方式
     *
     * @param orderId 订单Id
     */
    public void requestGetPayment(String orderId) {
        Api.getApiService().apiGetPayment(orderId)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver<BaseResponse<PaymentBean>>(getV(), new OnResponseListener<BaseResponse<PaymentBean>>() {
                    @Override
                    public void onNext(BaseResponse<PaymentBean> value) {
                        if (getV() == null || value == null || value.getData() == null) {
                            return;
                        }
                        getV().responsePayment(value.getData());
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
     * 中金支付-在线支付
     *
     * @param paymentId 支付单Id
     * @param payment 结算方式
     */
    public void requestZhongJin(String paymentId, String payment) {
        // The payment value is captured by the callback and handed back to responseZhongJin with
        // the result, so the activity knows which settlement method the returned data belongs to.
        Api.getApiService().apiPayments(paymentId, payment)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver<BaseResponse<ZhongJinBean>>(getV(), new OnResponseListener<BaseResponse<ZhongJinBean>>() {
                    @Override
                    public void onNext(BaseResponse<ZhongJinBean> value) {
                        if (getV() == null || value == null || value.getData() == null) {
                            return;
                        }
                        getV().responseZhongJin(value.getData(),payment);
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
     * 检测支付宝支付是否可用
     *
     * @param context 上下文
     * @return Boolean
     */
    public boolean checkAliPayInstalled(Context context) {
        // Asks the package manager whether any activity can handle a VIEW intent for the payment
        // app's URI. Any exception during parsing or resolving counts as not installed.
        boolean hasInstalled;
        try {
            Uri uri = Uri.parse("alipays://platformapi/startApp");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            hasInstalled = intent.resolveActivity(context.getPackageManager()) != null;
        } catch (Exception e) {
            hasInstalled = false;
        }
        return hasInstalled;
    }

    /**
     * 中金支付-查询订单支付结果
     *
     * @param txSn 交易流水号
     * @param isShow  显示Loading
     */
    public void requestPayResult(String txSn, final boolean isShow) {
        // Each call waits 500 ms before querying by txSn. flatMap replaces the timer's single tick
        // with the API response, so only one result reaches the observer.
        Observable.timer(500, TimeUnit.MILLISECONDS)
                .flatMap(aLong -> Api.getApiService().apiPayResult(txSn))
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver<>(getV(), new OnResponseListener<BaseResponse<PayResultBean>>() {
                    @Override
                    public void onNext(BaseResponse<PayResultBean> value) {
                        // isShow is passed back with the result, so the activity can tell a check
                        // that showed loading from one that did not.
                        getV().responsePayResult(value.getData(), isShow);
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (getV() == null) {
                            return;
                        }
                        getV().showErrorViewToast(e.getMessage());
                    }
                }, isShow, false));
    }

}
