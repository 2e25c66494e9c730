/*
 * Stores a single ignored version name in a private preferences file; each save replaces the
 * previous name, and isIgnoreVersion compares against it.
 */
package com.solbenix.upgrade.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 记录用户忽略的版本（SharedPreferences）
 */
public class UpdateUtils {

    private static final String PREFS_NAME = "upgrade_prefs";
    private static final String KEY_IGNORE_VERSION = "ignore_version";

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 保存忽略的版本名，传 "" 清除
     */
    public static void saveIgnoreVersion(Context context, String versionName) {
        getPreferences(context).edit().putString(KEY_IGNORE_VERSION, versionName).apply();
    }

    /**
     * @return versionName 是否是保存的忽略版本
     */
    public static boolean isIgnoreVersion(Context context, String versionName) {
        String ignoreVersion = getPreferences(context).getString(KEY_IGNORE_VERSION, "");
        // When nothing is saved the default is empty, and an empty saved value matches no version;
        // a null versionName never matches.
        return !ignoreVersion.isEmpty() && ignoreVersion.equals(versionName);
    }
}
