/*
 * Serializable Wi-Fi entry whose three string fields default to empty.
 */
package com.alnofen.zhiting.entity

import java.io.Serializable

data class Wifi(
    var frequency: Int = 0, // 0
    var password_encrypt: String = "",
    var salt: String = "",
    var ssid_hash: String = ""
) : Serializable
