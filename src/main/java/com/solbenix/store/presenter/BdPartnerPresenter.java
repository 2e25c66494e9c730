/*
 * Loads the partner list for an id and remembers that id, so reload repeats the last request. It
 * uses ApiObserver, not ProgressObserver, so no progress flags are passed. The list from
 * ro.getData() goes to the view without a null check. The view must be attached when the request
 * starts.
 */
package com.solbenix.store.presenter;

import com.solbenix.baselibs.base.XPresent;
import com.solbenix.baselibs.http.ApiException;
import com.solbenix.baselibs.http.ApiObserver;
import com.solbenix.baselibs.http.BaseResponse;
import com.solbenix.baselibs.http.OnResponseListener;
import com.solbenix.baselibs.http.SchedulerHelper;
import com.solbenix.store.activity.bd.BDPartnerActivity;
import com.solbenix.store.api.Api;
import com.solbenix.store.entity.PartnerBean;

import java.util.List;

public class BdPartnerPresenter extends XPresent<BDPartnerActivity> {
    /**
     * Null until requestMyPartner runs. A reload before that sends a null id.
     */
    private String id;
    @Override
    public void reload() {
        requestMyPartner(id);
    }


    public void requestMyPartner(String id) {
        // The id is stored before the call, so reload retries it even when this request fails.
        this.id = id;
        Api.getApiService().apiStorePartner(id)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver(new OnResponseListener<BaseResponse<List<PartnerBean.QualifyPartnerVOSDTO>>>() {

                    @Override
                    public void onNext(BaseResponse<List<PartnerBean.QualifyPartnerVOSDTO>> ro) {
                        if (getV() == null) {
                            return;
                        }

                        // The data may be null or empty; responseMyPartner has to cope with both.
                        getV().responseMyPartner(ro.getData());
                    }

                    @Override
                    public void onError(ApiException e) {
                        //错误信息
                        if (getV() == null) {
                            return;
                        }
                        getV().showErrorView(e.getMessage());
                    }
                }));
    }
}
