/*
 * Pairs a nullable device list with a nullable LocationBean, both mutable after construction.
 */
package com.alnofen.zhiting.event

import com.alnofen.zhiting.entity.home.DeviceMultipleBean
import com.alnofen.zhiting.entity.mine.LocationBean

class SortDeviceDataEvent {
    var devices: List<DeviceMultipleBean>?
    var locationBean: LocationBean? = null

    constructor(orderDevices: List<DeviceMultipleBean>?, locationBean: LocationBean?) {
        // The constructor's orderDevices argument is stored under the field name devices, and
        // locationBean may be null.
        this.devices = orderDevices
        this.locationBean = locationBean
    }
}
