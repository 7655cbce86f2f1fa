/*
 * Mutable body for adding a home Wi-Fi; unset strings stay null and numbers stay zero.
 */
package com.alnofen.zhiting.request

/**
 * @Description:添加家庭wifi请求类
 */
class AddWifiRequest {
    var ssid_hash: String? = null
    var password_encrypt: String? = null
    var salt: String? = null
    var frequency: Int = 0
    var status : Int = 0
}
