/*
 * Loads order lists for a category and a phone number page by page and passes each page to the pay
 * detail activity. The last phone and category are kept in fields so reload fetches page 0 of the
 * same query, and a failed load-more rolls the page index back but never below 0.
 */
package com.solbenix.store.presenter;

import com.solbenix.baselibs.base.XPresent;
import com.solbenix.baselibs.http.ApiException;
import com.solbenix.baselibs.http.ApiObserver;
import com.solbenix.baselibs.http.BaseResponse;
import com.solbenix.baselibs.http.OnResponseListener;
import com.solbenix.baselibs.http.SchedulerHelper;
import com.solbenix.store.activity.PayDetailActivity;
import com.solbenix.store.api.Api;
import com.solbenix.store.entity.OrdersBean;

/**
 * @Description 商品调单
 */
public class PayDetailPresenter extends XPresent<PayDetailActivity> {

    private int page = 0;
    private int pageSize = 10;
    private String phone;
    private String category;

    @Override
    public void reload() {
        requestPayDetail(true,phone, category);
    }

    public void requestPayDetail(final boolean isRefresh, String phone, String category) {
        this.phone = phone;
        this.category = category;
        page = isRefresh ? 0 : page + 1;
        // The API takes category before phone, the reverse of this method's parameter order.
        Api.getApiService().apiGetOrders(category, phone, page, pageSize)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver<BaseResponse<OrdersBean>>(new OnResponseListener<BaseResponse<OrdersBean>>() {
                    @Override
                    public void onNext(BaseResponse<OrdersBean> basicResponse) {
                        if (getV() == null) {
                            return;
                        }
                        // Null data inside a non-null response is still forwarded to the view.
                        if (basicResponse != null) {
                            getV().responsePayDetail(isRefresh,basicResponse.getData());
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        // The page > 0 guard holds the index at 0; e.g. if a refresh reset it
                        // while a load-more was pending, that load-more's failure leaves 0 and the
                        // next load-more asks for page 1.
                        if (!isRefresh && page > 0) {
                            page--;
                        }
                        if (getV() == null) {
                            return;
                        }
                        getV().showErrorView(e.getMessage());
                    }
                }));
    }
}
