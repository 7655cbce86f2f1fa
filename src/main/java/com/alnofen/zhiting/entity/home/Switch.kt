/*
 * Mutable switch settings of two integers that default to zero; BTDeviceTypeBean2 holds one.
 */
package com.alnofen.zhiting.entity.home

data class Switch(
    var default_status: Int = 0,
    var led_mode: Int = 0
)
