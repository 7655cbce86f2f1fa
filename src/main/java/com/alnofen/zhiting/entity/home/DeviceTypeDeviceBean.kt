package com.alnofen.zhiting.entity.home

import java.io.Serializable

/**
 * A device model: its plugin and the plugin's provisioning page (relative to the plugin folder).
 */
class DeviceTypeDeviceBean : Serializable {
    var name: String? = null
    var model: String? = null
    var plugin_id: String? = null
    var provisioning: String? = null
}
