/*
 * Stores strings, booleans and ints in one private preferences file named app_data.
 */
package com.app.main.framework.baseutil;

import android.content.Context;
import android.content.SharedPreferences;

import com.app.main.framework.baseview.BaseApplication;

public class SpUtil {
    private static SharedPreferences sp() {
        // Looked up on every call; Android caches the instance for each file name.
        return BaseApplication.getContext().getSharedPreferences("app_data", Context.MODE_PRIVATE);
    }

    public static String get(String key) {
        // A missing key reads as "", false or 0 and cannot be told apart from a stored default;
        // reading a key stored with another type throws ClassCastException.
        return sp().getString(key, "");
    }

    public static void put(String key, String value) {
        // apply() updates memory at once and writes to disk in the background.
        sp().edit().putString(key, value).apply();
    }

    public static void put(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    public static void put(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }

    public static boolean getBoolean(String key) {
        return sp().getBoolean(key, false);
    }

    public static int getInt(String key) {
        return sp().getInt(key, 0);
    }

    public static void removeKey(String key) {
        sp().edit().remove(key).apply();
    }
}
