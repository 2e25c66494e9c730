/*
 * Drives the store detail screen: it fetches the current store, saves edits, and uploads a
 * business licence image. Fetch and save go through the shared API service with SchedulerHelper
 * scheduling and lifecycle binding, reporting back through the activity's response methods or
 * error views. The upload posts an OkHttp multipart form to the private-file endpoint on the
 * cached host. It returns the parsed result together with the store bean the caller passed in, so
 * the activity can apply the new file to that bean.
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
import com.solbenix.store.activity.StoreDetailActivity;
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

public class StoreDetailPresenter extends XPresent<StoreDetailActivity> {

    private ImageFileCropEngine imageFileCropEngine;

    /**
     * Builds the crop engine on first use and hands back that one instance from then on.
     */
    public ImageFileCropEngine getImageFileCropEngine() {
        if (imageFileCropEngine == null)
            imageFileCropEngine = new ImageFileCropEngine();
        return imageFileCropEngine;
    }

    @Override
    public void reload() {
        // Reloading the screen means fetching the store again.
        requestSelectStore();
    }

    public void requestSelectStore() {
        // Needs an attached view at call time, since getV() is used before the observer's null
        // checks.
        Api.getApiService()
                .apiSelectStore()
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver<>(new OnResponseListener<BaseResponse<StoreBean>>() {
                    @Override
                    public void onNext(BaseResponse<StoreBean> o) {
                        if (getV() == null) return;
                        // Unlike the configuration fetch elsewhere, a reply without data is
                        // skipped here, so responseSelectStore never receives null.
                        if (o != null && o.getData() != null) {
                            getV().responseSelectStore(o.getData());
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (getV() == null) return;
                        // A failed fetch replaces the screen content with the error view.
                        getV().showErrorView(e.getMessage());
                    }
                }));
    }

    /**
     * Saves the bean; the reply body is not read, only its arrival is signalled through
     * responseUpdateStore, and failures surface as a toast.
     */
    public void requestUpdateStore(StoreBean storeBean) {
        Api.getApiService()
                .apiUpdateStore(storeBean)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver<>(getV(), new OnResponseListener<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse o) {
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
     * Uploads the file at path and, on success, passes the result plus storeBeanSource unchanged
     * to responseUpload. The activity is used for content-URI resolution and for the destroyed
     * checks in both callbacks.
     */
    public void requestUpload(String path, Activity context, StoreBean storeBeanSource) {
        // Content URIs are resolved to a real path first because a File cannot open them.
        if (path.contains("content://"))
            path = ContentUriUtil.getPath(context, Uri.parse(path));
        File file = new File(path);
        OkHttpClient okHttpClient = new OkHttpClient();
        final RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The form names the business_license category and the same file_name as the other
        // uploads, with the file sent under its own name.
        MultipartBody.Builder multibodyBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        MultipartBody multipartBody = multibodyBuilder
                .addFormDataPart("category", "business_license")
                .addFormDataPart("file_name", "store")
                .addFormDataPart("file", file.getName(), requestBody)
                .build();
        // The path is appended straight onto the cached host, so the host needs a trailing slash;
        // with no host cached the built-in default is used.
        Request request = new Request.Builder()
                .url(TextUtils.isEmpty(CacheHelper.getInstance().getApiHost()) ? "https://api.example/v1/upload/private_file" :
                        CacheHelper.getInstance().getApiHost() + "v1/upload/private_file")
                .post(multipartBody)
                .build();
        // Duplicates the URL expression above for logging, so both must stay in step.
        KLog.e(TextUtils.isEmpty(CacheHelper.getInstance().getApiHost()) ? "https://api.example/v1/upload/private_file" :
                CacheHelper.getInstance().getApiHost()  + "v1/upload/private_file");
        // Callbacks arrive on an OkHttp worker thread, not the main thread.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A destroyed activity gets no message; the call is cancelled and the callback
                // exits.
                if (context.isDestroyed()){
                    call.cancel();
                    return;
                }
                if (getV() == null) return;
                getV().showErrorViewToast("上传失败");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Read regardless of HTTP status, so error pages are also handed to the parser.
                String json = response.body().string();
                KLog.e(json);
                PrivateFileBean bean = ParseUtils.fromJson(json, PrivateFileBean.class);
                // A body that parses to null is routed into onFailure with the raw JSON as the
                // exception message, reusing its destroyed check and fixed toast.
                if (bean == null) {
                    onFailure(call, new IOException(json));
                    return;
                }
                // Success requires the exact code "0000"; every other code shows the server's
                // message.
                if (TextUtils.equals(bean.getCode(), "0000")) {
                    // A success code with no data or an empty path is still a failure, shown with
                    // the server's message.
                    if (bean.getData() == null || TextUtils.isEmpty(bean.getData().getPath())) {
                        if (context.isDestroyed()){
                            call.cancel();
                            return;
                        }
                        if (getV() != null)
                            getV().showErrorViewToast(bean.getMessage());
                        return;
                    }
                    if (context.isDestroyed()){
                        call.cancel();
                        return;
                    }
                    if (getV() == null) return;
                    // storeBeanSource is passed back untouched so the activity knows which bean
                    // the uploaded file belongs to.
                    getV().responseUpload(bean, storeBeanSource);
                } else {
                    if (context.isDestroyed()){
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
