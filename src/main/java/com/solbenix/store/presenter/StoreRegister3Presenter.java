/*
 * Runs the third registration step as an order and payment flow: loading an order by id, posting
 * the completed order with image paths, fetching payment data, starting a payment for a chosen
 * method through apiPayments, and checking the pay result after a short delay. Images are uploaded
 * with a separate OkHttp multipart request per file; each result is returned to the view with the
 * form fields, isLast and position the caller passed in, none of which are sent with the file.
 * Only the order request is remembered, so reload repeats requestGetOrder with the last id.
 */
package com.solbenix.store.presenter;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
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
import com.solbenix.store.activity.StoreRegister3Activity;
import com.solbenix.store.api.Api;
import com.solbenix.store.entity.GetOrderBean;
import com.solbenix.store.entity.LimitMemberBean;
import com.solbenix.store.entity.PayResultBean;
import com.solbenix.store.entity.PaymentBean;
import com.solbenix.store.entity.PostOrderBean;
import com.solbenix.store.entity.PrivateFileBean;
import com.solbenix.store.entity.SureOrderBean;
import com.solbenix.store.entity.ZhongJinBean;

import io.reactivex.rxjava3.core.Observable;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class StoreRegister3Presenter extends XPresent<StoreRegister3Activity> {


    /**
     * Created on the first getImageFileCropEngine call and reused afterwards.
     */
    private ImageFileCropEngine imageFileCropEngine;

    public ImageFileCropEngine getImageFileCropEngine() {
        if (imageFileCropEngine == null) {
            imageFileCropEngine = new ImageFileCropEngine();
        }
        return imageFileCropEngine;
    }

    /**
     * Id from the most recent requestGetOrder, read by reload; null until that method is first
     * called.
     */
    private String id;

    @Override
    public void reload() {
        requestGetOrder(id);
    }

    /**
     * The id is stored before the request so reload can repeat it even if this attempt fails; a
     * null envelope or payload ends the call without notifying the view.
     */
    public void requestGetOrder(String id) {
        this.id = id;
        // getV() is dereferenced while the chain is built, so each request in this class needs an
        // attached view at call time; the null checks inside the listeners only cover results that
        // arrive later.
        Api.getApiService()
                .apiGetOrder(id, "")
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver<>(new OnResponseListener<BaseResponse<GetOrderBean>>() {
                    @Override
                    public void onNext(BaseResponse<GetOrderBean> t) {
                        if (getV() == null) {
                            return;
                        }
                        if (t == null) {
                            return;
                        }
                        if (t.getData() == null) {
                            return;
                        }
                        getV().responseGetOrder(t.getData());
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

    /**
     * Copies each argument one-to-one into a PostOrderBean and posts it; nothing is validated or
     * trimmed here, so the caller must supply complete values.
     */
    public void requestSureOrder(String store_configuration_id,
                                 String province,
                                 String city,
                                 String district,
                                 String detail,
                                 String name,
                                 String mobile,
                                 String business,
                                 String store_id,
                                 List<String> images) {
        PostOrderBean postOrderBean = new PostOrderBean();
        postOrderBean.setStore_configuration_id(store_configuration_id);
        postOrderBean.setProvince(province);
        postOrderBean.setCity(city);
        postOrderBean.setDistrict(district);
        postOrderBean.setDetail(detail);
        postOrderBean.setName(name);
        postOrderBean.setMobile(mobile);
        postOrderBean.setBusiness(business);
        postOrderBean.setStore_id(store_id);
        postOrderBean.setImages(images);
        Api.getApiService()
                .apiPostOrder(postOrderBean)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver<>(getV(), new OnResponseListener<BaseResponse<SureOrderBean>>() {
                    @Override
                    public void onNext(BaseResponse<SureOrderBean> t) {
                        if (getV() == null) {
                            return;
                        }
                        // The payload is forwarded as is, even when null, unlike requestGetPayment
                        // and requestZhongJin, which drop a missing payload.
                        getV().responseSureOrder(t.getData());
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
     * Errors from this and the other payment calls surface as toasts, while requestGetOrder and
     * requestLimitMember use showErrorView.
     */
    public void requestGetPayment(String orderId) {
        Api.getApiService()
                .apiGetPayment(orderId)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver<>(getV(), new OnResponseListener<BaseResponse<PaymentBean>>() {
                    @Override
                    public void onNext(BaseResponse<PaymentBean> t) {
                        if (getV() == null) {
                            return;
                        }
                        if (t == null) {
                            return;
                        }
                        if (t.getData() == null) {
                            return;
                        }
                        getV().responsePayment(t.getData());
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
     * paymentMethod is captured by the listener and handed back with the payload, so the view
     * knows which method the result belongs to without storing it.
     */
    public void requestZhongJin(String paymentId, String paymentMethod) {
        Api.getApiService()
                .apiPayments(paymentId, paymentMethod)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver<>(getV(), new OnResponseListener<BaseResponse<ZhongJinBean>>() {
                    @Override
                    public void onNext(BaseResponse<ZhongJinBean> t) {
                        if (getV() == null) {
                            return;
                        }
                        if (t == null) {
                            return;
                        }
                        if (t.getData() == null) {
                            return;
                        }
                        getV().responseZhongJin(t.getData(), paymentMethod);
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
     * Resolves a VIEW intent for the alipays scheme; a non-null component means some installed
     * activity can handle it, and any exception during the lookup leaves the answer false.
     */
    public boolean checkAliPayInstalled(Context context) {
        // Starts false so that a failed lookup reports the client as missing.
        boolean hasInstalledAlipayClient = false;
        try {
            Uri uri = Uri.parse("alipays://platformapi/startApp");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            ComponentName componentName = intent.resolveActivity(context.getPackageManager());
            hasInstalledAlipayClient = componentName != null;
        } catch (Exception e) {
        }
        return hasInstalledAlipayClient;
    }

    /**
     * Waits 500 ms, then makes exactly one apiPayResult request; checking again requires calling
     * this method again, and each call adds the same delay. isProgress is passed to
     * ProgressObserver as its first flag and also back to responsePayResult with the data.
     */
    public void requestPayResult(String txSn, boolean isProgress) {
        Observable.timer(500, TimeUnit.MILLISECONDS)
                .flatMap(aLong -> Api.getApiService().apiPayResult(txSn))
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver<>(getV(), new OnResponseListener<BaseResponse<PayResultBean>>() {
                    @Override
                    public void onNext(BaseResponse<PayResultBean> payResultBeanBaseResponse) {
                        getV().responsePayResult(payResultBeanBaseResponse.getData(), isProgress);
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (getV() == null) {
                            return;
                        }
                        getV().showErrorViewToast(e.getMessage());
                    }
                }, isProgress, false));
    }

    /**
     * Uploads one image with category "image" and file_name "payment"; the address fields, isLast
     * and position are not sent, only echoed back to responseUpload so the caller can relate each
     * result to its request.
     */
    public void requestUpload(String filePath, Activity context, String store_configuration_id,
                              String province,
                              String city,
                              String district,
                              String detail,
                              String name,
                              String mobile, boolean isLast, int position) {
        if (filePath.contains("content://")) {
            filePath = ContentUriUtil.getPath(context, Uri.parse(filePath));
        }
        File file = new File(filePath);
        // A new client per upload carries only OkHttp defaults, separate from the client behind
        // Api.getApiService().
        okhttp3.OkHttpClient client = new okhttp3.OkHttpClient();
        RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody multipartBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("category", "image")
                .addFormDataPart("file_name", "payment")
                .addFormDataPart("file", file.getName(), fileBody)
                .build();
        // With no cached API host a fixed default URL is used; otherwise "v1/upload/private_file"
        // is appended directly, so the host must end with "/".
        Request request = new Request.Builder()
                .url(TextUtils.isEmpty(CacheHelper.getInstance().getApiHost()) ? "https://api.store.example/v1/upload/private_file" : CacheHelper.getInstance().getApiHost() + "v1/upload/private_file")
                .post(multipartBody)
                .build();
        // The same URL expression is repeated for KLog.e; a change to the rule must be made in
        // both places.
        KLog.e(TextUtils.isEmpty(CacheHelper.getInstance().getApiHost()) ? "https://api.store.example/v1/upload/private_file" : CacheHelper.getInstance().getApiHost() + "v1/upload/private_file");
        // OkHttp delivers these callbacks on a background thread, so the view is called off the
        // main thread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Once the activity is destroyed the call is cancelled and no toast is shown.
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
                // string() consumes the body, so the single copy is both logged and parsed.
                String json = response.body().string();
                KLog.e(json);
                PrivateFileBean privateFileBean = ParseUtils.fromJson(json, PrivateFileBean.class);
                // A null parse result shows the fixed failure toast only while the activity is
                // alive and the view attached.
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
                // Only code "0000" with a non-empty data path reaches responseUpload; a different
                // code, or "0000" with no path, shows the server's message as a toast.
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

                        // The destroyed check comes before the view check, so a destroyed screen
                        // cancels the call even when the view reference is still set.
                        if (context.isDestroyed()) {
                            call.cancel();
                            return;
                        }
                        if (getV() == null) {
                            return;
                        }
                        // The caller's arguments are returned unchanged alongside the file record,
                        // so each result carries its own position and isLast flag even if uploads
                        // finish out of order.
                        getV().responseUpload(privateFileBean, store_configuration_id,
                                province,
                                city,
                                district,
                                detail,
                                name,
                                mobile, isLast, position);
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

    /**
     * A null envelope is dropped, but a null payload still reaches responseLimitMember; failures
     * use showErrorView rather than a toast.
     */
    public void requestLimitMember() {
        Api.getApiService()
                .apiLimitMember()
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver<>(new OnResponseListener<BaseResponse<LimitMemberBean>>() {
                    @Override
                    public void onNext(BaseResponse<LimitMemberBean> t) {
                        if (getV() == null) {
                            return;
                        }
                        if (t == null) {
                            return;
                        }
                        getV().responseLimitMember(t.getData());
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
}
