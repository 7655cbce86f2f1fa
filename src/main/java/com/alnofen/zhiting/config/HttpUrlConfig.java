package com.alnofen.zhiting.config;

import com.alnofen.zhiting.utils.HomeUtil;
import com.alnofen.zhiting.utils.UserUtils;
import com.app.main.framework.config.HttpBaseUrl;

/**
 * URLs of the SA API (apiSAUrl, from the current home's sa_lan_address) and of the cloud API
 * (HttpBaseUrl.baseSCUrlApi).
 */
public class HttpUrlConfig {
    /** The current home's SA, e.g. http://host:port. */
    public static String baseSAUrl;
    /** baseSAUrl + "/api/". */
    public static String apiSAUrl;
    /** Value of the last getBaseUrlByEnvironment(). */
    public static String baseUrlByEnvironment;

    /**
     * The SA on the LAN when in its environment, else the host through which the cloud reaches it.
     */
    public static String getBaseUrlByEnvironment() {
        baseUrlByEnvironment = HomeUtil.isSAEnvironment() ? baseSAUrl : HttpBaseUrl.baseVirtualSAHost;
        return baseUrlByEnvironment;
    }

    public static String getUrl(String path) {
        return apiSAUrl + path;
    }

    public static String getCommonDevices(int userId) {
        return getUrl("users/" + userId + "/common_devices");
    }

    public static String getDeviceList() {
        return getUrl("devices");
    }

    /**
     * A cloud URL for the logged-in user: path?user_id=id.
     */
    public static String getSCServerNeedBindIdUrl(String path) {
        return HttpBaseUrl.baseSCUrlApi + "/" + path + "?user_id=" + UserUtils.getCloudUserId();
    }

    public static String getEmailCaptcha(int cloudUserId) {
        return HttpBaseUrl.baseSCUrlApi + "/users/" + cloudUserId + "/email_captcha";
    }

    public static String getCaptcha() {
        return HttpBaseUrl.baseSCUrlApi + "/captcha";
    }

    /** The homes and companies of a cloud user. */
    public static String getSCAreas(int cloudUserId) {
        return HttpBaseUrl.baseSCUrlApi + "/users/" + cloudUserId + "/areas";
    }

    /** The saved Wi-Fi entries of a cloud user. */
    public static String getUserWifi(int cloudUserId) {
        return HttpBaseUrl.baseSCUrlApi + "/users/" + cloudUserId + "/wifi";
    }

    /** The cloud's device categories (first level; with ?type= that category's second level and models). */
    public static String getDeviceTypes() {
        return HttpBaseUrl.baseSCUrlApi + "/device/types";
    }

    /** The cloud's device models matching ?model= (and ?type=). */
    public static String getDeviceModels() {
        return HttpBaseUrl.baseSCUrlApi + "/device/models";
    }

    /** The cloud's record of a general Bluetooth module. */
    public static String getBluetoothDevice(String mac) {
        return HttpBaseUrl.baseSCUrlApi + "/device/bluetooth/" + mac;
    }

    /** The SA's software version (GET) and its upgrade (PUT). */
    public static String getSoftwareUpgrade() {
        return getUrl("supervisor/update");
    }

    /** The SA's firmware version (GET) and its upgrade (PUT). */
    public static String getFirmwareUpgrade() {
        return getUrl("supervisor/firmware/update");
    }

    /** Cloud: device transfer (recipient search, Wi-Fi, logs). */
    public static String getSCTransferUrl(String path) {
        return HttpBaseUrl.baseSCUrlApi + "/transfer/" + path;
    }

    /** Cloud: the SA token of a cloud user in one of their homes. */
    public static String getSCSAToken(int cloudUserId) {
        return HttpBaseUrl.baseSCUrlApi + "/users/" + cloudUserId + "/sa_token";
    }

    /** Ends the cloud session. */
    public static String getLogout() {
        return HttpBaseUrl.baseSCUrlApi + "/sessions/logout";
    }

    /** A cloud user's profile. */
    public static String getUserInfo(int cloudUserId) {
        return HttpBaseUrl.baseSCUrlApi + "/users/" + cloudUserId;
    }

    /** Registers a cloud user with an SMS code. */
    public static String getRegister() {
        return HttpBaseUrl.baseSCUrlApi + "/users";
    }

    /** Resets a cloud user's password with an SMS code. */
    public static String getForgetPwd() {
        return HttpBaseUrl.baseSCUrlApi + "/users/forget_password";
    }

    public static String getLogin() {
        return HttpBaseUrl.baseSCUrlApi + "/sessions/login";
    }

    public static String getCommonCaptcha() {
        return HttpBaseUrl.baseSCUrlApi + "/captcha/image";
    }
}
