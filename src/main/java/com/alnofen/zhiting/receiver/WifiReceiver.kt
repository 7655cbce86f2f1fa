/*
 * Broadcast receiver that logs Wi-Fi signal, connection and on/off broadcasts, and passes
 * connection changes to an optional callback. On disconnect the callback gets null. On connect the
 * receiver reads the current connection info from the system WifiManager and passes it only when
 * it is non-null. The three action checks are separate ifs, so each intent is tested against all
 * of them, but an intent has one action, so at most one branch runs.
 */
package com.alnofen.zhiting.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.NetworkInfo
import android.net.wifi.WifiManager

import com.app.main.framework.baseutil.LogUtil
import com.alnofen.zhiting.listener.IWifiChangeCallBack

/**
 * @ClassName WifiReceiver
 * @Description 接收wifi变化状态的广播
 */
open class WifiReceiver : BroadcastReceiver {
    companion object {
        private const val TAG = "wifiReceiver"
    }

    /**
     * Stays null with the no-argument constructor, so that receiver only logs.
     */
    private var iWifiChangeCallBack: IWifiChangeCallBack? = null

    constructor()

    constructor(iWifiChangeCallBack: IWifiChangeCallBack?) {
        this.iWifiChangeCallBack = iWifiChangeCallBack
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent?.action == WifiManager.RSSI_CHANGED_ACTION) {
            LogUtil.e(
                TAG,"wifi信号强度变化"
            )
        }
        if (intent?.action == WifiManager.NETWORK_STATE_CHANGED_ACTION) { // wifi连接上与否
            val info = intent.getParcelableExtra<NetworkInfo>(WifiManager.EXTRA_NETWORK_INFO)
            // A missing NetworkInfo extra matches neither branch, so the callback is not called.
            if (info?.state == NetworkInfo.State.DISCONNECTED) {
                // wifi断开
                LogUtil.e(TAG, "wifi断开")
                iWifiChangeCallBack?.onChange(null)
            } else if (info?.state == NetworkInfo.State.CONNECTED) {
                val wifiManager = context?.getSystemService(Context.WIFI_SERVICE) as WifiManager?
                val wifiInfo = wifiManager?.connectionInfo
                // 显示连接到的wifi信息，例如SSID名称
                LogUtil.e(TAG, "连接到网络 " + wifiInfo?.ssid)
                wifiInfo?.let {
                    iWifiChangeCallBack?.onChange(wifiInfo)
                }
            }
        }
        if (intent?.action == WifiManager.WIFI_STATE_CHANGED_ACTION) { // wifi是否打开
            // A missing extra counts as disabled; the enabling and disabling states match no
            // branch and are ignored.
            val wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_DISABLED)
            when (wifiState) {
                WifiManager.WIFI_STATE_DISABLED -> {
                    LogUtil.e(TAG, "系统关闭wifi")
                }
                WifiManager.WIFI_STATE_ENABLED -> {
                    LogUtil.e(TAG, "系统开启wifi")
                }
            }
        }
    }
}
