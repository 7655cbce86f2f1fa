package com.alnofen.zhiting.utils;

import android.text.TextUtils;

import com.alnofen.zhiting.config.HttpUrlConfig;
import com.alnofen.zhiting.websocket.WSocketManager;
import com.app.main.framework.baseutil.SpUtil;
import com.app.main.framework.config.Constant;
import com.app.main.framework.entity.HomeCompanyBean;
import com.app.main.framework.httputil.GoProxyUtil;
import com.app.main.framework.httputil.comfig.HttpConfig;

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

    /**
     * Makes the home the current one: its area type, SA proxy flag, SA address, token and area headers, and its WebSocket when it has an SA.
     */
    public static void changeEnvironment(HomeCompanyBean home) {
        Constant.CurrentHome = home;
        Constant.AREA_TYPE = home.getArea_type();
        GoProxyUtil.isBindSa = home.isIs_bind_sa();
        HttpUrlConfig.baseSAUrl = home.getSa_lan_address();
        HttpUrlConfig.apiSAUrl = HttpUrlConfig.baseSAUrl + "/api/";
        HttpConfig.clearHeader();
        HttpConfig.addAreaIdHeader("Area-ID", String.valueOf(home.getId()));
        HttpConfig.addAreaIdHeader("smart-assistant-token", getSaToken());
        SpUtil.put("area_id", String.valueOf(home.getId()));
        if (home.isIs_bind_sa()) WSocketManager.getInstance().start();
    }
}
