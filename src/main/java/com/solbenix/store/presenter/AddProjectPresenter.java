/*
 * Presenter for the add-project screen. It saves and deletes service configurations through the
 * shared API service, and uploads an image with a direct OkHttp multipart POST outside that
 * pipeline. The upload resolves content URIs to file paths and picks the cached API host or a
 * fixed default URL. It parses the reply as PrivateFileBean and hands it, with the unchanged
 * configuration DTO, to responseUpload only when the code is "0000" and a path is present. The
 * upload callbacks run on OkHttp's background thread. Each one checks the activity and the view
 * before reaching the view.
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
import com.solbenix.store.activity.AddProjectActivity;
import com.solbenix.store.api.Api;
import com.solbenix.store.entity.PrivateFileBean;
import com.solbenix.store.entity.ServiceConfigBean;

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

public class AddProjectPresenter extends XPresent<AddProjectActivity> {
    @Override
    public void reload() {

    }

    /**
     * Created on first request through the getter and kept for the presenter's lifetime.
     */
    private ImageFileCropEngine imageFileCropEngine;

    public ImageFileCropEngine getImageFileCropEngine() {
        if (imageFileCropEngine == null) {
            imageFileCropEngine = new ImageFileCropEngine();
        }
        return imageFileCropEngine;
    }

    /**
     * Saves one service configuration. Errors appear as a toast rather than the error view used by
     * other presenters here.
     */
    public void requestServiceConfiguration(ServiceConfigBean.StoreServiceListDTO vo) {
        Api.getApiService().apiServiceConfiguration(vo)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver(getV(), new OnResponseListener<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse ro) {
                        if (getV() == null) {
                            return;
                        }

                        getV().responseServiceConfiguration();
                    }

                    @Override
                    public void onError(ApiException e) {
                        //错误信息
                        if (getV() == null) {
                            return;
                        }
                        getV().showErrorViewToast(e.getMessage());
                    }
                }, true, false));
    }

    public void requestUpload(String path, Activity activity, ServiceConfigBean.StoreServiceListDTO vo) {
        String pic = "";
        if (path.contains("content://")) {
            pic = ContentUriUtil.getPath(activity, Uri.parse(path));
        } else {
            pic = path;
        }
        File file = new File(pic);
        // A new OkHttpClient is built for each upload rather than shared.
        OkHttpClient okHttpClient = new OkHttpClient();
        RequestBody body = RequestBody.create(
                MediaType.parse("multipart/form-data"), file);
        // The form carries the fields category "image" and file_name "store", plus the file under
        // its own name.
        RequestBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("category", "image")
                .addFormDataPart("file_name", "store")
                .addFormDataPart("file", file.getName(), body)
                .build();
        // The cached host is joined directly with "v1/upload/file", so it needs a trailing slash.
        // An empty host falls back to the fixed default URL.
        Request request = new Request.Builder()
                .url(TextUtils.isEmpty(CacheHelper.getInstance().getApiHost()) ?
                        "https://api.example/v1/upload/file" : CacheHelper.getInstance().getApiHost() + "v1/upload/file")
                .post(requestBody)
                .build();
        KLog.e(!TextUtils.isEmpty(CacheHelper.getInstance().getApiHost()) ?
                CacheHelper.getInstance().getApiHost() + "v1/upload/file" : "https://api.example/v1/upload/file");
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // If the activity is already destroyed, the call is cancelled and no toast is
                // attempted.
                if (activity.isDestroyed()) {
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
                // The body is read whole, and the HTTP status is not inspected. Only the parsed
                // code decides success.
                String res = response.body().string();
                KLog.e(res);
                PrivateFileBean privateFileBean = ParseUtils.fromJson(res, PrivateFileBean.class);
                // A body that does not parse yields null and shows the generic upload-failed
                // toast, unless the screen is gone.
                if (privateFileBean == null) {
                    if (!activity.isDestroyed() && getV() != null) {
                        getV().showErrorViewToast("上传失败");
                    }
                    return;
                }
                // Only "0000" counts as success. Any other code shows the server's message.
                if (TextUtils.equals(privateFileBean.getCode(), "0000")) {
                    // 获取上传文件的路径
                    String filepath = privateFileBean.getData() == null ? null : privateFileBean.getData().getPath();
                    // A success code without a path is still treated as a failure, and the
                    // server's message is shown.
                    if (TextUtils.isEmpty(filepath)) {
                        if (activity.isDestroyed()) {
                            call.cancel();
                            return;
                        }
                        if (getV() != null) {
                            getV().showErrorViewToast(privateFileBean.getMessage());
                        }
                        return;
                    }

                    if (activity.isDestroyed()) {
                        call.cancel();
                        return;
                    }
                    if (getV() == null) {
                        return;
                    }
                    // vo is passed back unchanged, so the view knows which configuration the
                    // uploaded image belongs to.
                    getV().responseUpload(privateFileBean, vo);
                } else {
                    if (activity.isDestroyed()) {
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

    /**
     * Deletes a configuration by id. Success is reported without any payload.
     */
    public void requestServiceConfigurationDelete(String configId) {
        Api.getApiService().apiServiceConfigurationDelete(configId)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver(getV(), new OnResponseListener<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse ro) {
                        if (getV() == null) {
                            return;
                        }

                        getV().responseServiceConfigurationDelete();
                    }

                    @Override
                    public void onError(ApiException e) {
                        //错误信息
                        if (getV() == null) {
                            return;
                        }
                        getV().showErrorViewToast(e.getMessage());
                    }
                }, true, false));
    }
}
