/*
 * Mutable lighting settings that default to zero and false; BTDeviceTypeBean2 holds one.
 */
package com.alnofen.zhiting.entity.home

data class Light(
    var default_bright: Int = 0,
    var default_ct: Int = 0,
    var frequency: Int = 0,
    var memory: Boolean = false,
    var mode: Int = 0
)
