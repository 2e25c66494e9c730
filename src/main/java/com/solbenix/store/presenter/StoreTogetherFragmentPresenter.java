/*
 * Backs the instalment-payment fragment and offers three kinds of work. Four paged list queries
 * all deliver StoreInviteBean lists to the same responseStoreInvite callback. A repayment
 * submission goes through the API service. A receipt upload is made directly with OkHttp. The four
 * list methods share one page counter and page size, so calling a different list without a refresh
 * continues from whatever page the previous list reached. requestUpload hands userId and
 * loanAmount back with the uploaded file record through responseUpload; these are the same values
 * requestPostPayment takes along with a file string.
 */
package com.solbenix.store.presenter;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import com.solbenix.baselibs.base.XPresent;
import com.solbenix.baselibs.cache.CacheHelper;
import com.solbenix.baselibs.http.ApiException;
import com.solbenix.baselibs.http.ApiObserver;
import com.solbenix.baselibs.http.BaseResponse;
import com.solbenix.baselibs.http.OnResponseListener;
import com.solbenix.baselibs.http.ProgressObserver;
import com.solbenix.baselibs.http.SchedulerHelper;
import com.solbenix.baselibs.utils.ContentUriUtil;
import com.solbenix.baselibs.utils.KLog;
import com.solbenix.baselibs.utils.ParseUtils;
import com.solbenix.store.api.Api;
import com.solbenix.store.entity.PrivateFileBean;
import com.solbenix.store.entity.StoreInviteBean;
import com.solbenix.store.fragment.StoreTogetherPayFragment;

import java.io.File;
import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class StoreTogetherFragmentPresenter extends XPresent<StoreTogetherPayFragment> {
    /**
     * Zero-based page index shared by all four list methods. A refresh resets it to 0, a load-more
     * increments it before the request, and a failed load-more decrements it again.
     */
    private int page = 0;
    /**
     * Fixed page size of 10, sent with every list request.
     */
    private int pageSize = 10;

    @Override
    public void reload() {
        // The fragment chooses which list query to rerun. Passing true makes that query restart at
        // page 0.
        getV().requestApi(true);
    }

    /**
     * 中金分期-申请人请求联合注册申请
     *
     * @param isRefresh 是否刷新
     */
    public void requestStoreInvite(boolean isRefresh) {
        // Example: a refresh requests page 0, then two load-mores request pages 1 and 2. If page 2
        // fails, onError sets page back to 1, so the next load-more asks for page 2 again.
        page = isRefresh ? 0 : page + 1;
        Api.getApiService().apiStoreInvite(page, pageSize)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver<BaseResponse<List<StoreInviteBean>>>(new OnResponseListener<BaseResponse<List<StoreInviteBean>>>() {
                    @Override
                    public void onNext(BaseResponse<List<StoreInviteBean>> value) {
                        if (getV() == null || value == null) {
                            return;
                        }
                        // isRefresh is passed through so the fragment can tell a first page from a
                        // further page of the same list.
                        getV().responseStoreInvite(isRefresh, value.getData());
                    }

                    @Override
                    public void onError(ApiException e) {
                        // The decrement comes before the view check, so the counter is restored
                        // even when the view is gone. A failed refresh leaves page at 0.
                        if (!isRefresh) page--;
                        if (getV() == null) {
                            return;
                        }
                        getV().showErrorView(e.getMessage());
                    }
                }));
    }

    /**
     * 中金分期-管理后台推荐人邀请人员请求联合注册申请
     *
     * @param isRefresh 是否刷新
     */
    public void requestRecommendedMember(boolean isRefresh) {
        // Uses the same paging steps as requestStoreInvite against the recommended-member
        // endpoint, and moves the same shared counter.
        page = isRefresh ? 0 : page + 1;
        Api.getApiService().apiRecommendedMember(page, pageSize)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver<BaseResponse<List<StoreInviteBean>>>(new OnResponseListener<BaseResponse<List<StoreInviteBean>>>() {
                    @Override
                    public void onNext(BaseResponse<List<StoreInviteBean>> value) {
                        if (getV() == null || value == null) {
                            return;
                        }
                        getV().responseStoreInvite(isRefresh, value.getData());
                    }

                    @Override
                    public void onError(ApiException e) {
                        // Rolls back only a failed load-more, exactly as in requestStoreInvite.
                        if (!isRefresh) page--;
                        if (getV() == null) {
                            return;
                        }
                        getV().showErrorView(e.getMessage());
                    }
                }));
    }

    /**
     * 中金分期-门店上报-邀请店外用户加入门店分期请求联合注册申请
     *
     * @param isRefresh 是否刷新
     */
    public void requestInviteOutside(boolean isRefresh) {
        // Uses the same paging steps for the outside-invitee list. Its results also arrive through
        // responseStoreInvite.
        page = isRefresh ? 0 : page + 1;
        Api.getApiService().apiInviteOutside(page, pageSize)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver<BaseResponse<List<StoreInviteBean>>>(new OnResponseListener<BaseResponse<List<StoreInviteBean>>>() {
                    @Override
                    public void onNext(BaseResponse<List<StoreInviteBean>> value) {
                        if (getV() == null || value == null) {
                            return;
                        }
                        getV().responseStoreInvite(isRefresh, value.getData());
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (!isRefresh) page--;
                        if (getV() == null) {
                            return;
                        }
                        getV().showErrorView(e.getMessage());
                    }
                }));
    }


    /**
     * 中金分期-门店流水分期请求联合注册申请
     *
     * @param isRefresh 是否刷新
     */
    public void requestStoreRetail(boolean isRefresh) {
        // Uses the same paging steps for the store retail list, again sharing page and pageSize
        // with the other three queries.
        page = isRefresh ? 0 : page + 1;
        Api.getApiService().apiStoreRetail(page, pageSize)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver<BaseResponse<List<StoreInviteBean>>>(new OnResponseListener<BaseResponse<List<StoreInviteBean>>>() {
                    @Override
                    public void onNext(BaseResponse<List<StoreInviteBean>> value) {
                        if (getV() == null || value == null) {
                            return;
                        }
                        getV().responseStoreInvite(isRefresh, value.getData());
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (!isRefresh) page--;
                        if (getV() == null) {
                            return;
                        }
                        getV().showErrorView(e.getMessage());
                    }
                }));
    }

    /**
     * 中金分期-还款提交申请
     *
     * @param userId 用户ID
     * @param loanAmount 还款金额
     * @param file 还款凭证文件
     * @param category 分期类型
     */
    public void requestPostPayment(String userId, String loanAmount, String file, String category) {
        // ProgressObserver gets the fragment's Context here, where the other presenters pass the
        // view itself.
        Api.getApiService().apiPostPayment(userId, loanAmount, file, category)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver<BaseResponse>(getV().getContext(), new OnResponseListener<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse value) {
                        if (getV() == null) {
                            return;
                        }
                        getV().responsePostPayment();
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (getV() == null) {
                            return;
                        }
                        getV().showErrorViewToast(e.getMessage());
                    }
                }, true, false));
    }

    /**
     * 上传图片
     *
     * @param filePath   本地图片地址
     * @param context    上下文
     * @param userId     用户id
     * @param loanAmount 金额
     */
    public void requestUpload(String filePath, Activity context, String userId, String loanAmount) {
        // Loading is shown first, before the path is resolved and before the asynchronous call is
        // queued.
        getV().showLoading();
        String path;
        if (filePath.contains("content://")) {
            path = ContentUriUtil.getPath(context, Uri.parse(filePath));
        } else {
            path = filePath;
        }
        File file = new File(path);
        //创建okHttpClient对象
        OkHttpClient mOkHttpClient = new OkHttpClient();

        // The whole file becomes the body of the "file" part. The category and file_name parts are
        // fixed strings.
        RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);

        //创建上传请求Body
        MultipartBody requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("category", "invoice_file")
                .addFormDataPart("file_name", "user_cash_out")
                .addFormDataPart("file", file.getName(), fileBody)
                .build();
        //创建上传请求
        Request request = new Request.Builder()
                .url(TextUtils.isEmpty(CacheHelper.getInstance().getApiHost()) ?
                        "https://api.store.example/v1/upload/private_file" : CacheHelper.getInstance().getApiHost() + "v1/upload/private_file")
                .post(requestBody)
                .build();
        // The endpoint is the cached API host followed directly by the upload path, so a cached
        // host must end with a slash. When no host is cached, a fixed default host is used. The
        // same expression is logged here.
        KLog.e(TextUtils.isEmpty(CacheHelper.getInstance().getApiHost()) ?
                "https://api.store.example/v1/upload/private_file" : CacheHelper.getInstance().getApiHost() + "v1/upload/private_file");
        //新建一个Call
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // If the activity is already destroyed, the call is cancelled and nothing is
                // shown. Otherwise any transport failure becomes the same fixed toast.
                if (context.isDestroyed()) {
                    call.cancel();
                    return;
                }
                if (getV() == null) {
                    return;
                }
                getV().showErrorViewToast("上传失败");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // OkHttp lets the body be read only once, so it is read into a string, logged, and
                // then parsed.
                String result = response.body().string();
                KLog.e(result);
                PrivateFileBean privateFileBean = ParseUtils.fromJson(result, PrivateFileBean.class);
                // A body that cannot be parsed into PrivateFileBean produces the generic failure
                // toast, as a transport failure does.
                if (privateFileBean == null) {
                    if (context.isDestroyed()) {
                        call.cancel();
                        return;
                    }
                    if (getV() != null) {
                        getV().showErrorViewToast("上传失败");
                    }
                    return;
                }
                // An upload succeeds only when the code equals "0000" and the data holds a
                // non-empty path. Every other outcome shows the server's message.
                if (TextUtils.equals(privateFileBean.getCode(), "0000")) {
                    if (privateFileBean.getData() == null || TextUtils.isEmpty(privateFileBean.getData().getPath())) {
                        if (context.isDestroyed()) {
                            call.cancel();
                            return;
                        }
                        if (getV() == null) {
                            return;
                        }
                        getV().showErrorViewToast(privateFileBean.getMessage());
                        return;
                    }
                    // Each branch checks again whether the activity is destroyed before it touches
                    // the view.
                    if (context.isDestroyed()) {
                        call.cancel();
                        return;
                    }
                    if (getV() == null) {
                        return;
                    }
                    // Returns the uploaded file record together with the userId and loanAmount
                    // passed in, so the fragment can continue with both.
                    getV().responseUpload(privateFileBean, userId, loanAmount);
                } else {
                    if (context.isDestroyed()) {
                        call.cancel();
                        return;
                    }
                    if (getV() == null) {
                        return;
                    }
                    getV().showErrorViewToast(privateFileBean.getMessage());
                }
            }
        });
    }
}
