/*
 * Drives the cash-out page: it loads the user's bank cards into the page, uploads an invoice file
 * as a multipart POST, and submits the cash-out request. The two API calls go through
 * Api.getApiService() with the shared scheduler and the page lifecycle, while the upload uses its
 * own OkHttpClient and callback. Each result reaches the page only while getV() still returns one,
 * and a good upload reply goes to responseUpload together with the cashOutBane the upload was
 * given.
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
import com.solbenix.baselibs.imageloader.ImageFileCropEngine;
import com.solbenix.baselibs.utils.ContentUriUtil;
import com.solbenix.baselibs.utils.KLog;
import com.solbenix.baselibs.utils.ParseUtils;
import com.solbenix.store.activity.WithdrawalActivity;
import com.solbenix.store.api.Api;
import com.solbenix.store.entity.BankCardBean;
import com.solbenix.store.entity.PrivateFileBean;
import com.solbenix.store.entity.UserCashOutBane;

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

/**
 * Presenter - 提现：银行卡列表、上传发票、提交提现申请
 */
public class WithdrawalPresenter extends XPresent<WithdrawalActivity> {

    /**
     * Created on the first getImageFileCropEngine call and then reused for the presenter's life.
     */
    private ImageFileCropEngine imageFileCropEngine;

    @Override
    public void reload() {
        // Reload repeats only the bank card query; a failed upload or submission is not retried
        // from here.
        requestUserBank();
    }

    public ImageFileCropEngine getImageFileCropEngine() {
        if (imageFileCropEngine == null)
            imageFileCropEngine = new ImageFileCropEngine();
        return imageFileCropEngine;
    }

    /**
     * 银行卡列表，页面自己显示加载状态，这里不弹加载框
     */
    public void requestUserBank() {
        // getV() is dereferenced while building the chain, so this must be called while a page is
        // attached.
        Api.getApiService()
                .apiUserBank()
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver<BaseResponse<List<BankCardBean>>>(new OnResponseListener<BaseResponse<List<BankCardBean>>>() {
                    @Override
                    public void onNext(BaseResponse<List<BankCardBean>> response) {
                        if (getV() == null) {
                            return;
                        }

                        getV().responseUserBank(response.getData());
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (getV() == null) {
                            return;
                        }

                        // A load failure switches the page to its error view, unlike a failed
                        // submission, which only toasts.
                        getV().showErrorView(e.getMessage());
                    }
                }));
    }

    /**
     * 提交提现申请，失败只提示，不切换页面状态
     */
    public void requestUserCashOut(UserCashOutBane cashOutBane) {
        Api.getApiService()
                .apiUserCashOut(cashOutBane)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver<>(getV(), new OnResponseListener<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse response) {
                        if (getV() == null) {
                            return;
                        }

                        // The response body is not read; any successful reply counts as submitted.
                        getV().responseUserCashOut();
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
     * 上传发票（文件或照片）到私有文件接口，成功后 responseUpload 带回路径并继续提交。
     * OkHttp 的回调在后台线程，页面销毁后取消请求。
     */
    public void requestUpload(String mUrl, Activity context, UserCashOutBane cashOutBane) {
        getV().showLoading();
        if (mUrl.contains("content://")) {
            mUrl = ContentUriUtil.getPath(context, Uri.parse(mUrl));
        }
        File file = new File(mUrl);
        // A fresh client with default settings is built for each upload.
        OkHttpClient okHttpClient = new OkHttpClient();
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The form carries three parts: a fixed category, a fixed file_name, and the file under
        // its name on disk.
        MultipartBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("category", "invoice_file")
                .addFormDataPart("file_name", "user_cash_out")
                .addFormDataPart("file", file.getName(), requestBody)
                .build();
        // With no cached host a fixed upload address is used; otherwise the path is appended with
        // no slash of its own, so the cached host must end with one, e.g. a host ending in "/"
        // yields host + "v1/upload/private_file".
        String url = TextUtils.isEmpty(CacheHelper.getInstance().getApiHost()) ? "https://upload-api.example/v1/upload/private_file" : CacheHelper.getInstance().getApiHost() + "v1/upload/private_file";
        KLog.e(url);
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // After the activity is gone nothing is shown; otherwise a fixed failure toast
                // appears.
                if (context.isDestroyed()) {
                    call.cancel();
                } else if (getV() != null) {
                    getV().showErrorViewToast("上传失败");
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read once into a string, and it is parsed before the activity check
                // below.
                String string = response.body().string();
                KLog.e(string);
                PrivateFileBean privateFileBean = ParseUtils.fromJson(string, PrivateFileBean.class);
                if (context.isDestroyed()) {
                    call.cancel();
                    return;
                }
                if (getV() == null) {
                    return;
                }
                // A reply that does not parse into PrivateFileBean gets a fixed failure toast.
                if (privateFileBean == null) {
                    getV().showErrorViewToast("上传失败");
                    return;
                }
                // 成功需要 code 为 "0000" 且返回了路径
                if (TextUtils.equals(privateFileBean.getCode(), "0000") && privateFileBean.getData() != null
                        && !TextUtils.isEmpty(privateFileBean.getData().getPath())) {
                    getV().responseUpload(privateFileBean, cashOutBane);
                } else {
                    // Any other code, or code "0000" without data or path, shows the server's
                    // message.
                    getV().showErrorViewToast(privateFileBean.getMessage());
                }
            }
        });
    }
}
