package com.solbenix.baselibs.utils;

import android.os.SystemClock;

/**
 * Click debounce shared by the whole app.
 */
public final class FastClickHelper {

    private static final long MIN_CLICK_DELAY_TIME = 500;
    /**
     * Starts one window back, so the very first click always passes.
     */
    private static long lastClickTime = -MIN_CLICK_DELAY_TIME;

    private FastClickHelper() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * @return true when the click may proceed: at least 500 ms passed since the last accepted
     * click. A click inside the window returns false and does not restart it.
     */
    public static boolean isClickAllowed() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = now;
            return true;
        }
        return false;
    }
}
