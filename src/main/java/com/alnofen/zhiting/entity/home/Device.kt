/*
 * Pairs a model bean with its type; one element of BTDeviceTypeBean's device list.
 */
package com.alnofen.zhiting.entity.home

data class Device(
    val model_device: DeviceTypeDeviceBean,
    val type: Type
)
