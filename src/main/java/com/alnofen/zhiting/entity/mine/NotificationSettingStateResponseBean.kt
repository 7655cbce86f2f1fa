package com.alnofen.zhiting.entity.mine

/**
 * state: 0 no device notifies, 1 some devices, 2 all devices.
 */
class NotificationSettingStateResponseBean(var state: Int = 0)
