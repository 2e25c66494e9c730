/*
 * Supports WebActivity by building the strings passed into its web page: a javascript: URL
 * carrying the login token and API host, the page URL with platform and token query parameters,
 * and a script that delivers a picked image as a base64 data URL. uploadImage reads a local file
 * off the main path through the helper's scheduler, encodes it and passes the finished script to
 * the caller's listener. The crop engine is created lazily and kept for the presenter's lifetime.
 */
package com.solbenix.store.presenter;

import android.text.TextUtils;

import com.solbenix.baselibs.base.XPresent;
import com.solbenix.baselibs.http.OnResponseListener;
import com.solbenix.baselibs.http.SchedulerHelper;
import com.solbenix.baselibs.imageloader.ImageFileCropEngine;
import com.solbenix.baselibs.utils.BitmapUtils;
import com.solbenix.baselibs.utils.StringUtils;
import com.solbenix.store.activity.WebActivity;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.functions.Predicate;

public class WebPresenter extends XPresent<WebActivity> {
    /**
     * The constructor calls refreshUserProfile, which currently has an empty body.
     */
    public WebPresenter() {
        refreshUserProfile();
    }

    public void refreshUserProfile() {

    }

    /**
     * Builds a javascript: URL that calls executeJavascriptAction with a login_callback action.
     * The token and the API host are inserted verbatim inside JSON string quotes, so they must not
     * contain double quotes or backslashes.
     */
    public String getTokenJsStr(String token, String apiHost) {
        StringBuilder tokenJs = new StringBuilder();
        tokenJs.append("javascript:executeJavascriptAction(")
                .append("{\"action\": \"login_callback\", \"params\":{ \"token\": \"")
                .append(token)
                .append("\",")
                .append("\"api_internal\": \"")
                .append(apiHost)
                .append("\"")
                .append("}})");
        return tokenJs.toString();
    }

    /**
     * Adds platform=android, choosing ? or & by whether the URL already has a query; for example
     * a?b=1 with token t becomes a?b=1&platform=android&token=t, and a with no token becomes
     * a?platform=android.
     */
    public String getUrl(String url, String token) {
        StringBuilder builder = new StringBuilder(url);
        if (url.contains("?")) {
            builder.append("&platform=android");
        } else {
            builder.append("?platform=android");
        }
        // The token is appended without URL encoding, so it must already be safe to place in a
        // query string; an empty token is left out.
        if (!StringUtils.isEmpty(token)) {
            builder.append("&token=");
            builder.append(token);
        }
        return builder.toString();
    }

    /**
     * Built on the first call to getImageFileCropEngine and reused after that.
     */
    private ImageFileCropEngine imageFileCropEngine;

    public ImageFileCropEngine getImageFileCropEngine() {
        if (imageFileCropEngine == null) {
            imageFileCropEngine = new ImageFileCropEngine();
        }
        return imageFileCropEngine;
    }

    /**
     * If the path is empty, or the file yields an empty base64 string, both filters drop the value
     * and the listener is never called at all, neither onNext nor onError.
     */
    public void uploadImage(String path, OnResponseListener<String> listener) {
        Observable.just(path)
                .filter(new Predicate<String>() {
                    @Override
                    public boolean test(@NonNull String url) {
                        return !TextUtils.isEmpty(url);
                    }
                })
                .map(new Function<String, String>() {
                    @Override
                    public String apply(@NonNull String s) {
                        // Reads and encodes the whole file in memory; the scheduler applied below
                        // decides which thread this runs on.
                        return BitmapUtils.getFileBase64StrByLocalFile(s);
                    }
                })
                .filter(new Predicate<String>() {
                    @Override
                    public boolean test(@NonNull String s) {
                        return !TextUtils.isEmpty(s);
                    }
                })
                .compose(SchedulerHelper.getNewScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull String base64) {
                        if (listener == null || TextUtils.isEmpty(base64)) {
                            return;
                        }
                        // The listener receives the full script from image2HtmlUpload, not the raw
                        // base64 string.
                        listener.onNext(image2HtmlUpload(base64));
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        if (listener != null) {
                            // Any failure is passed on as null, so the listener cannot see the
                            // cause.
                            listener.onError(null);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Wraps base64 in a live_callback action whose url is a data URL labeled image/jpeg whatever
     * the file's real format; the base64 alphabet contains no quotes, so inserting it inside the
     * JSON string stays valid.
     */
    public String image2HtmlUpload(String base64) {
        StringBuilder uploadUrl = new StringBuilder();

        uploadUrl.append("window.executeJavascriptAction({ ")
                .append("\"action\": \"live_callback\", ")
                .append("\"params\":{ ")
                .append("\"url\": \"data:image/jpeg;base64,")
                .append(base64)
                .append("\" } })");

        return uploadUrl.toString();
    }
}
