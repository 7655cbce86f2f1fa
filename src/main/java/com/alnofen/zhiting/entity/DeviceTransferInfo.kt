/*
 * Holds a list of DeviceTransferLv1 log groups, which is null by default.
 */
package com.alnofen.zhiting.entity

data class DeviceTransferInfo(
    var logs: List<DeviceTransferLv1>? = null,
)
