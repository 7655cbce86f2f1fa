/*
 * Hands the implementer a list of Android wifi ScanResult entries.
 */
package com.alnofen.zhiting.listener

import android.net.wifi.ScanResult

/**
 * @Description: wifi扫描监听
 */
interface IWifiScanListener {
    fun onScan(scanResult: List<ScanResult>)
}
