package com.alnofen.zhiting.entity.home

import java.io.Serializable

/**
 * A device category: first level (type, name) or second level, which also lists its models.
 */
class DeviceTypeBean : Serializable {
    var type: String? = null
    var name: String? = null
    var devices: List<DeviceTypeDeviceBean>? = null
    var isSelected = false
}
