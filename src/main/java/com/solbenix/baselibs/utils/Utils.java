package com.solbenix.baselibs.utils;

import android.content.Context;

import java.util.Collection;

/**
 * Holds the application context for the library code and a few small helpers.
 */
public final class Utils {

    private static Context context;

    private Utils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * Keeps the application context, so a later getContext never leaks an activity.
     */
    public static void init(Context context) {
        Utils.context = context.getApplicationContext();
    }

    /**
     * Null until init has run.
     */
    public static Context getContext() {
        return context;
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /**
     * Masks the middle four digits of an 11-digit phone number, e.g. "13812341234" becomes
     * "138****1234". Null and other lengths are returned unchanged.
     */
    public static String maskPhone(String phone) {
        if (phone == null || phone.length() != 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }
}
