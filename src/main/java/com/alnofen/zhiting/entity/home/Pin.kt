/*
 * Mutable pin entry of six integers, each defaulting to zero; BTDeviceTypeBean2 keeps a list.
 */
package com.alnofen.zhiting.entity.home

data class Pin(
    var ch: Int = 0,
    var id: Int = 0,
    var level: Int = 0,
    var mode: Int = 0,
    var num: Int = 0,
    var product_id: Int = 0
)
