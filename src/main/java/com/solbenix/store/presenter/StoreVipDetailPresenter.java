/*
 * Drives the VIP member detail screen: it loads one member, uploads a local file as a private
 * invoice file, and then posts a payment that refers to that file. The member load and the payment
 * go through the shared Retrofit-style API and the helper's scheduler; the upload builds its own
 * OkHttp multipart request. The intended order is requestUpload, whose success reaches the view's
 * responseUpload with the userId and loan amount carried through, and then requestPostPayment. The
 * last requested userId is kept so reload can repeat the member load.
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
import com.solbenix.store.activity.StoreVipDetailActivity;
import com.solbenix.store.api.Api;
import com.solbenix.store.entity.GetMemberBean;
import com.solbenix.store.entity.PrivateFileBean;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class StoreVipDetailPresenter extends XPresent<StoreVipDetailActivity> {

    /**
     * Set only by requestGetMember; until the first call it is null, and reload then requests with
     * a null id.
     */
    private String userId;

    @Override
    public void reload() {
        // Repeats the member load for the last id passed to requestGetMember.
        requestGetMember(userId);
    }

    public void requestGetMember(String userId) {
        // Stored before the request is made, so a failed load can still be retried through reload
        // with the same id.
        this.userId = userId;
        Api.getApiService()
                .apiGetMember(userId)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver<BaseResponse<GetMemberBean>>(new OnResponseListener<BaseResponse<GetMemberBean>>() {
                    @Override
                    public void onNext(BaseResponse<GetMemberBean> bean) {
                        if (getV() == null || bean == null) {
                            return;
                        }

                        getV().responseGetMember(bean.getData());
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (getV() == null) {
                            return;
                        }

                        // A failed member load shows the full error view, while upload and payment
                        // failures only toast.
                        getV().showErrorView(e.getMessage());
                    }
                }));
    }


    /**
     * userId and loan_amount are not sent with the upload; they are handed back through
     * responseUpload so the next step (requestPostPayment) can use them.
     */
    public void requestUpload(String mUrl, Activity context, String userId, String
            loan_amount) {
        getV().showLoading();
        if (mUrl.contains("content://")) {
            mUrl = ContentUriUtil.getPath(context, Uri.parse(mUrl));
        }
        File file = new File(mUrl);
        OkHttpClient okHttpClient = new OkHttpClient();
        // The whole file becomes the body of the file part; the form also carries fixed category
        // and file_name fields.
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("category", "invoice_file")
                .addFormDataPart("file_name", "user_cash_out")
                .addFormDataPart("file", file.getName(), requestBody)
                .build();
        // With no cached API host a fixed upload address is used; otherwise v1/upload/private_file
        // is appended directly, so the host must end in a slash, for example host h/ gives
        // h/v1/upload/private_file.
        Request request = new Request.Builder()
                .url(TextUtils.isEmpty(CacheHelper.getInstance().getApiHost()) ? "https://upload-api.example/v1/upload/private_file" : CacheHelper.getInstance().getApiHost() + "v1/upload/private_file")
                .post(body)
                .build();
        // Logs the same address choice the request uses, with the condition written the other way
        // round.
        KLog.e(!TextUtils.isEmpty(CacheHelper.getInstance().getApiHost()) ? CacheHelper.getInstance().getApiHost() + "v1/upload/private_file" : "https://upload-api.example/v1/upload/private_file");
        // OkHttp invokes these callbacks on its own worker thread, and each branch checks that the
        // activity is still alive before touching the view.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A destroyed activity only cancels the call; otherwise a fixed upload-failed
                // toast is shown when a view is attached.
                if (context.isDestroyed()) {
                    call.cancel();
                } else if (getV() == null)
                    return;
                else {
                    getV().showErrorViewToast("上传失败");
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read into one string before parsing, so it is consumed here and can
                // be logged and parsed from the same value.
                String string = response.body().string();
                KLog.e(string);
                PrivateFileBean privateFileBean = ParseUtils.fromJson(string, PrivateFileBean.class);
                // An unparsable body is reported with the same fixed failure toast as a network
                // failure.
                if (privateFileBean == null) {
                    if (!context.isDestroyed() && getV() != null)
                        getV().showErrorViewToast("上传失败");
                    return;
                }
                // Only code 0000 counts as success; any other code shows the server's own message.
                if (TextUtils.equals(privateFileBean.getCode(), "0000")) {
                    // Even with code 0000, a missing data object or an empty path is treated as
                    // failure and shows the server message.
                    if (privateFileBean.getData() == null || TextUtils.isEmpty(privateFileBean.getData().getPath())) {
                        if (context.isDestroyed()) {
                            call.cancel();
                        } else {
                            if (getV() != null)
                                getV().showErrorViewToast(privateFileBean.getMessage());
                        }
                    } else {
                        if (context.isDestroyed()) {
                            call.cancel();
                            return;
                        } else if (getV() == null) {
                            return;
                        }
                        // Success hands the whole parsed bean back with the userId and amount
                        // carried through from the call.
                        getV().responseUpload(privateFileBean, userId, loan_amount);
                    }
                } else {
                    if (context.isDestroyed()) {
                        call.cancel();
                    } else {
                        if (getV() != null)
                            getV().showErrorViewToast(privateFileBean.getMessage());
                    }
                }

            }
        });
    }

    public void requestPostPayment(String userId, String loanAmount, String file, String
            category) {

        // The success body is not read; any successful response just signals responsePostPayment.
        Api.getApiService()
                .apiPostPayment(userId, loanAmount, file, category)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver<>(getV(), new OnResponseListener<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse bean) {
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
}
