/*
 * Formats a duration given in seconds as hours, minutes and seconds.
 */
package com.alnofen.zhiting.utils;

public class TimeUtil {
    /**
     * 3725 gives "1h 2min 5s"; zero parts are left out.
     */
    public static String seconds2String(int seconds) {
        StringBuilder sb = new StringBuilder();
        if (seconds / 3600 > 0) sb.append(seconds / 3600).append("h ");
        if (seconds % 3600 / 60 > 0) sb.append(seconds % 3600 / 60).append("min ");
        if (seconds % 60 > 0) sb.append(seconds % 60).append("s");
        // Trimming drops the trailing space when no seconds part follows, and zero seconds gives
        // an empty string.
        return sb.toString().trim();
    }
}
