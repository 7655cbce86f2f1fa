/*
 * Converts between epoch milliseconds and text with SimpleDateFormat in the default locale and
 * time zone, and gives the current time in seconds.
 */
package com.app.main.framework.baseutil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeFormatUtil {
    /** Current time in seconds, the unit the server uses for expiry periods. */
    public static long getCurrentTime() {
        // Integer division truncates: 1500 ms gives 1.
        return System.currentTimeMillis() / 1000;
    }

    public static String getSysTime() {
        return getFormatString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
    }

    public static long getFormatTime(String date, String pattern) {
        try {
            // A new formatter on each call, since SimpleDateFormat keeps state between uses and is
            // not thread-safe. Only ParseException is caught, so unparseable text gives 0, the
            // epoch, while a malformed pattern still throws.
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(date).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    public static String formatTime(long millis) {
        return getFormatString(millis, "HH:mm");
    }

    public static String getFormatString(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }
}
