/*
 * Gson-mapped on/off switches, one per message subtype, each defaulting to false when its key is
 * absent from the JSON.
 */
package com.alnofen.zhiting.entity.mine

import com.google.gson.annotations.SerializedName

/**
 * Eight flags; Gson reads each one from its SerializedName key, not from the is-prefixed Kotlin
 * property name.
 */
class MessageSubtypeNotificationSettingBean {
    @SerializedName("device_alarm")
    var isDeviceAlarm = false

    @SerializedName("device_change")
    var isDeviceChange = false

    @SerializedName("member_change")
    var isMemberChange = false

    @SerializedName("scene_remind")
    var isSceneRemind = false

    @SerializedName("device_remind")
    var isDeviceRemind = false

    @SerializedName("device_offline")
    var isDeviceOffline = false

    // 平台变更
    @SerializedName("platform_change")
    var isPlatformChange = false

    /**
     * 服务器版本变化提示
     */
    @SerializedName("homebridge_change")
    var isHomebridgeChange = false
}
