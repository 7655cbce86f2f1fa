/*
 * A device's notification row; permission and enable both default to false.
 */
package com.alnofen.zhiting.entity.mine

class NotificationSettingDeviceBean(
    var id: Long = 0L,
    var name: String? = null,
    var location: String? = null,
    var permission: Boolean = false,
    var enable: Boolean = false
)
