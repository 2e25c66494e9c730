/*
 * Pages through attachments for FileShareActivity and takes no store or filter argument. It holds
 * only the page counter. A refresh, including reload(), starts over at page 1, a load-more
 * requests the next page, and a failed load-more restores the counter.
 */
package com.solbenix.store.presenter;

import com.solbenix.baselibs.base.XPresent;
import com.solbenix.baselibs.http.ApiException;
import com.solbenix.baselibs.http.BaseResponse;
import com.solbenix.baselibs.http.OnResponseListener;
import com.solbenix.baselibs.http.ProgressObserver;
import com.solbenix.baselibs.http.SchedulerHelper;
import com.solbenix.store.activity.FileShareActivity;
import com.solbenix.store.api.Api;
import com.solbenix.store.entity.AttachmentBean;

import java.util.List;

public class FileSharePresenter extends XPresent<FileShareActivity> {

    private int pagerNum = 1;

    @Override
    public void reload() {
        requestAttachment(true);
    }

    /**
     * request attachment
     *
     * @param isRefresh isRefresh
     */
    public void requestAttachment(boolean isRefresh) {

        pagerNum = isRefresh ? 1 : pagerNum + 1;
        // Captures the page this request asked for, because a later call may change pagerNum
        // before this one finishes.
        final int page = pagerNum;
        Api.getApiService().apiAttachment(pagerNum)
            .compose(SchedulerHelper.getScheduler())
            .compose(getV().bindToLifecycle())
            .subscribe(new ProgressObserver<>(getV(), new OnResponseListener<BaseResponse<List<AttachmentBean>>>() {
                @Override
                public void onNext(BaseResponse<List<AttachmentBean>> response) {
                    if (getV() == null) {
                        return;
                    }

                    getV().showRefreshView(false);

                    getV().responseAttachment(response.getData(), isRefresh);
                }

                @Override
                public void onError(ApiException e) {
                    // Rolls back only if no newer request has moved the counter. Example: a
                    // load-more for page 3 fails after another load-more has set page 4, so
                    // pagerNum stays at 4 instead of dropping to 3.
                    if (!isRefresh && pagerNum == page) {
                        pagerNum = page - 1;
                    }
                    if (getV() == null) {
                        return;
                    }

                    getV().showRefreshView(false);
                }
            }, isRefresh, false));
    }
}
