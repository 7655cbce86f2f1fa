/*
 * Mutable holder of network details as nullable strings, each null until assigned.
 */
package com.alnofen.zhiting.entity.home

class DeviceNetInfo {
    var ip_address: String? = null
    var rssi: String? = null
    var net_power: String? = null
    var wifi_name: String? = null
}
