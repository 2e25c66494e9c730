/*
 * Fetches the whole list of recommended products in one request and passes it to the product
 * recommend activity; reload repeats the same request, since there is no paging or other state.
 */
package com.solbenix.store.presenter;

import com.solbenix.baselibs.base.XPresent;
import com.solbenix.baselibs.http.ApiException;
import com.solbenix.baselibs.http.ApiObserver;
import com.solbenix.baselibs.http.BaseResponse;
import com.solbenix.baselibs.http.OnResponseListener;
import com.solbenix.baselibs.http.SchedulerHelper;
import com.solbenix.store.activity.ProductRecommActivity;
import com.solbenix.store.api.Api;
import com.solbenix.store.entity.RecommendProductBean;

import java.util.List;

public class ProductRecommPresenter extends XPresent<ProductRecommActivity> {



    @Override
    public void reload() {
        requestRecommendProducts();
    }

    public void requestRecommendProducts() {
        Api.getApiService().apiRecommendProducts()
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver<BaseResponse<List<RecommendProductBean>>>(new OnResponseListener<BaseResponse<List<RecommendProductBean>>>() {

                    @Override
                    public void onNext(BaseResponse<List<RecommendProductBean>> returnsInfoBeanBaseResponse) {
                        if (getV() == null) {
                            return;
                        }
                        if (returnsInfoBeanBaseResponse != null) {
                            // The list goes to the view method named responseStorePickUp; null
                            // data inside a non-null response is passed on unchanged.
                            getV().responseStorePickUp(returnsInfoBeanBaseResponse.getData());
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (getV() == null) {
                            return;
                        }
                        // Failures show the error view with the exception message; a later reload
                        // sends the same request again.
                        getV().showErrorView(e.getMessage());
                    }
                }));
    }


}
