/*
 * Gson-mapped list of per-device notification settings plus a permission flag that defaults to
 * false.
 */
package com.alnofen.zhiting.entity.mine

import com.google.gson.annotations.SerializedName

class DeviceNotificationSettingBeans {
    @SerializedName("devices")
    var devices: List<NotificationSettingDeviceBean>? = null

    @SerializedName("permission")
    var isPermission = false
}
