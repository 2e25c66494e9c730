/*
 * Loads paged transaction records from one of two endpoints, apiTransaction or
 * apiTransactionOnline, and hands each page to the record fragment. Both request methods share one
 * page counter and set the reload flag to the source they used, so reload refreshes whichever
 * source was requested last, and a failed load-more steps the shared counter back.
 */
package com.solbenix.store.presenter;

import com.solbenix.baselibs.base.XPresent;
import com.solbenix.baselibs.http.ApiException;
import com.solbenix.baselibs.http.ApiObserver;
import com.solbenix.baselibs.http.BaseResponse;
import com.solbenix.baselibs.http.OnResponseListener;
import com.solbenix.baselibs.http.SchedulerHelper;
import com.solbenix.store.api.Api;
import com.solbenix.store.entity.TransactionBean;
import com.solbenix.store.fragment.MyRecordFragment;

import java.util.List;

/**
 * @Description 交易记录
 */
public class MyRecordFragmentPresenter extends XPresent<MyRecordFragment> {

    private int page = 0;
    private int pageSize = 10;
    /**
     * True after requestTransaction and false after requestTransactionOnline; it starts true, so a
     * reload before any request uses apiTransaction.
     */
    private boolean reload = true;

    @Override
    public void reload() {
        if (reload){
            requestTransaction(true);
        }else {
            requestTransactionOnline(true);
        }
    }

    public void requestTransaction(final boolean isRefresh) {
        // The counter is shared by both sources, so a load-more right after switching source
        // continues the other's count, e.g. page 3 there becomes page 4 here; a refresh resets it
        // to 0 for either one.
        page = isRefresh ? 0 : page + 1;
        reload = true;
        Api.getApiService().apiTransaction(page, pageSize)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver<BaseResponse<List<TransactionBean>>>(new OnResponseListener<BaseResponse<List<TransactionBean>>>() {
                    @Override
                    public void onNext(BaseResponse<List<TransactionBean>> basicResponse) {
                        if (getV() == null) {
                            return;
                        }
                        // Only a null response is dropped; null data inside it is still passed on,
                        // so responseTransaction receives a null list in that case.
                        if (basicResponse != null) {
                            getV().responseTransaction(isRefresh,basicResponse.getData());
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        // Undoes the advance of a failed load-more so the next one asks for the
                        // same page.
                        if (!isRefresh) page--;
                        if (getV() == null) {
                            return;
                        }
                        getV().showErrorView(e.getMessage());
                    }
                }));
    }

    public void requestTransactionOnline(final boolean isRefresh) {
        page = isRefresh ? 0 : page + 1;
        // Marks the online source, so reload calls this method again instead of
        // requestTransaction.
        reload = false;
        Api.getApiService().apiTransactionOnline(page, pageSize)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver<BaseResponse<List<TransactionBean>>>(new OnResponseListener<BaseResponse<List<TransactionBean>>>() {
                    @Override
                    public void onNext(BaseResponse<List<TransactionBean>> basicResponse) {
                        if (getV() == null) {
                            return;
                        }
                        if (basicResponse != null) {
                            getV().responseTransaction(isRefresh,basicResponse.getData());
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (!isRefresh) page--;
                        if (getV() == null) {
                            return;
                        }
                        getV().showErrorView(e.getMessage());
                    }
                }));
    }
}
