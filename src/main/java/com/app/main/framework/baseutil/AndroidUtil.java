/*
 * isHarmonyOs() asks a system class through reflection; the other two checks compare
 * Build.MANUFACTURER without regard to case.
 */
package com.app.main.framework.baseutil;

import android.os.Build;

public class AndroidUtil {
    /** HarmonyOS answers "harmony" from com.huawei.system.BuildEx.getOsBrand(). */
    public static boolean isHarmonyOs() {
        try {
            // Any failure, including the class not existing on the device, lands in the catch and
            // gives false. getOsBrand is called as a static method, so the receiver passed to
            // invoke is ignored, and a null result becomes "null" and compares false.
            Class<?> buildEx = Class.forName("com.huawei.system.BuildEx");
            return "harmony".equalsIgnoreCase(String.valueOf(buildEx.getMethod("getOsBrand").invoke(buildEx)));
        } catch (Throwable e) {
            return false;
        }
    }

    public static boolean checkIsHuaWeiRom() {
        // Honor devices count as Huawei here.
        return "huawei".equalsIgnoreCase(Build.MANUFACTURER) || "honor".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean checkIsSamSungRom() {
        return "samsung".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
