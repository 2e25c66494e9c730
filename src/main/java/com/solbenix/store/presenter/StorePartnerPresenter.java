/*
 * Loads and manages the partner list: it fetches partners for a time value, and either updates a
 * partner with a reason or deletes one by id. Each call goes through the shared API service with
 * SchedulerHelper scheduling and lifecycle binding. Update and delete both report success through
 * the same responsePutDelete callback. The last requested time is kept so a reload repeats the
 * same query.
 */
package com.solbenix.store.presenter;

import com.solbenix.baselibs.base.XPresent;
import com.solbenix.baselibs.http.ApiException;
import com.solbenix.baselibs.http.ApiObserver;
import com.solbenix.baselibs.http.BaseResponse;
import com.solbenix.baselibs.http.OnResponseListener;
import com.solbenix.baselibs.http.ProgressObserver;
import com.solbenix.baselibs.http.SchedulerHelper;
import com.solbenix.store.activity.StorePartnerActivity;
import com.solbenix.store.api.Api;
import com.solbenix.store.entity.PartnerBean;

public class StorePartnerPresenter extends XPresent<StorePartnerActivity> {

    /**
     * Last time passed to requestMyPartner; stays null until the first request.
     */
    private String time;

    @Override
    public void reload() {
        // Repeats the last query; if no request has been made yet, null is sent as the time.
        requestMyPartner(time);
    }

    public void requestMyPartner(String time) {
        // Stored before the request is sent, so a reload after a failed fetch retries the same
        // time.
        this.time = time;
        // getV() is used here before any null check, so the view must be attached when this runs.
        Api.getApiService()
                .apiPartner(time)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver<>(new OnResponseListener<BaseResponse<PartnerBean>>() {
                    @Override
                    public void onNext(BaseResponse<PartnerBean> o) {
                        if (getV() == null) return;
                        if (o != null && o.getData() != null) {
                            // Replies with no data are skipped, so responseMyPartner never
                            // receives null.
                            getV().responseMyPartner(o.getData());
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (getV() == null) return;
                        getV().showErrorView(e.getMessage());
                    }
                }));
    }

    /**
     * Sends the user id and reason; the reply body is not read, and failures are shown as a toast
     * instead of the full error view.
     */
    public void requestPutPartner(String userId, String reason) {
        Api.getApiService()
                .apiPutPartner(userId, reason)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver<>(getV(), new OnResponseListener<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse o) {
                        if (getV() == null) return;
                        // Shares the success callback with delete, so the activity cannot tell
                        // which of the two finished.
                        getV().responsePutDelete();
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (getV() == null) return;
                        getV().showErrorViewToast(e.getMessage());
                    }
                }, true, false));
    }

    /**
     * Deletes by id with the same progress observer and toast error handling as the update above.
     */
    public void requestDeletePartner(String id) {
        Api.getApiService()
                .apiDeletePartner(id)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver<>(getV(), new OnResponseListener<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse o) {
                        if (getV() == null) return;
                        getV().responsePutDelete();
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (getV() == null) return;
                        getV().showErrorViewToast(e.getMessage());
                    }
                }, true, false));
    }

}
