package com.alnofen.zhiting.entity.home

/**
 * The devices of the current home, from the SA.
 */
class DeviceListBean(var devices: List<DeviceMultipleBean>? = null)
