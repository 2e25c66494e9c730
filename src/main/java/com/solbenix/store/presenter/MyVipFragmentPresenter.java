/*
 * Loads member lists filtered by category and type a page at a time and passes each page, the
 * response total and the category back to the VIP fragment. The last category and type are stored
 * so reload can fetch page 0 again; a failed load-more steps the page back.
 */
package com.solbenix.store.presenter;

import com.solbenix.baselibs.base.XPresent;
import com.solbenix.baselibs.http.ApiException;
import com.solbenix.baselibs.http.ApiObserver;
import com.solbenix.baselibs.http.BaseResponse;
import com.solbenix.baselibs.http.OnResponseListener;
import com.solbenix.baselibs.http.SchedulerHelper;
import com.solbenix.store.api.Api;
import com.solbenix.store.entity.PartnerVipBean;
import com.solbenix.store.fragment.MyVipFragment;

public class MyVipFragmentPresenter extends XPresent<MyVipFragment> {

    private int page = 0;
    private int pageSize = 10;
    private String type;
    private String category;

    @Override
    public void reload() {
        // Before any request both values are still null and are sent as they are, since this
        // presenter makes no empty check.
        requestMyVipFragment(true, category, type);
    }

    public void requestMyVipFragment(final boolean isRefresh, final String category, String type) {
        this.category = category;
        this.type = type;
        page = isRefresh ? 0 : page + 1;
        Api.getApiService().apiMember(category, type, page, pageSize)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver<BaseResponse<PartnerVipBean>>(new OnResponseListener<BaseResponse<PartnerVipBean>>() {
                    @Override
                    public void onNext(BaseResponse<PartnerVipBean> partnerVipBeanBaseResponse) {
                        if (getV() == null) {
                            return;
                        }
                        if (null != partnerVipBeanBaseResponse) {
                            // Passes the category argument of the call that issued this request,
                            // not the field, so a late reply for an older category still reports
                            // that category.
                            getV().responseMyVipFragment(isRefresh, partnerVipBeanBaseResponse.getData(), partnerVipBeanBaseResponse.getTotal(), category);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        // Keeps the index on the last page that loaded, e.g. a failed request for
                        // page 2 leaves it at 1.
                        if (!isRefresh) page--;
                        if (getV() == null) {
                            return;
                        }
                        getV().showErrorView(e.getMessage());
                    }
                }));
    }
}
