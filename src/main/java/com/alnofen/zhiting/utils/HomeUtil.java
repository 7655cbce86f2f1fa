package com.alnofen.zhiting.utils;

import android.text.TextUtils;

import com.app.main.framework.baseutil.SpUtil;
import com.app.main.framework.config.Constant;
import com.app.main.framework.entity.HomeCompanyBean;

/**
 * State of the current home's SA.
 */
public class HomeUtil {
    /** The SA token of the current home was refused; it is fetched again from the cloud. */
    public static boolean tokenIsInvalid;
    /** The current home's SA answered on its LAN address. */
    public static boolean isInLAN;
    /** Value of the last isSAEnvironment(). */
    public static boolean isSAEnvironment;

    /**
     * The current home has an SA and the phone reaches it on the LAN.
     */
    public static boolean isSAEnvironment() {
        HomeCompanyBean home = Constant.CurrentHome;
        isSAEnvironment = home != null && home.isIs_bind_sa() && (isInLAN || home.isSAEnvironment());
        return isSAEnvironment;
    }

    public static boolean notLoginAndSAEnvironment() {
        return !UserUtils.isLogin() && isSAEnvironment();
    }

    public static boolean isHomeIdThanZero() {
        return Constant.CurrentHome != null && Constant.CurrentHome.getId() > 0;
    }

    /**
     * The phone is on the Wi-Fi the home was bound on.
     */
    public static boolean isBssidEqual(HomeCompanyBean home) {
        return home != null && !TextUtils.isEmpty(home.getBssid()) && Constant.wifiInfo != null
                && home.getBssid().equals(Constant.wifiInfo.getBSSID());
    }

    /**
     * The current home's SA token, else the last one saved; never null.
     */
    public static String getSaToken() {
        String token = Constant.CurrentHome == null ? null : Constant.CurrentHome.getSa_user_token();
        if (TextUtils.isEmpty(token)) {
            token = SpUtil.get("sa_token");
        }
        return token == null ? "" : token;
    }
}
