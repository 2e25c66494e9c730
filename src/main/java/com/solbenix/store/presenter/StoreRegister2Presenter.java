/*
 * Backs the second registration step: loads configuration data for the form, uploads an image file
 * as a private file, and submits the store. Configuration and submission use the shared Api
 * service with observers bound to the view's lifecycle, while the upload builds its own OkHttp
 * multipart request with an asynchronous Callback. The upload submits nothing further; it returns
 * the parsed file record together with the caller's StoreBean through responseUpload, and reload
 * only repeats the configuration request.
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
import com.solbenix.store.activity.StoreRegister2Activity;
import com.solbenix.store.api.Api;
import com.solbenix.store.entity.ConfigurationBean;
import com.solbenix.store.entity.PrivateFileBean;
import com.solbenix.store.entity.StoreBean;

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

public class StoreRegister2Presenter extends XPresent<StoreRegister2Activity> {


    /**
     * Created on the first getImageFileCropEngine call and reused afterwards.
     */
    private ImageFileCropEngine imageFileCropEngine;

    @Override
    public void reload() {
        requestConfiguration();

    }

    public ImageFileCropEngine getImageFileCropEngine() {
        if (imageFileCropEngine == null) {
            imageFileCropEngine = new ImageFileCropEngine();
        }
        return imageFileCropEngine;
    }

    /**
     * Failures here go to showErrorView, while requestAddStore uses a toast; an empty envelope or
     * missing payload is ignored without any callback.
     */
    public void requestConfiguration() {
        Api.getApiService()
                .apiConfiguration()
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver<>(new OnResponseListener<BaseResponse<ConfigurationBean>>() {
                    @Override
                    public void onNext(BaseResponse<ConfigurationBean> t) {
                        if (getV() == null) {
                            return;
                        }
                        if (t == null) {
                            return;
                        }
                        if (t.getData() == null) {
                            return;
                        }
                        getV().responseConfiguration(t.getData());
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

    public void requestAddStore(StoreBean postBean) {
        Api.getApiService()
                .apiAddStore(postBean)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver<>(getV(), new OnResponseListener<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse t) {
                        if (getV() == null) {
                            return;
                        }
                        getV().responseAddStore();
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

    public void requestUpload(String filePath, Activity context, StoreBean storeBean) {
        if (filePath.contains("content://")) {
            filePath = ContentUriUtil.getPath(context, Uri.parse(filePath));
        }
        File file = new File(filePath);
        // A new client per upload carries only OkHttp defaults, with no interceptors or settings
        // from any other configured client.
        okhttp3.OkHttpClient client = new okhttp3.OkHttpClient();
        RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The category and file_name fields are fixed for this screen; the file part is sent under
        // the file's own name.
        MultipartBody multipartBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("category", "business_license")
                .addFormDataPart("file_name", "store")
                .addFormDataPart("file", file.getName(), fileBody)
                .build();
        // Without a cached API host a fixed default URL is used; otherwise the relative path is
        // appended directly, so a host ending in "/" yields the host plus
        // "v1/upload/private_file", while one without the slash would run the two together.
        Request request = new Request.Builder()
                .url(TextUtils.isEmpty(CacheHelper.getInstance().getApiHost()) ? "https://api.store.example/v1/upload/private_file" : CacheHelper.getInstance().getApiHost() + "v1/upload/private_file")
                .post(multipartBody)
                .build();
        // The URL expression is repeated here for KLog.e, so a change to the rule must be made in
        // both places.
        KLog.e(TextUtils.isEmpty(CacheHelper.getInstance().getApiHost()) ? "https://api.store.example/v1/upload/private_file" : CacheHelper.getInstance().getApiHost() + "v1/upload/private_file");
        // OkHttp runs these callbacks on a background thread, so the view methods below are called
        // off the main thread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A destroyed activity means nobody is waiting for the result, so the call is
                // cancelled and nothing is shown.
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
                // string() consumes the whole body, so it is read once and the same copy is both
                // logged and parsed.
                String json = response.body().string();
                KLog.e(json);
                PrivateFileBean privateFileBean = ParseUtils.fromJson(json, PrivateFileBean.class);
                // A null parse result gets the same fixed failure toast as a network failure,
                // unless the activity is gone or the view detached.
                if (privateFileBean == null) {
                    if (!context.isDestroyed() && getV() != null) {
                        getV().showErrorViewToast("上传失败");
                    }
                    return;
                }
                // Only code "0000" with a non-empty data path reaches responseUpload; any other
                // code, or "0000" with no path, shows the server's message instead.
                if (TextUtils.equals(privateFileBean.getCode(), "0000")) {
                    if (privateFileBean.getData() == null || TextUtils.isEmpty(privateFileBean.getData().getPath())) {
                        if (context.isDestroyed()) {
                            call.cancel();
                            return;
                        }
                        if (getV() != null) {
                            getV().showErrorViewToast(privateFileBean.getMessage());
                        }
                    } else {

                        if (context.isDestroyed()) {
                            call.cancel();
                            return;
                        }
                        if (getV() == null) {
                            return;
                        }
                        getV().responseUpload(privateFileBean, storeBean);
                    }
                } else {
                    if (context.isDestroyed()) {
                        call.cancel();
                        return;
                    }
                    if (getV() != null) {
                        getV().showErrorViewToast(privateFileBean.getMessage());
                    }
                }
            }
        });
    }
}
