package com.alnofen.zhiting.entity.mine

import java.io.Serializable

class PluginsBean : Serializable {
    var id: String? = null
    var name: String? = null
    var brand: String? = null
    var version: String = ""
    var info: String? = null
    var update_log: String? = null
    var download_url: String? = null
    var is_added = false
    var is_newest = false
    var support_device: SupportDevice? = null

    class SupportDevice : Serializable {
        var general_devices: List<SupportDeviceBean>? = null
        var specific_device: List<SupportDeviceBean>? = null
    }

    class SupportDeviceBean : Serializable {
        var model: String? = null
        var name: String? = null
    }
}
