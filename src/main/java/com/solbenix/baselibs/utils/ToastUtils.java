/*
 * Shows short or long toasts with the context held by Utils. Both public methods go through show,
 * which shows the toast at once on the main thread or posts it there from any other thread.
 */
package com.solbenix.baselibs.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Toasts on the application context. Calls from other threads are moved to the main thread.
 */
public final class ToastUtils {

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    private ToastUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    public static void showShortToast(String msg) {
        show(msg, Toast.LENGTH_SHORT);
    }

    public static void showLongToast(String msg) {
        show(msg, Toast.LENGTH_LONG);
    }

    private static void show(String msg, int duration) {
        // Comparing loopers tells whether the caller is on the main thread; a thread without a
        // looper gets null and takes the post branch.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(Utils.getContext(), msg, duration).show();
        } else {
            MAIN_HANDLER.post(() -> Toast.makeText(Utils.getContext(), msg, duration).show());
        }
    }
}
