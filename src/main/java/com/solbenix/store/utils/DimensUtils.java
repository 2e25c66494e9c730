/*
 * Converts dp and sp values to pixels using the display density, and reports the screen width in
 * pixels.
 */
package com.solbenix.store.utils;

import android.content.Context;

/**
 * 尺寸换算
 */
public class DimensUtils {

    private DimensUtils() {
    }

    /**
     * dp 转 px（四舍五入）
     */
    public static int dp2px(Context context, float dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds: 10 dp at density 2.75 is 27.5, plus 0.5 gives 28.
        return (int) (dpValue * density + 0.5f);
    }

    /**
     * sp 转 px（四舍五入）
     */
    public static int sp2px(Context context, float spValue) {
        float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * scaledDensity + 0.5f);
    }

    /**
     * 屏幕宽度（px）
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
