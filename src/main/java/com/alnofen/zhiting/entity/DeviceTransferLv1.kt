/*
 * Groups DeviceTransferLv2 devices under one area and date, with isExpend starting true.
 */
package com.alnofen.zhiting.entity

data class DeviceTransferLv1(
    var area_name: String,
    var area_type: String,
    var date: String,
    var devices: List<DeviceTransferLv2>? = null,
    var isExpend: Boolean = true
)
