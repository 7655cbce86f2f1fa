/*
 * Serializable wrapper for a list of Wifi entries, empty by default.
 */
package com.alnofen.zhiting.entity

import java.io.Serializable

data class UsersWifiResp(
    var wifi_list: List<Wifi> = listOf()
) : Serializable
