/*
 * Wraps a mutable list of Wi-Fi entries, which is null until it is assigned.
 */
package com.alnofen.zhiting.entity

class ConfigWifiListResp {
    var wifi_list: MutableList<ConfigWifiBean>? = null
}
