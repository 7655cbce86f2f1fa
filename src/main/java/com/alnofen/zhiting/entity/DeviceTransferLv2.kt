/*
 * Describes one device in a log group; every field is required, and sub has no fixed type.
 */
package com.alnofen.zhiting.entity

data class DeviceTransferLv2(
    var area_name: String,
    var area_type: String,
    var date: String,
    var iid: String,
    var logo_url: String,
    var name: String,
    var result: String,
    var sub: Any
)
