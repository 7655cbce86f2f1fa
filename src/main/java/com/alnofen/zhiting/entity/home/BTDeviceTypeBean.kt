/*
 * Immutable wrapper for a list of Device entries, each pairing a model with a type.
 */
package com.alnofen.zhiting.entity.home

data class BTDeviceTypeBean(val devices: List<Device>)
