/*
 * Backs the booking settings screen with three jobs: loading the service configuration, saving an
 * edited store, and uploading a picked image. The two service calls go through the shared API
 * service, are scheduled by SchedulerHelper and bound to the view's lifecycle, then report through
 * the activity's response methods or its error views. The upload skips that service and builds its
 * own OkHttp multipart request against the cached API host. Every callback checks the activity is
 * alive and the view attached before reporting.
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
import com.solbenix.store.activity.StoreBookingSettingActivity;
import com.solbenix.store.api.Api;
import com.solbenix.store.entity.PrivateFileBean;
import com.solbenix.store.entity.ServiceConfigBean;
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

public class StoreBookingSettingPresenter extends XPresent<StoreBookingSettingActivity> {

    private ImageFileCropEngine imageFileCropEngine;

    /**
     * Creates the crop engine on the first call and returns that same instance on every later
     * call.
     */
    public ImageFileCropEngine getImageFileCropEngine() {
        if (imageFileCropEngine == null)
            imageFileCropEngine = new ImageFileCropEngine();
        return imageFileCropEngine;
    }

    @Override
    public void reload() {
        // A reload refetches only the service configuration; store data is not requested again
        // here.
        requestServiceConfiguration();
    }

    public void requestServiceConfiguration() {
        // getV() is dereferenced here before any null check, so this must be called while the view
        // is attached; the lifecycle transformer ends the subscription along with the view.
        Api.getApiService()
                .apiServiceConfiguration()
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver<>(new OnResponseListener<BaseResponse<ServiceConfigBean>>() {
                    @Override
                    public void onNext(BaseResponse<ServiceConfigBean> o) {
                        // The view can detach before the reply arrives, so each callback checks
                        // getV() first and drops a late result.
                        if (getV() == null) return;
                        // Only a null envelope is skipped; getData() is forwarded even when null,
                        // so the activity receives and must handle an empty configuration.
                        if (o != null){
                            getV().responseServiceConfiguration(o.getData());
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (getV() == null) return;
                        // Load failures go to the full error view, whereas the save below reports
                        // through a toast.
                        getV().showErrorView(e.getMessage());
                    }
                }));
    }

    /**
     * Sends the whole edited bean; the returned StoreBean is ignored and the activity is only told
     * that the save went through.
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
     * Uploads the file at path as a multipart form and hands the parsed result to responseUpload.
     * The passed activity is used to resolve content URIs and, in each callback, to check it has
     * not been destroyed before the view is touched.
     */
    public void requestUpload(String path, Activity context) {
        // A content URI cannot be opened as a File, so it is first resolved to a filesystem path;
        // plain paths pass through unchanged.
        if (path.contains("content://"))
            path = ContentUriUtil.getPath(context, Uri.parse(path));
        File file = new File(path);
        OkHttpClient okHttpClient = new OkHttpClient();
        final RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The form carries a fixed category and file_name, plus the file under the field name file
        // with its on-disk name.
        MultipartBody.Builder multibodyBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        MultipartBody multipartBody = multibodyBuilder
                .addFormDataPart("category", "image")
                .addFormDataPart("file_name", "store")
                .addFormDataPart("file", file.getName(), requestBody)
                .build();
        // A cached host is used when set, with the path appended directly, so it must end in a
        // slash: host/ gives host/v1/upload/file. A null or empty host falls back to the built-in
        // default endpoint.
        Request request = new Request.Builder()
                .url(TextUtils.isEmpty(CacheHelper.getInstance().getApiHost()) ? "https://api.example/v1/upload/file" :
                        CacheHelper.getInstance().getApiHost() +"v1/upload/file")
                .post(multipartBody)
                .build();
        // Logs the same URL with a duplicated expression, so the two must be changed together.
        KLog.e(TextUtils.isEmpty(CacheHelper.getInstance().getApiHost()) ? "https://api.example/v1/upload/file" :
                CacheHelper.getInstance().getApiHost() +"v1/upload/file");
        // enqueue returns at once; both callbacks then run on an OkHttp worker thread rather than
        // the main thread.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Once the activity is destroyed the call is cancelled and no message is shown.
                if (context.isDestroyed()){
                    call.cancel();
                    return;
                }
                if (getV() == null) return;
                // Network failures show a fixed message, not the exception text.
                getV().showErrorViewToast("上传失败");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read whatever the HTTP status, so an error reply is still parsed as
                // JSON below.
                String json = response.body().string();
                KLog.e(json);
                PrivateFileBean bean = ParseUtils.fromJson(json, PrivateFileBean.class);
                // A body that parses to null gets the same fixed failure message, shown only while
                // the activity is alive and the view attached.
                if (bean == null) {
                    if (!context.isDestroyed() && getV() != null)
                        getV().showErrorViewToast("上传失败");
                    return;
                }
                // Only the code "0000" reaches success handling; any other code shows the server's
                // message.
                if (TextUtils.equals(bean.getCode(), "0000")) {
                    // Even with that code, a missing data object or empty path is treated as
                    // failure, so responseUpload is only reached with a non-empty path.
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
                    getV().responseUpload(bean);
                }else {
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
