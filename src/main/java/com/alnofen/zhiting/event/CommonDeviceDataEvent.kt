/*
 * Carries two nullable device lists, both mutable after construction, and either may be null.
 */
package com.alnofen.zhiting.event

import com.alnofen.zhiting.entity.home.DeviceMultipleBean

class CommonDeviceDataEvent {

    var devices: List<DeviceMultipleBean>?
    var allDevices: List<DeviceMultipleBean>?

    constructor(orderDevices: List<DeviceMultipleBean>?, allDevices: List<DeviceMultipleBean>?) {
        // The constructor's orderDevices argument is stored under the field name devices.
        this.devices = orderDevices
        this.allDevices = allDevices
    }
}
