package com.alnofen.zhiting.entity

/**
 * A Wi-Fi name and plain password as typed or chosen by the user.
 */
class WifiBean {
    var name: String? = null
    var password: String? = null
}
