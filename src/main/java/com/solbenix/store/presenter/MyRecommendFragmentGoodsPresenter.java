/*
 * Fetches the invites list for one type a page at a time and passes each page to the goods
 * recommend fragment, along with whether it replaces or extends the list. The page index and the
 * last type are kept in fields, so reload can ask for page 0 of the same type and a failed
 * load-more can step the index back.
 */
package com.solbenix.store.presenter;

import android.text.TextUtils;

import com.solbenix.baselibs.base.XPresent;
import com.solbenix.baselibs.http.ApiException;
import com.solbenix.baselibs.http.ApiObserver;
import com.solbenix.baselibs.http.BaseResponse;
import com.solbenix.baselibs.http.OnResponseListener;
import com.solbenix.baselibs.http.SchedulerHelper;
import com.solbenix.store.api.Api;
import com.solbenix.store.entity.InvitesBean;
import com.solbenix.store.fragment.MyRecommendGoodsFragment;

public class MyRecommendFragmentGoodsPresenter extends XPresent<MyRecommendGoodsFragment> {

    private int page = 0;
    private int pageSize = 10;
    /**
     * Stays null until a non-empty type is requested, so a reload before that returns early at the
     * empty check below.
     */
    private String type;

    @Override
    public void reload() {
        requestMyRecommendFragment(true, type);
    }

    /**
     * 我的推荐
     */
    public void requestMyRecommendFragment(final boolean isRefresh, String type) {
        if (TextUtils.isEmpty(type)) {
            return;
        }
        this.type = type;
        // A refresh restarts at 0; otherwise the index advances, e.g. after pages 0 and 1 a
        // load-more asks for page 2 with 10 items.
        page = isRefresh ? 0 : page + 1;
        Api.getApiService().apiInvites(type, page, pageSize)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver<BaseResponse<InvitesBean>>(new OnResponseListener<BaseResponse<InvitesBean>>() {
                    @Override
                    public void onNext(BaseResponse<InvitesBean> invitesBeanBaseResponse) {
                        // A null body or null data is dropped without any call to the view.
                        if (getV() == null || null == invitesBeanBaseResponse || invitesBeanBaseResponse.getData() == null) {
                            return;
                        }
                        getV().responseMyRecommendFragment(isRefresh, invitesBeanBaseResponse.getData());
                    }

                    @Override
                    public void onError(ApiException e) {
                        // Rolls back a failed load-more so the next one retries the same page.
                        if (!isRefresh) page--;
                        if (getV() == null) {
                            return;
                        }
                        getV().showErrorView(e.getMessage());
                    }
                }));
    }
}
