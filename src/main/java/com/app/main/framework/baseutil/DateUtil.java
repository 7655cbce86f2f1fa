/*
 * Wraps TimeFormatUtil to format a Date or epoch milliseconds with a pattern and to parse text
 * back into milliseconds.
 */
package com.app.main.framework.baseutil;

import java.util.Date;

public class DateUtil {
    public static String dateToString(Date date, String pattern) {
        return TimeFormatUtil.getFormatString(date.getTime(), pattern);
    }

    public static String longToDate(long millis, String pattern) {
        return TimeFormatUtil.getFormatString(millis, pattern);
    }

    public static long getMillisecond(String date, String pattern) {
        // Returns 0 when the text does not parse.
        return TimeFormatUtil.getFormatTime(date, pattern);
    }
}
