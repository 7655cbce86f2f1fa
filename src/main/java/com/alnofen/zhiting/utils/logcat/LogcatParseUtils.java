/*
 * Turns one line of logcat's time format into a LogcatUiItem holding the time, level letter, tag
 * and message. A line that does not match keeps only its raw text as content.
 */
package com.alnofen.zhiting.utils.logcat;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Splits a line of "logcat -v time" ("12-16 10:00:00.123 E/Tag( 1234): text") into its parts. */
public class LogcatParseUtils {
    private static final Pattern LINE = Pattern.compile("^(\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d\\.\\d{3})\\s+([VDIWEFA])/(.*?)\\(\\s*\\d+\\): (.*)$");

    public static LogcatUiItem parseLine(String line) {
        LogcatUiItem item = new LogcatUiItem();
        Matcher m = LINE.matcher(line);
        item.setParseLineRight(m.matches());
        if (item.getParseLineRight()) {
            item.setTime(m.group(1));
            item.setLogLevel(m.group(2));
            // The lazy tag group stops at the parenthesis before the pid, and trim removes its
            // padding spaces.
            item.setTag(m.group(3).trim());
            item.setContent(m.group(4));
        } else {
            item.setContent(line);
        }
        return item;
    }
}
