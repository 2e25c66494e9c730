/*
 * Backs the settings screen: logout, avatar upload, and a crop engine that is created once on
 * first use. uploadImage loads a bitmap from a path or URL and encodes it as base64, then hands
 * each resulting string to requestUploadImg. requestUploadImg posts the string as a JPEG data URI
 * and passes the returned data, as text, to responseUpload. Logout calls apiSession and then
 * responseLogout; failures of both network calls go to showErrorView.
 */
package com.solbenix.store.presenter;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.solbenix.baselibs.base.XPresent;
import com.solbenix.baselibs.http.ApiException;
import com.solbenix.baselibs.http.BaseResponse;
import com.solbenix.baselibs.http.OnResponseListener;
import com.solbenix.baselibs.http.ProgressObserver;
import com.solbenix.baselibs.http.SchedulerHelper;
import com.solbenix.baselibs.imageloader.ImageFileCropEngine;
import com.solbenix.baselibs.utils.BitmapUtils;
import com.solbenix.store.activity.SettingActivity;
import com.solbenix.store.api.Api;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Predicate;

public class SettingPresenter extends XPresent<SettingActivity> {

    /**
     * Built on the first getImageFileCropEngine call and then shared.
     */
    private ImageFileCropEngine imageFileCropEngine;

    public ImageFileCropEngine getImageFileCropEngine() {
        if (imageFileCropEngine == null) {
            imageFileCropEngine = new ImageFileCropEngine();
        }
        return imageFileCropEngine;
    }

    @Override
    public void reload() {

    }

    public void requestLogout() {
        // The logout response is not examined: any response that is not an error leads to
        // responseLogout.
        Api.getApiService().apiSession()
                .compose(SchedulerHelper.<BaseResponse>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver<>(getV(), new OnResponseListener<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse data) {
                        if (getV() == null) {
                            return;
                        }
                        getV().responseLogout();
                    }

                    @Override
                    public void onError(ApiException exception) {
                        if (getV() == null) {
                            return;
                        }
                        getV().showErrorView(exception.getMessage());
                    }
                }, true, false));
    }


    public void requestUploadImg(String img) {
        // The base64 text is sent as a data URI. For example, "abc" becomes
        // "data:image/jpeg;base64,abc".
        Api.getApiService().apiUploadImg("avatar", "user",
                "data:image/jpeg;base64," + img)
                .compose(SchedulerHelper.<BaseResponse>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver<>(getV(), new OnResponseListener<BaseResponse>() {

                    @Override
                    public void onNext(BaseResponse data) {
                        if (getV() == null) {
                            return;
                        }
                        // The view receives the toString of the returned data, so a null data
                        // value throws here.
                        getV().responseUpload(data.getData().toString());
                    }

                    @Override
                    public void onError(ApiException exception) {
                        if (getV() == null) {
                            return;
                        }
                        getV().showErrorView(exception.getMessage());
                    }
                }, true, false));
    }

    public void uploadImage(String url) {
        // A null or empty url returns at once, so no stream is built.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Observable.just(url)
                .filter((Predicate<String>) url1 -> !TextUtils.isEmpty(url1))
                .flatMap(s -> {
                    Bitmap bmp = BitmapUtils.byUrlGetBitmap(s, .8f);
                    // A failed load ends the stream empty instead of emitting null, which RxJava
                    // does not allow.
                    return bmp == null ? Observable.<Bitmap>empty() : Observable.just(bmp);
                })
                .filter((Predicate<Bitmap>) bitmap -> bitmap != null)
                .flatMap(bitmap -> {
                    String str = BitmapUtils.bitmap2StrByBase64(bitmap);
                    // Same reason: a failed encode gives an empty stream rather than a null item.
                    return str == null ? Observable.<String>empty() : Observable.just(str);
                })
                .filter((Predicate<String>) s -> !TextUtils.isEmpty(s))
                .compose(SchedulerHelper.<String>getNewScheduler())
                .compose(this.getV().bindToLifecycle())
                .subscribe(new Observer<String>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String img) {
                        // Starts the network upload. A single url emits at most one string, so at
                        // most one upload is sent.
                        requestUploadImg(img);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getV() == null) {
                            return;
                        }
                        // Any failure in loading or encoding shows a fixed failure message as a
                        // toast.
                        getV().showErrorViewToast("上传头像失败");
                    }

                    // When a load or encode fails, the stream ends here with no upload and no
                    // message.
                    @Override
                    public void onComplete() {
                    }
                });
    }
}
