/*
 * Loads the invites list for a given type page by page and hands each page to the recommend
 * fragment with the refresh flag. The fields remember the page index and the last type, which lets
 * reload fetch page 0 again and lets a failed load-more undo its advance.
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
import com.solbenix.store.fragment.MyRecommendFragment;

public class MyRecommendFragmentPresenter extends XPresent<MyRecommendFragment> {

    private int page = 0;
    private int pageSize = 10;
    /**
     * Null until the first non-empty type arrives; a reload before then stops at the empty check.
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
        // E.g. a refresh requests page 0, and two load-mores after it request pages 1 and 2.
        page = isRefresh ? 0 : page + 1;
        Api.getApiService().apiInvites(type, page, pageSize)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver<BaseResponse<InvitesBean>>(new OnResponseListener<BaseResponse<InvitesBean>>() {
                    @Override
                    public void onNext(BaseResponse<InvitesBean> invitesBeanBaseResponse) {
                        // Nothing reaches the view when the response or its data is null.
                        if (getV() == null || null == invitesBeanBaseResponse || invitesBeanBaseResponse.getData() == null) {
                            return;
                        }
                        getV().responseMyRecommendFragment(isRefresh, invitesBeanBaseResponse.getData());
                    }

                    @Override
                    public void onError(ApiException e) {
                        // A failed request for page 2 leaves the index at 1, so the next load-more
                        // asks for page 2 again.
                        if (!isRefresh) page--;
                        if (getV() == null) {
                            return;
                        }
                        getV().showErrorView(e.getMessage());
                    }
                }));
    }
}
