package com.alnofen.zhiting.utils;

import android.content.Context;

import com.app.main.framework.baseutil.SpUtil;

/** Keeps the log level the user picked for the developer log. */
public class LogcatHelper {
    public static final String KEY_LOGCAT_TYPE = "key_logcat_type";

    /** The levels logcat filters by, with their one-letter codes. */
    public enum LogcatType {
        VERBOSE("Verbose", "V"), DEBUG("Debug", "D"), INFO("Info", "I"), WARN("Warn", "W"), ERROR("Error", "E");

        public final String title;
        public final String code;

        LogcatType(String title, String code) {
            this.title = title;
            this.code = code;
        }
    }

    public interface LogcatListener {
    }

    private LogcatHelper() {
    }

    public static LogcatHelper newInstance(Context context) {
        return new LogcatHelper();
    }

    public void setLogcatType(LogcatType type) {
        SpUtil.put(KEY_LOGCAT_TYPE, type.code);
    }

    /** The level last picked, Verbose until one is: the developer log's label and filter. */
    public static LogcatType getLogcatType() {
        for (LogcatType type : LogcatType.values()) if (type.code.equals(SpUtil.get(KEY_LOGCAT_TYPE))) return type;
        return LogcatType.VERBOSE;
    }
}
