/*
 * Loads one cash-out record, either the latest or the one with a given id, and hands it to the
 * page's responseUserCashOut. Both public entry points store their query in id before funneling
 * into one private request method.
 */
package com.solbenix.store.presenter;

import com.solbenix.baselibs.base.XPresent;
import com.solbenix.baselibs.http.ApiException;
import com.solbenix.baselibs.http.ApiObserver;
import com.solbenix.baselibs.http.BaseResponse;
import com.solbenix.baselibs.http.OnResponseListener;
import com.solbenix.baselibs.http.SchedulerHelper;
import com.solbenix.store.activity.WithdrawalResultActivity;
import com.solbenix.store.api.Api;
import com.solbenix.store.entity.UserCashOutBean;

import io.reactivex.rxjava3.core.Observable;

/**
 * Presenter - 提现结果：无 id 时查最近一次提现，有 id 时查该条记录
 */
public class WithdrawalResultPresenter extends XPresent<WithdrawalResultActivity> {

    /**
     * 上次查询的记录 id，reload() 重复同一查询；null 表示查最近一次
     */
    private String id;

    @Override
    public void reload() {
        if (id == null) {
            requestUserCashOut();
        } else {
            requestUserCashOut(id);
        }
    }

    public void requestUserCashOut() {
        // Clearing id matters: after a query by id, a later latest query would otherwise make
        // reload fetch the old record.
        this.id = null;
        request(Api.getApiService().apiUserCashOut());
    }

    public void requestUserCashOut(String id) {
        this.id = id;
        request(Api.getApiService().apiUserCashOut(id));
    }

    /**
     * 页面自己显示加载状态，这里不弹加载框
     */
    private void request(Observable<BaseResponse<UserCashOutBean>> observable) {
        // getV() is used while building the chain, so a page must be attached; failures switch the
        // page to its error view.
        observable.compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver<BaseResponse<UserCashOutBean>>(new OnResponseListener<BaseResponse<UserCashOutBean>>() {
                    @Override
                    public void onNext(BaseResponse<UserCashOutBean> response) {
                        if (getV() == null) {
                            return;
                        }

                        // getData() is passed on as is, including null.
                        getV().responseUserCashOut(response.getData());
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
}
