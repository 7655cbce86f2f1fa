/*
 * Holds one Wi-Fi entry as an encrypted SSID and password with a salt and frequency, plus fields
 * for the decrypted name and password. It implements Serializable, so instances can go through
 * Java serialization.
 */
package com.alnofen.zhiting.entity

import java.io.Serializable

class ConfigWifiBean: Serializable{
    var id: Long = 0
    var ssid_hash // wifi热点加密
            : String? = null
    var password_encrypt // wifi 密码加密
            : String? = null
    var salt: String? = null
    var frequency: Int = 0

    var status = 0

    var isDecrypt = false // 是否解密过的次wifi

    var wifiName // 解密后的wifi名称
            : String? = null
    var wifiPwd // 解密后的wifi密码
            : String? = null
}
