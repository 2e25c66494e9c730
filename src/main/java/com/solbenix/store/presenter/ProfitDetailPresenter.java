/*
 * Loads paged income records for the profit detail screen, filtered by category and date, and
 * hands each page to the view through responseApiData together with the refresh flag.
 * requestApiData stores the filters so that reload can repeat the same query from the first page.
 * The page counter is shared by all calls: a refresh resets it, a load-more advances it, and a
 * failed load-more steps it back. Failures are shown through showErrorView.
 */
package com.solbenix.store.presenter;

import com.solbenix.baselibs.base.XPresent;
import com.solbenix.baselibs.http.ApiException;
import com.solbenix.baselibs.http.ApiObserver;
import com.solbenix.baselibs.http.BaseResponse;
import com.solbenix.baselibs.http.OnResponseListener;
import com.solbenix.baselibs.http.SchedulerHelper;
import com.solbenix.store.activity.ProfitDetailActivity;
import com.solbenix.store.api.Api;
import com.solbenix.store.entity.IncomeBean;

public class ProfitDetailPresenter extends XPresent<ProfitDetailActivity> {

    /**
     * Zero-based page index sent to the API, so 0 is the first page.
     */
    private int page = 0;
    private int pageSize = 10;

    private String category, date;

    @Override
    public void reload() {
        // Repeats the last query from page 0. Before any requestApiData call, both filters are
        // still null and are sent as null.
        requestApiData(true, category, date);
    }


    public void requestApiData(boolean isRefresh, String category, String date) {
        this.category = category;
        this.date = date;
        if (isRefresh) {
            page = 0;
        } else {
            // For example, after a refresh (page 0), two load-more calls request pages 1 and 2.
            page++;
        }

        Api.getApiService().apiIncome(category, date, page, pageSize)
                .compose(SchedulerHelper.<BaseResponse<IncomeBean>>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver<>(new OnResponseListener<BaseResponse<IncomeBean>>() {

                    @Override
                    public void onNext(BaseResponse<IncomeBean> data) {
                        // The view may have detached by the time the response arrives, so the
                        // result is dropped.
                        if (getV() == null) {
                            return;
                        }
                        if (data != null) {
                            getV().responseApiData(isRefresh, data.getData());
                        }
                    }

                    @Override
                    public void onError(ApiException exception) {
                        if (!isRefresh) {
                            // Undoes the increment so the next load-more retries the same page
                            // instead of skipping it. For example, a failed page 2 leaves page at
                            // 1, and the next load-more asks for 2 again.
                            page--;
                        }
                        if (getV() == null) {
                            return;
                        }
                        getV().showErrorView(exception.getMessage());
                    }
                }));
    }
}
