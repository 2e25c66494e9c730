/*
 * Serves the store edit screen: it saves an edited store and uploads a logo image. The save uses
 * the shared API service with scheduling and lifecycle binding, then reports success or a toast
 * error to the activity. The upload builds an OkHttp multipart form for the general file endpoint
 * on the cached host and hands the parsed result, together with the caller's store bean, back to
 * the activity. reload does nothing, so this screen loads no data of its own.
 */
package com.solbenix.store.presenter;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import com.solbenix.baselibs.base.XPresent;
import com.solbenix.baselibs.cache.CacheHelper;
import com.solbenix.baselibs.http.ApiException;
import com.solbenix.baselibs.http.BaseResponse;
import com.solbenix.baselibs.http.OnResponseListener;
import com.solbenix.baselibs.http.ProgressObserver;
import com.solbenix.baselibs.http.SchedulerHelper;
import com.solbenix.baselibs.imageloader.ImageFileCropEngine;
import com.solbenix.baselibs.utils.ContentUriUtil;
import com.solbenix.baselibs.utils.KLog;
import com.solbenix.baselibs.utils.ParseUtils;
import com.solbenix.store.activity.StoreEditActivity;
import com.solbenix.store.api.Api;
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

public class StoreEditPresenter extends XPresent<StoreEditActivity> {

    private ImageFileCropEngine imageFileCropEngine;

    /**
     * Lazily builds one crop engine and returns that same instance on each later call.
     */
    public ImageFileCropEngine getImageFileCropEngine() {
        if (imageFileCropEngine == null)
            imageFileCropEngine = new ImageFileCropEngine();
        return imageFileCropEngine;
    }

    /**
     * Must be called while the view is attached, since getV() is used to bind the lifecycle before
     * any null check; the reply's StoreBean is ignored.
     */
    public void requestUpdateStore(StoreBean storeBean) {
        Api.getApiService()
                .apiUpdateStore(storeBean)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver<>(getV(), new OnResponseListener<BaseResponse<StoreBean>>() {
                    @Override
                    public void onNext(BaseResponse<StoreBean> o) {
                        if (getV() == null) return;
                        getV().responseUpdateStore();
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (getV() == null) return;
                        getV().showErrorViewToast(e.getMessage());
                    }
                }, true, false));
    }

    /**
     * Left empty: there is nothing to refetch, because the screen only edits the bean it was
     * given.
     */
    @Override
    public void reload() {

    }

    /**
     * Uploads the file at path as the logo and returns the parsed result with storeBeanSource to
     * responseUpload. The activity is kept for content-URI resolution and for the destroyed checks
     * inside the callbacks.
     */
    public void requestUpload(String path, Activity context, StoreBean storeBeanSource) {
        // Turns a content URI into a filesystem path so the File below can be read; other paths
        // are used as given.
        if (path.contains("content://"))
            path = ContentUriUtil.getPath(context, Uri.parse(path));
        File file = new File(path);
        OkHttpClient okHttpClient = new OkHttpClient();
        final RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // Same form layout as the other uploads, differing only in the logo category.
        MultipartBody.Builder multibodyBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        MultipartBody multipartBody = multibodyBuilder
                .addFormDataPart("category", "logo")
                .addFormDataPart("file_name", "store")
                .addFormDataPart("file", file.getName(), requestBody)
                .build();
        // The cached host must end in a slash because the path is joined without one; a null or
        // empty host selects the built-in default.
        Request request = new Request.Builder()
                .url(TextUtils.isEmpty(CacheHelper.getInstance().getApiHost()) ? "https://api.example/v1/upload/file" :
                        CacheHelper.getInstance().getApiHost() + "v1/upload/file")
                .post(multipartBody)
                .build();
        KLog.e(TextUtils.isEmpty(CacheHelper.getInstance().getApiHost()) ? "https://api.example/v1/upload/file" :
                CacheHelper.getInstance().getApiHost()  + "v1/upload/file");
        // Both callbacks run on an OkHttp worker thread once the request completes or fails.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // After the activity is destroyed the call is cancelled and nothing is reported.
                if (context.isDestroyed()) {
                    call.cancel();
                    return;
                }
                if (getV() == null) return;
                getV().showErrorViewToast("上传失败");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read whatever the HTTP status and then parsed below.
                String json = response.body().string();
                KLog.e(json);
                PrivateFileBean bean = ParseUtils.fromJson(json, PrivateFileBean.class);
                // When parsing yields null, the fixed failure toast is shown only if the activity
                // is alive and the view attached; otherwise the callback just returns.
                if (bean == null) {
                    if (!context.isDestroyed() && getV() != null)
                        getV().showErrorViewToast("上传失败");
                    return;
                }
                // Only code "0000" reaches success; other codes show the server's message.
                if (TextUtils.equals(bean.getCode(), "0000")) {
                    // A success code without data or with an empty path is reported as failure, so
                    // responseUpload always receives a path.
                    if (bean.getData() == null || TextUtils.isEmpty(bean.getData().getPath())) {
                        if (context.isDestroyed()) {
                            call.cancel();
                            return;
                        }
                        if (getV() != null)
                            getV().showErrorViewToast(bean.getMessage());
                        return;
                    }
                    if (context.isDestroyed()) {
                        call.cancel();
                        return;
                    }
                    if (getV() == null) return;
                    // The caller's bean is passed back as is, letting the activity attach the
                    // uploaded logo to it.
                    getV().responseUpload(bean, storeBeanSource);
                } else {
                    if (context.isDestroyed()) {
                        call.cancel();
                        return;
                    }
                    if (getV() != null)
                        getV().showErrorViewToast(bean.getMessage());
                }
            }
        });
    }
}
