/*
 * Single flag read from the JSON key enable, defaulting to false.
 */
package com.alnofen.zhiting.entity.mine

import com.google.gson.annotations.SerializedName

class MessageSystemNotificationSettingBean {
    @SerializedName("enable")
    var enable = false //获取新版本通知
}
