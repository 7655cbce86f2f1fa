package com.alnofen.zhiting.event

import com.alnofen.zhiting.entity.home.DeviceMultipleBean

/**
 * The current home's devices, posted by HomeFragment to its tabs; isError when the SA could not be read.
 */
class DeviceDataEvent(
    var devices: List<DeviceMultipleBean>?,
    var commonDevicesData: List<DeviceMultipleBean>?,
    var isError: Boolean
)
