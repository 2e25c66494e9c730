/*
 * Static logging switch: init sets one flag shared by the whole process, and every method checks
 * it before writing to android.util.Log. The one-argument forms log under the fixed tag "KLog".
 */
package com.solbenix.baselibs.utils;

import android.util.Log;

/**
 * Log wrapper. Nothing is written until init(true) has been called.
 */
public final class KLog {

    private static final String DEFAULT_TAG = "KLog";
    /**
     * Starts false, so calls made before init are dropped rather than queued.
     */
    private static boolean isShowLog = false;

    private KLog() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    public static void init(boolean isShowLog) {
        KLog.isShowLog = isShowLog;
    }

    /**
     * Takes any value, e.g. a double, and logs its String.valueOf.
     */
    public static void e(Object msg) {
        e(DEFAULT_TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        if (isShowLog) {
            // String.valueOf turns a null msg into "null" instead of passing null to Log.
            Log.e(tag, String.valueOf(msg));
        }
    }

    public static void i(String msg) {
        i(DEFAULT_TAG, msg);
    }

    public static void i(String tag, String msg) {
        if (isShowLog) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void d(String msg) {
        if (isShowLog) {
            Log.d(DEFAULT_TAG, String.valueOf(msg));
        }
    }
}
