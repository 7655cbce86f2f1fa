package com.alnofen.zhiting.listener

import android.net.wifi.WifiInfo

/**
 * @Description: wifi监听
 */
interface IWifiChangeCallBack {
    /**
     * Receives the current WifiInfo each time the watched wifi connection changes, or null when it drops.
     */
    fun onChange(info: WifiInfo?)
}
