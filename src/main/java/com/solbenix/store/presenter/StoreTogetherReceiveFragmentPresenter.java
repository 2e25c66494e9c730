/*
 * Loads invite-style member lists and a single retail record for StoreTogetherReceiveFragment.
 * Three list requests each hit a different API endpoint but hand their result to the same
 * two-argument responseGetInvite on the view, along with the caller's isPullToRefresh flag. The
 * retail request uses the one-argument overload and treats one server error code differently from
 * the rest. Every request runs on the helper's scheduler, is bound to the view's lifecycle and
 * drops its result when the view has already detached.
 */
package com.solbenix.store.presenter;

import com.solbenix.baselibs.base.XPresent;
import com.solbenix.baselibs.http.ApiException;
import com.solbenix.baselibs.http.ApiObserver;
import com.solbenix.baselibs.http.BaseResponse;
import com.solbenix.baselibs.http.OnResponseListener;
import com.solbenix.baselibs.http.SchedulerHelper;
import com.solbenix.store.api.Api;
import com.solbenix.store.entity.GetInviteBean;
import com.solbenix.store.fragment.StoreTogetherReceiveFragment;

import java.util.List;

public class StoreTogetherReceiveFragmentPresenter extends XPresent<StoreTogetherReceiveFragment> {

    @Override
    public void reload() {
        // Does not pick a request itself; it asks the view to run requestApi with true, so the
        // view decides which request below is repeated on reload.
        getV().requestApi(true);
    }

    /**
     * getV() is dereferenced while the chain is built, so this must be called while a view is
     * attached; the same holds for every request in this class.
     */
    public void requestGetInvite(boolean isPullToRefresh) {

        Api.getApiService()
                .apiGetInvite()
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver<BaseResponse<List<GetInviteBean>>>(new OnResponseListener<BaseResponse<List<GetInviteBean>>>() {
                    @Override
                    public void onNext(BaseResponse<List<GetInviteBean>> bean) {
                        // A detached view or a null response ends the callback quietly, so nothing
                        // is shown and no error view appears.
                        if (getV() == null || bean == null) {
                            return;
                        }

                        // bean.getData() is passed on as is, so the view can receive a null or
                        // empty list; isPullToRefresh is only carried through so the view can tell
                        // a refresh from a first load.
                        getV().responseGetInvite(isPullToRefresh, bean.getData());
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (getV() == null) {
                            return;
                        }

                        // List failures replace the content with the error view, unlike the toast
                        // used for code 1111 in requestGetRetail.
                        getV().showErrorView(e.getMessage());
                    }
                }));
    }

    /**
     * Same flow as requestGetInvite against a different endpoint; results go to the same view
     * callback, so the view cannot tell which request produced them.
     */
    public void requestInviteRecommendedMember(boolean isPullToRefresh) {

        Api.getApiService()
                .apiInviteRecommendedMember()
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver<BaseResponse<List<GetInviteBean>>>(new OnResponseListener<BaseResponse<List<GetInviteBean>>>() {
                    @Override
                    public void onNext(BaseResponse<List<GetInviteBean>> bean) {
                        if (getV() == null || bean == null) {
                            return;
                        }

                        getV().responseGetInvite(isPullToRefresh, bean.getData());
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
     * Third variant of the same flow; it also reports through responseGetInvite(isPullToRefresh,
     * data).
     */
    public void requestRecommendedMember(boolean isPullToRefresh) {

        Api.getApiService()
                .apiRecommendedMember()
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver<BaseResponse<List<GetInviteBean>>>(new OnResponseListener<BaseResponse<List<GetInviteBean>>>() {
                    @Override
                    public void onNext(BaseResponse<List<GetInviteBean>> bean) {
                        if (getV() == null || bean == null) {
                            return;
                        }

                        getV().responseGetInvite(isPullToRefresh, bean.getData());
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
     * Fetches one GetInviteBean rather than a list and takes no refresh flag, so it reports
     * through the one-argument responseGetInvite.
     */
    public void requestGetRetail() {

        Api.getApiService()
                .apiGetRetail()
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver<BaseResponse<GetInviteBean>>(new OnResponseListener<BaseResponse<GetInviteBean>>() {
                    @Override
                    public void onNext(BaseResponse<GetInviteBean> bean) {
                        if (getV() == null || bean == null) {
                            return;
                        }

                        getV().responseGetInvite(bean.getData());
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (getV() == null) {
                            return;
                        }

                        // Error code 1111 is not shown as a full error view: the message becomes a
                        // toast and the view gets null, as if the request had returned no record.
                        // Any other code shows the error view.
                        if (e.getErrorCode() == 1111) {
                            getV().showErrorViewToast(e.getMessage());
                            getV().responseGetInvite(null);
                        } else {
                            getV().showErrorView(e.getMessage());
                        }
                    }
                }));
    }
}
