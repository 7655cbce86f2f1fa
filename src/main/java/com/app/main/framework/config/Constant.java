package com.app.main.framework.config;

import android.net.wifi.WifiInfo;

import com.app.main.framework.entity.HomeCompanyBean;
import com.app.main.framework.entity.WSRequest;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Process-wide state.
 */
public class Constant {
    /** The selected home or company. */
    public static HomeCompanyBean CurrentHome;
    /** Id of the last WebSocket request; requestMap holds the requests sent, by id. */
    public static int mSendId;
    public static Map<String, WSRequest> requestMap = new ConcurrentHashMap<>();
    public static WifiInfo wifiInfo;
    public static int wifiCount;
    public static int wifi5GCount;
    public static boolean isHandleWifi;
    /** Door-lock PIN (hex). */
    public static String pinCode;
    public static String bind_captchaID;
    public static String change_captchaID;
    public static String unBind_captchaID;
    /** 2 = company. */
    public static int AREA_TYPE;
    /** Query suffix of a Bluetooth device's plugin page. */
    public static String BLE_PARAM = "&ble=1";
    public static String POLICY_URL = HttpBaseUrl.baseSCUrlApi + "/privacy_policy";
    public static String AGREEMENT_URL = HttpBaseUrl.baseSCUrlApi + "/user_agreement";
}
