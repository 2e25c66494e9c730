/*
 * Observer like the plain API observer, but it also manages a LoadingDialog. The dialog is built
 * in the constructor when showDialog is true, shown in onSubscribe, and dismissed in onError,
 * onComplete or onCancelProgress. onNext turns BaseResponse failures into ApiExceptions handled by
 * onError, which maps each throwable to a user message and, for some codes, also shows a long
 * toast. The Disposable saved at subscription lets onCancelProgress stop the request.
 */
package com.solbenix.baselibs.http;

import android.content.Context;
import android.content.Intent;
import android.net.ParseException;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonParseException;
import com.solbenix.baselibs.cache.CacheHelper;
import com.solbenix.baselibs.dialog.LoadingDialog;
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

public class ProgressObserver<T> implements Observer<T>, ProgressCancelListener {
    private final static String TAG = "ProgressObserver____ ";
    private final OnResponseListener<T> listener;
    /**
     * Null when showDialog is false or the LoadingDialog constructor threw; show and dismiss then
     * do nothing.
     */
    private LoadingDialog loadingDialog;
    /**
     * Set in onSubscribe; before that, onCancelProgress finds it null and does nothing.
     */
    private Disposable disposable;
    private Context context;
    private boolean showDialog;

    public ProgressObserver(Context context, OnResponseListener<T> listener, boolean showDialog, boolean cancelable, String content) {
        this.listener = listener;
        this.context = context;
        this.showDialog = showDialog;
        // With showDialog false no dialog is created; only the listener, context and flag are
        // stored.
        if (!showDialog) {
            return;
        }
        try {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
                loadingDialog = null;
            }

            // content is null when the four-argument constructor is used.
            loadingDialog = new LoadingDialog(context);
            loadingDialog.setMessage(content);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public ProgressObserver(Context context, OnResponseListener<T> listener, boolean showDialog, boolean cancelable) {
        this(context, listener, showDialog, cancelable, null);
    }

    private void showProgressDialog() {
        try {
            // Shows only when a dialog exists and showDialog is set, and only if it is not already
            // visible; any exception from show is printed and ignored.
            if (loadingDialog != null && showDialog) {
                if (!loadingDialog.isShowing()) {
                    loadingDialog.show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void dismissProgressDialog() {
        if (loadingDialog == null)
            return;
        try {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onSubscribe(Disposable d) {
        // The dialog appears as soon as the stream is subscribed, before any result arrives.
        this.disposable = d;
        Log.e(TAG, "onSubscribe: ");
        showProgressDialog();
    }

    @Override
    public void onNext(T t) {
        // Same success test as the plain observer: only "0000" or "200" pass, and an empty code
        // becomes 0 before onError runs.
        if (t instanceof BaseResponse) {
            BaseResponse response = (BaseResponse) t;
            if (!"0000".equals(response.getCode()) && !"200".equals(response.getCode())) {// 请求失败
                int code = StringUtils.isEmpty(response.getCode()) ? 0
                        : Integer.valueOf(response.getCode());
                // onError dismisses the dialog here; if onComplete follows, dismissProgressDialog
                // checks isShowing, so the second call does nothing.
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
        KLog.e("TAG", "--> " + e.getMessage());
        // Dismissed first, so the dialog is gone before any toast, navigation or listener
        // callback.
        dismissProgressDialog();
        ApiException error;
        if (e instanceof ApiException) {
            ApiException apiException = (ApiException) e;
            switch (apiException.getErrorCode()) {
                // The 425, 500, 404 and 504 branches show a long toast with the replacement
                // message and also pass it to the listener; no other branch here shows a long
                // toast.
                case ApiException.ERROR.CODE_425:
                case ApiException.ERROR.CODE_500:
                    error = new ApiException(e, apiException.getErrorCode());
                    error.setErrorMsg("系统异常");
                    ToastUtils.showLongToast(error.getMessage());
                    listener.onError(error);
                    break;
                case ApiException.ERROR.CODE_401:
                case ApiException.ERROR.CODE_403:
                    // As in the plain observer, 401 and 403 reset the login flag and token, parse
                    // the message as ErrorResponse JSON and open login. The listener is not
                    // called, and a failure only prints the stack trace.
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
                    error.setErrorMsg("系统异常");
                    ToastUtils.showLongToast(error.getMessage());
                    listener.onError(error);
                    break;
                case ApiException.ERROR.CODE_504:
                    error = new ApiException(e, ApiException.ERROR.CODE_504);
                    error.setErrorMsg("当前网络不可用，请检查你的网络设置");
                    ToastUtils.showLongToast(error.getMessage());
                    listener.onError(error);
                    break;
                // There is no 2550 case here, so every other code, 2550 included, keeps its
                // message only when it is non-empty and at most 50 characters; otherwise it gets
                // the generic system-error text.
                default:
                    error = new ApiException(e, apiException.getErrorCode());
                    if (StringUtils.isEmpty(apiException.getMessage()) || apiException.getMessage().length() > 50) {
                        error.setErrorMsg("系统异常");
                    } else {
                        error.setErrorMsg(apiException.getMessage());
                    }
                    listener.onError(error);
                    break;
            }
        } else if (e instanceof UnknownHostException) {
            error = new ApiException(e, ApiException.ERROR.CODE_500);
            error.setErrorMsg("当前网络不可用，请检查你的网络设置。");
            listener.onError(error);
        } else if (e instanceof RuntimeException && !(e instanceof HttpException || e instanceof JsonParseException || e instanceof ParseException)) {
            error = new ApiException(e, ApiException.ERROR.CODE_500);
            if (StringUtils.isEmpty(e.getMessage())) {
                error.setErrorMsg("系统维护中");
            } else {
                error.setErrorMsg(e.getMessage());
            }
            listener.onError(error);
        } else if (e instanceof ConnectException) {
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
            // Fallback for anything unmatched; like every branch from the unknown-host one down,
            // it reports code 500 and shows no toast.
            error = new ApiException(e, ApiException.ERROR.CODE_500);
            error.setErrorMsg("未知错误");
            listener.onError(error);
        }
    }

    @Override
    public void onComplete() {
        // Normal completion hides the dialog; onNext itself never dismisses it.
        Log.e(TAG, "onComplete: ");
        dismissProgressDialog();
    }

    @Override
    public void onCancelProgress() {
        // Only the first cancel disposes and dismisses. After disposal, onComplete or onError may
        // never arrive, so the dialog is dismissed here.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            dismissProgressDialog();
        }

    }

    /**
     * Same flow as the plain observer: clears cached user data in a one-shot Observable composed
     * with SchedulerHelper.getScheduler. It then toasts errorMsg and routes to "/activity/login"
     * with SINGLE_TOP and CLEAR_TOP flags and "from" set to true.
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
     * Returns false only when the current activity's simple name matches one of the two listed
     * names, ignoring case; an empty stack returns true.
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
