/*
 * Gson fills these nullable strings from the scanned JSON keys DT, ACT, ID and WiFi; a missing key
 * leaves its field null.
 */
package com.alnofen.zhiting.bean

import com.google.gson.annotations.SerializedName

class JMScanResultBean {

    @SerializedName("DT")
    var dT: String? = null

    @SerializedName("ACT")
    var aCT: String? = null

    @SerializedName("ID")
    var iD: String? = null

    @SerializedName("WiFi")
    var wiFi: String? = null
}
