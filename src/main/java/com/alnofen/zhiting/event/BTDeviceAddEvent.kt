package com.alnofen.zhiting.event

/**
 * A device found by the Bluetooth scan; a general module (isGeneral) is looked up by its mac, others by model.
 */
class BTDeviceAddEvent(val model: String?, val mac: String?, val isGeneral: Boolean)
