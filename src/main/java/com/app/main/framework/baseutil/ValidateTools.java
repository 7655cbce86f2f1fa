/*
 * Input checks that return false for null; isEmail uses Android's Patterns.EMAIL_ADDRESS.
 */
package com.app.main.framework.baseutil;

import android.util.Patterns;

import java.util.regex.Pattern;

public class ValidateTools {
    /**
     * Exactly 11 digits, starting with 1 and then 3 to 9; spaces or a country prefix fail.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isEmail(String text) {
        return text != null && Patterns.EMAIL_ADDRESS.matcher(text).matches();
    }

    public static boolean isMobile(String text) {
        return text != null && MOBILE.matcher(text).matches();
    }
}
