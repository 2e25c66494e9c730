/*
 * Backs the super-VIP invite screen with three independent requests: the referral quota with its
 * selectable stores, a share link for a named customer, and binding a super referral code. Each
 * request runs through the shared scheduler and the view's lifecycle binding, then reports to
 * InviteSuperVipActivity. The quota load ends in a full error view on failure, while the other two
 * end in a toast.
 */
package com.solbenix.store.presenter;

import com.solbenix.baselibs.base.XPresent;
import com.solbenix.baselibs.http.ApiException;
import com.solbenix.baselibs.http.ApiObserver;
import com.solbenix.baselibs.http.BaseResponse;
import com.solbenix.baselibs.http.OnResponseListener;
import com.solbenix.baselibs.http.ProgressObserver;
import com.solbenix.baselibs.http.SchedulerHelper;
import com.solbenix.store.activity.InviteSuperVipActivity;
import com.solbenix.store.api.Api;
import com.solbenix.store.entity.BindVipSuperBean;
import com.solbenix.store.entity.LimitMemberBean;
import com.solbenix.store.entity.YouZanInviteBean;

public class InviteSuperVipPresenter extends XPresent<InviteSuperVipActivity> {

    /**
     * Left empty, so calling reload on this presenter sends no request.
     */
    @Override
    public void reload() {

    }

    /**
     * 推荐名额与可选门店
     */
    public void requestLimitMember() {
        // Uses ApiObserver, which is not given the view, while the other two requests here use
        // ProgressObserver with the view.
        Api.getApiService().apiLimitMember()
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver<>(new OnResponseListener<BaseResponse<LimitMemberBean>>() {
                    @Override
                    public void onNext(BaseResponse<LimitMemberBean> baseResponse) {
                        // The result reaches the view only when the view, the response and its
                        // data are all present; otherwise it is dropped without any message.
                        if (getV() == null || baseResponse == null || baseResponse.getData() == null) return;
                        getV().responseLimitMember(baseResponse.getData());
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (getV() == null) return;
                        getV().showErrorView(e.getMessage());
                    }
                }));
    }

    /**
     * 分享详情-有赞分享链接
     * @param name 客户姓名
     * @param mobile 客户手机号
     * @param storeId 门店ID
     */
    public void requestYouzanInvite(String name, String mobile, String storeId) {
        // No argument is checked here. Empty or null values go to the server as they are.
        Api.getApiService().apiYouzanInvite(name, mobile, storeId)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver<>(getV(), new OnResponseListener<BaseResponse<YouZanInviteBean>>() {
                    @Override
                    public void onNext(BaseResponse<YouZanInviteBean> baseResponse) {
                        if (getV() == null) return;
                        // The data is passed on without a null check, so the view gets whatever
                        // getData returns, null included.
                        getV().responseYouzanInvite(baseResponse.getData());
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (getV() == null) return;
                        getV().showErrorViewToast(e.getMessage());
                    }
                }, true, false));
    }

    /**
     * 绑定超级推荐码
     * @param bindVipSuperBean {@link BindVipSuperBean}
     */
    public void requestBindVip(BindVipSuperBean bindVipSuperBean) {
        // The bean is sent as given, and a success carries no data, so the view only learns that
        // binding succeeded.
        Api.getApiService().apiBindVip(bindVipSuperBean)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver<>(getV(), new OnResponseListener<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        if (getV() == null) return;
                        getV().responseBindVip();
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (getV() == null) return;
                        getV().showErrorViewToast(e.getMessage());
                    }
                }, true, false));
    }


}
