package com.solbenix.baselibs.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Time text helpers.
 */
public final class TimerUtils {

    private TimerUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * Turns a server time such as "2021-06-01T10:20:30.000+08:00" (ISO 8601, with or without
     * millis or zone) or "2021-06-01 10:20:30" into local "yyyy-MM-dd HH:mm:ss". Null stays null
     * and text in another form is returned unchanged.
     */
    public static String formatTime(String time) {
        if (time == null) {
            return null;
        }
        String[] patterns = {
                "yyyy-MM-dd'T'HH:mm:ss.SSSXXX",
                "yyyy-MM-dd'T'HH:mm:ssXXX",
                "yyyy-MM-dd'T'HH:mm:ss.SSS",
                "yyyy-MM-dd'T'HH:mm:ss",
                "yyyy-MM-dd HH:mm:ss"
        };
        for (String pattern : patterns) {
            SimpleDateFormat parser = new SimpleDateFormat(pattern, Locale.getDefault());
            parser.setLenient(false);
            try {
                Date date = parser.parse(time);
                return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(date);
            } catch (ParseException ignored) {
                // try the next pattern
            }
        }
        return time;
    }
}
