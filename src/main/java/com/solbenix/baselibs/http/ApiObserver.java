/*
 * Observer that turns a network call's result into calls on an OnResponseListener, with no loading
 * UI. onNext checks BaseResponse codes and sends failures back through onError. onError maps each
 * throwable to an ApiException with a user-facing message, except that 401 and 403 clear login
 * state and open the login screen instead of notifying the listener. onSubscribe and onComplete do
 * nothing.
 */
package com.solbenix.baselibs.http;

import android.content.Intent;
import android.net.ParseException;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonParseException;
import com.solbenix.baselibs.cache.CacheHelper;
import com.solbenix.baselibs.utils.AppManager;
import com.solbenix.baselibs.utils.KLog;
import com.solbenix.baselibs.utils.ParseUtils;
import com.solbenix.baselibs.utils.StringUtils;
import com.solbenix.baselibs.utils.ToastUtils;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.json.JSONException;

import retrofit2.HttpException;

/***
 * 普通观察者 不带loading框
 */
public class ApiObserver<T> implements Observer<T> {

    private final OnResponseListener<T> listener;

    /**
     * The listener may be null; onNext and onError then return early and the result is dropped.
     */
    public ApiObserver(OnResponseListener<T> listener) {
        this.listener = listener;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(T t) {
        if (listener == null) {
            return;
        }

        if (t instanceof BaseResponse) {
            BaseResponse response = (BaseResponse) t;
            // Success means the code string is exactly "0000" or "200"; a null code fails both
            // checks and is treated as an error.
            if (!"0000".equals(response.getCode()) && !"200".equals(response.getCode())) {// 请求失败
                // A null or empty code becomes 0; otherwise the string is parsed, so "4010" gives
                // 4010 and a non-numeric code makes Integer.valueOf throw.
                int code = StringUtils.isEmpty(response.getCode()) ? 0
                        : Integer.valueOf(response.getCode());
                // Sent through onError so server-side failures get the same message mapping as
                // transport errors; the return keeps listener.onNext from also running.
                this.onError(new ApiException(response.getMessage(), code));
                return;
            }
            listener.onNext(t);
        } else {
            listener.onNext(t);
        }
    }

    @Override
    public void onError(Throwable e) {
        // Logged before the null-listener check, so errors are logged even when they are dropped.
        KLog.e("TAG", "onError() --> " + e.getMessage());
        if (listener == null) {
            return;
        }
        ApiException error;
        if (e instanceof ApiException) {
            ApiException apiException = (ApiException) e;
            switch (apiException.getErrorCode()) {
                case ApiException.ERROR.CODE_425:
                case ApiException.ERROR.CODE_500:
                    error = new ApiException(e, apiException.getErrorCode());
                    error.setErrorMsg("系统维护中");
                    listener.onError(error);
                    break;
                case ApiException.ERROR.CODE_401:
                case ApiException.ERROR.CODE_403:
                    // For 401 and 403 the cached login flag and token are reset, and the message
                    // is parsed as ErrorResponse JSON to get the toast text. If any step throws,
                    // later steps are skipped and only the stack trace is printed. The listener is
                    // not called for these codes.
                    try {
                        CacheHelper.getInstance().setLogin(false);
                        CacheHelper.getInstance().setToken("");
                        jumpLogin(ParseUtils.fromJson(apiException.getMessage(), ErrorResponse.class).getMessage());
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    break;
                case ApiException.ERROR.CODE_404:
                    error = new ApiException(e, apiException.getErrorCode());
                    error.setErrorMsg("系统维护中");
                    listener.onError(error);
                    break;
                case ApiException.ERROR.CODE_504:
                    error = new ApiException(e, ApiException.ERROR.CODE_504);
                    error.setErrorMsg("当前网络不可用，请检查你的网络设置。");
                    listener.onError(error);
                    break;
                // Code 2550 passes the server message through unchanged, with no length limit,
                // unlike the default branch.
                case 2550:
                    // 原样透传服务端消息
                    error = new ApiException(e, apiException.getErrorCode());
                    error.setErrorMsg(apiException.getMessage());
                    listener.onError(error);
                    break;
                default:
                    error = new ApiException(e, apiException.getErrorCode());
                    // The message is kept only if it is non-empty and at most 50 characters; a
                    // 51-character message is replaced with the generic maintenance text.
                    if (StringUtils.isEmpty(apiException.getMessage())||apiException.getMessage().length()>50) {
                        error.setErrorMsg("系统维护中");
                    } else {
                        error.setErrorMsg(apiException.getMessage());
                    }
                    listener.onError(error);
                    break;
            }
        } else if (e instanceof UnknownHostException) {
            error = new ApiException(e, ApiException.ERROR.CODE_500);
            error.setErrorMsg("当前网络不可用，请检查你的网络设置");
            listener.onError(error);
        } else if (e instanceof RuntimeException && !(e instanceof HttpException)
                && !(e instanceof JsonParseException) && !(e instanceof ParseException)) {
            // retrofit2.HttpException, Gson's JsonParseException and android.net.ParseException
            // are RuntimeExceptions, so they are excluded here and reach their own branches below.
            // Other runtime errors keep their message, or get the maintenance text when it is
            // empty.
            error = new ApiException(e, ApiException.ERROR.CODE_500);
            if (StringUtils.isEmpty(e.getMessage())) {
                error.setErrorMsg("系统维护中");
            } else {
                error.setErrorMsg(e.getMessage());
            }
            listener.onError(error);
        } else if (e instanceof ConnectException) {
            // ConnectException, the timeouts, JSONException and SSL handshake failures are not
            // RuntimeExceptions, so they skip the runtime branch above; from the unknown-host
            // branch down, every branch reports code 500.
            error = new ApiException(e, ApiException.ERROR.CODE_500);
            error.setErrorMsg("连接失败");
            listener.onError(error);
        } else if (e instanceof java.util.concurrent.TimeoutException || e instanceof SocketTimeoutException) {
            error = new ApiException(e, ApiException.ERROR.CODE_500);
            error.setErrorMsg("连接超时");
            listener.onError(error);
        } else if (e instanceof HttpException) {
            error = new ApiException(e, ApiException.ERROR.CODE_500);
            error.setErrorMsg("系统维护中");
            listener.onError(error);
        } else if (e instanceof JsonParseException || e instanceof JSONException || e instanceof ParseException) {
            error = new ApiException(e, ApiException.ERROR.CODE_500);
            error.setErrorMsg("解析异常");
            listener.onError(error);
        } else if (e instanceof javax.net.ssl.SSLHandshakeException) {
            error = new ApiException(e, ApiException.ERROR.CODE_500);
            error.setErrorMsg("您的网络不安全，请切换网络重试");
            listener.onError(error);
        } else {
            // Any other throwable gets code 500 and an unknown-error message.
            error = new ApiException(e, ApiException.ERROR.CODE_500);
            error.setErrorMsg("未知错误");
            listener.onError(error);
        }
    }

    @Override
    public void onComplete() {

    }

    /**
     * Clears cached user data inside a one-shot Observable composed with
     * SchedulerHelper.getScheduler. The subscriber then shows errorMsg as a short toast and routes
     * to "/activity/login" with SINGLE_TOP and CLEAR_TOP flags and the boolean extra "from" set to
     * true.
     */
    private void jumpLogin(final String errorMsg) {
        Observable.create((ObservableOnSubscribe<Boolean>) emitter -> {
            CacheHelper.getInstance().clearUserData();
            emitter.onNext(true);
            emitter.onComplete();
        })
                .compose(SchedulerHelper.getScheduler())
                .subscribe(aBoolean -> {
                    ToastUtils.showShortToast(errorMsg);
                    ARouter.getInstance().build("/activity/login")
                            .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            .withBoolean("from", true)
                            .navigation();
                });

    }

    /**
     * Returns true for an empty activity stack or any current activity other than the two listed
     * simple class names; returns false for those two, compared ignoring case.
     */
    public boolean isBackLast() {
        if (AppManager.getActivityStack().isEmpty()) {
            return true;
        }
        String name = AppManager.getAppManager().currentActivity().getClass().getSimpleName();
        if ("SureOrderV2Activity".equalsIgnoreCase(name) || "AccountManageActivity".equalsIgnoreCase(name)) {
            return false;
        }
        return true;
    }

}
