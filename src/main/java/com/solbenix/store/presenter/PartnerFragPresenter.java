/*
 * Handles the unbind and application requests for the partner fragment, using the same api calls
 * and success callbacks as the activity-side presenter. It keeps no state. The progress observer
 * is given the fragment's context rather than the view itself. Each failure is shown as a short
 * toast of the exception's message.
 */
package com.solbenix.store.presenter;

import android.text.TextUtils;
import android.widget.Toast;

import com.solbenix.baselibs.base.XPresent;
import com.solbenix.baselibs.http.ApiException;
import com.solbenix.baselibs.http.BaseResponse;
import com.solbenix.baselibs.http.OnResponseListener;
import com.solbenix.baselibs.http.ProgressObserver;
import com.solbenix.baselibs.http.SchedulerHelper;
import com.solbenix.store.api.Api;
import com.solbenix.store.entity.PartnerAttachmentsBean;
import com.solbenix.store.fragment.PartnerFragment;

public class PartnerFragPresenter extends XPresent<PartnerFragment> {


    public void requestUnboundPartner(String storePartnerApplicationId, String storeOwnerId) {
        // If either id is empty, the method returns before any request, so the fragment gets
        // neither a callback nor a toast.
        if(TextUtils.isEmpty(storeOwnerId)||TextUtils.isEmpty(storePartnerApplicationId)){
            return;
        }
        Api.getApiService().apiUnboundPartner(storePartnerApplicationId,storeOwnerId).compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver<>(getV().getContext(), new OnResponseListener<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse response) {
                        if (getV() == null) return;
                        getV().responseUnboundPartner("解除绑定成功");
                    }

                    @Override
                    public void onError(ApiException e) {
                        // This check comes before getContext(), since the fragment may be gone
                        // when the error arrives and the toast needs its context.
                        if (getV() == null) return;
                        Toast.makeText(getV().getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }, true, false));
    }

    public void requestPartnerApplication(PartnerAttachmentsBean partnerAttachmentsBean) {
        // A null bean is dropped without a request. Otherwise the whole bean is passed to
        // apiPartnerApplication as it is, and only completion, not the response body, reaches the
        // fragment.
        if (partnerAttachmentsBean == null) return;

        Api.getApiService().apiPartnerApplication(partnerAttachmentsBean).compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver<>(getV().getContext(), new OnResponseListener<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse response) {
                        if (getV() == null) return;
                        getV().responsePartnerApplication();
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (getV() == null) return;
                        Toast.makeText(getV().getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }, true, false));

    }



}
