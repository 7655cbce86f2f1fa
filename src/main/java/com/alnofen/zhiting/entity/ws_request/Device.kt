/*
 * Device data class with empty or zero defaults, giving value-based equality and copy.
 */
package com.alnofen.zhiting.entity.ws_request

data class Device(
    var device_type: String = "",
    var id: Int = 0,
    var iid: String = "",
    var log_id: Int = 0,
    var model: String = "",
    var name: String = "",
    var parent_iid: String = "",
    var plugin_id: String = ""
)
