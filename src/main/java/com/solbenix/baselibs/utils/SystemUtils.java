package com.solbenix.baselibs.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * System helpers.
 */
public final class SystemUtils {

    private SystemUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * Compares dotted numeric versions part by part; missing parts count as 0, so "2.7" equals
     * "2.7.0".
     *
     * @return -1 when version1 is lower, 0 when equal, 1 when higher
     */
    public static int compareVersion(String version1, String version2) {
        String[] parts1 = version1.split("\\.");
        String[] parts2 = version2.split("\\.");
        int length = Math.max(parts1.length, parts2.length);
        for (int i = 0; i < length; i++) {
            int v1 = i < parts1.length ? Integer.parseInt(parts1[i].trim()) : 0;
            int v2 = i < parts2.length ? Integer.parseInt(parts2[i].trim()) : 0;
            if (v1 != v2) {
                return v1 < v2 ? -1 : 1;
            }
        }
        return 0;
    }

    /**
     * Opens this app's details page in the system settings, where permissions are granted.
     */
    public static void jumpPermissionPage(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}
