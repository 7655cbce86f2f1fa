/*
 * Configures a SOCKS5 proxy library and keeps its username and password current. Credentials are
 * fetched from the server, stamped with the local time, stored as JSON in preferences under
 * SOCKS_5_AUTH_KEY, and reused until their age reaches their expire value.
 * getSAProtocolProxyAddress is the main entry: based on the static isBindSa flag and whether the
 * "cloud_user" preference is set, it returns an address and reports through OnSocket5AuthListener.
 * That report comes either at once or after an asynchronous credential fetch.
 */
package com.app.main.framework.httputil;

import android.text.TextUtils;
import android.util.Log;

import com.app.main.framework.baseutil.LogUtil;
import com.app.main.framework.baseutil.SpUtil;
import com.app.main.framework.baseutil.TimeFormatUtil;
import com.app.main.framework.config.HttpBaseUrl;
import com.app.main.framework.entity.Socks5AuthBean;
import com.app.main.framework.gsonutils.GsonConverter;

import proxy.Proxy;

/**
 * 代理工具类
 */
public class GoProxyUtil {

    /**
     * SOCKS5的代理服务器地址
     */
    public static final String SOCKETS5 = HttpBaseUrl.baseSCHost + ":5412";
    /**
     * sock5Auth缓存的key
     */
    public static final String SOCKS_5_AUTH_KEY = "socks5AuthKey";
    /**
     * Chooses the path in getSAProtocolProxyAddress: true asks Proxy for an address and manages
     * credentials, false returns the fixed virtual host. It is never assigned here, so it stays
     * false until other code sets it.
     */
    public static boolean isBindSa;
    /**
     * Appended verbatim after the path in getSocket5Auth's request URL.
     */
    public static String ONLY_SC = "&type=only_sc";

    /**
     * Description 设置代理服务器
     */
    public static void setSOCKS5Server() {
        // Turns on the library's logging before pointing it at SOCKETS5, the SC host with port
        // 5412.
        Proxy.enableLog();
        Proxy.setSOCKS5Server(SOCKETS5);
    }

    /**
     * 设置sock5认证信息
     */
    public static void setSOCKS5Auth(String said) {
        // said is only logged; the credentials come solely from the cached preference entry.
        LogUtil.e("SAID============" + said);
        // Reads the cached credentials stored under SOCKS_5_AUTH_KEY.
        // An empty entry or JSON that parses to null leaves the proxy auth as it was.
        String proxyJson = SpUtil.get(SOCKS_5_AUTH_KEY);
        if (!TextUtils.isEmpty(proxyJson)) {
            Socks5AuthBean socks5AuthBean = GsonConverter.getGson().fromJson(proxyJson, Socks5AuthBean.class);
            LogUtil.e("proxyJson============" + proxyJson.length());
            if (socks5AuthBean != null) {
                Proxy.setSOCKS5Auth(socks5AuthBean.getUser(), socks5AuthBean.getPassword());
            }
        }
    }


    /**
     * 设置设备所对应的sh5代理地址
     */
    public static String getSAProtocolProxyAddress(String said, String url, OnSocket5AuthListener socket5AuthListener) {
        LogUtil.e("SAID============" + said);
        // Stays empty when no "cloud_user" value is stored, so callers get "" alongside onFail.
        String proxyAdress = "";
        //如果渠道ID不为空 且是绑定SA 从SA服务上提取 本地生成socket5的地址
        String fromChannel = SpUtil.get("cloud_user");
        if (isBindSa) {
            if (!TextUtils.isEmpty(fromChannel)) {
                String sock5AuthJson = SpUtil.get(SOCKS_5_AUTH_KEY);
                LogUtil.e("sock5AuthJson==========" + (TextUtils.isEmpty(sock5AuthJson) ? 0 : sock5AuthJson.length()));
                // The address is computed before credentials are checked, so it is returned even
                // when a refetch is still pending; getProxyUrl later hands the same string to
                // onSocket5.
                proxyAdress = Proxy.getSAProtocolProxyAddress(said, url);
                if (!TextUtils.isEmpty(sock5AuthJson)) {
                    Socks5AuthBean socks5AuthBean = GsonConverter.getGson().fromJson(sock5AuthJson, Socks5AuthBean.class);
                    //更新sock5的url 和 认证信息  保证在缓存时间内 succ5认证信息时有效的
                    if (isWithinTime(socks5AuthBean)) {
                        //不需重新获取sock5Auth
                        if (socket5AuthListener != null) {
                            // No fetch is needed because isWithinTime has already pushed the
                            // cached credentials into Proxy.
                            socket5AuthListener.onSocket5(proxyAdress);
                        }
                    } else {
                        //重新获取
                        getProxyUrl(proxyAdress, socket5AuthListener);
                    }

                } else {
                    //重新获取
                    getProxyUrl(proxyAdress, socket5AuthListener);
                }
            } else {
                if (socket5AuthListener != null) {
                    // isRequest false signals that the failure happened before any network
                    // request.
                    socket5AuthListener.onFail(false, "请先登录");
                }
            }
        } else {
            if (!TextUtils.isEmpty(fromChannel)) {
                // The unbound path returns the fixed virtual host and never reads or refreshes
                // credentials.
                proxyAdress = HttpBaseUrl.baseVirtualSAHost;
                if (socket5AuthListener != null) {
                    socket5AuthListener.onSocket5(proxyAdress);
                }
            } else {
                if (socket5AuthListener != null) {
                    socket5AuthListener.onFail(false, "请先登录");
                }
            }

        }
        LogUtil.e("代理地址==========" + proxyAdress);
        // In the refetch case this returns before the listener fires, so callers must not assume
        // credentials are applied yet.
        return proxyAdress;
    }


    /**
     * On success this applies the credentials, time-stamps and stores them, then passes url
     * unchanged to onSocket5. A null result instead triggers onFail(true, ...).
     */
    public static void getProxyUrl(String url, OnSocket5AuthListener socket5AuthListener) {
        getSocket5Auth(new OnSocket5AuthCallback() {
            @Override
            public void onCallback(Socks5AuthBean socks5AuthBean) {
                if (null != socks5AuthBean) {
                    LogUtil.e("socks5AuthBean==========" + socks5AuthBean.toString());
                    //更用新认证信息
                    Proxy.setSOCKS5Auth(socks5AuthBean.getUser(), socks5AuthBean.getPassword());
                    //添加时间戳
                    socks5AuthBean.setCreateTime(TimeFormatUtil.getCurrentTime());
                    //保存认证信息
                    saveChannelData(SOCKS_5_AUTH_KEY, socks5AuthBean);
                    if (socket5AuthListener != null) {
                        socket5AuthListener.onSocket5(url);
                    }
                } else {
                    if (socket5AuthListener != null) {
                        // isRequest true marks a failure that followed a network request.
                        socket5AuthListener.onFail(true, "获取认证信息失败");
                    }

                }
            }
        });
    }

    /**
     * @param socks5AuthBean 判断认证信息是否在有效期内
     * @return true在有效期内、为false已经过期，更新认证信息 默认过期
     */
    public static boolean isWithinTime(Socks5AuthBean socks5AuthBean) {
        // A null bean or an expired one returns false so the caller refetches. For example, with
        // createTime 1000 and expire 600, now 1500 gives 500 < 600, which is valid. At now 1600
        // the age of 600 is not below 600, so it has expired. expire must use the same unit as
        // TimeFormatUtil.getCurrentTime.
        if (socks5AuthBean != null) {
            LogUtil.e("isWithinTimesocks5AuthBean==========" + socks5AuthBean.toString());
            long currentTime = TimeFormatUtil.getCurrentTime();
            LogUtil.e("当前时间：" + currentTime);
            LogUtil.e("socks5AuthBean当前时间：" + socks5AuthBean.getCreateTime());
            LogUtil.e("socks5AuthBeangetExpire当前时间：" + socks5AuthBean.getExpire());
            if ((currentTime - socks5AuthBean.getCreateTime()) < socks5AuthBean.getExpire()) {
                //在有效期范围内 是否更新一下认证信息？
                LogUtil.e("时间过期============" + (currentTime - socks5AuthBean.getCreateTime()));
                // A valid entry is reapplied to Proxy as a side effect, which the cached-path
                // caller relies on.
                Proxy.setSOCKS5Auth(socks5AuthBean.getUser(), socks5AuthBean.getPassword());
                return true;
            }
        }
        return false;

    }


    public interface OnSocket5AuthListener {
        void onSocket5(String url);

        void onFail(boolean isRequest, String msg);

    }


    /**
     * 获取认证信息
     */
    public static void getSocket5Auth(OnSocket5AuthCallback callback) {
        // The path is joined directly to ONLY_SC with no separator.
        String getTemporaryUrl = HttpBaseUrl.baseSCUrlApi + ("/datatunnel/socks5_auth") + ONLY_SC;
        HTTPCaller.getInstance().get(Socks5AuthBean.class, getTemporaryUrl, new RequestDataCallback<Socks5AuthBean>() {
            @Override
            public void onSuccess(Socks5AuthBean socks5AuthBean) {
                super.onSuccess(socks5AuthBean);
                Log.e("HTTPCaller1=", "checkTemporaryUrl=onSuccess");
                // The client is reset only on success, and before the callback runs.
                HTTPCaller.getInstance().resetClient();
                callback.onCallback(socks5AuthBean);
            }

            @Override
            public void onFailed(int errCode, String message) {
                super.onFailed(errCode, message);
                Log.e("HTTPCaller2=", "checkTemporaryUrl=onFailed");
                // callback must not be null; it runs on both outcomes and receives null on
                // failure.
                callback.onCallback(null);
            }


        });
    }

    private static void saveChannelData(String key, Socks5AuthBean socks5AuthBean) {
        // A null bean leaves the existing stored entry untouched.
        if (socks5AuthBean == null) {
            return;
        }
        String json = GsonConverter.getGson().toJson(socks5AuthBean);
        SpUtil.put(key, json);
    }

    public interface OnSocket5AuthCallback {
        void onCallback(Socks5AuthBean socks5AuthBean);
    }

}
