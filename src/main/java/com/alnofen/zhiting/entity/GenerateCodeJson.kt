package com.alnofen.zhiting.entity

/**
 * The content of a receive-devices QR code: the SA's receive code and where to reach that SA.
 */
class GenerateCodeJson(var code: String?, var sa_lan_address: String?, var area_id: Long, var name: String?) {
    var type: Int = 0
    var saId: String? = null
}
