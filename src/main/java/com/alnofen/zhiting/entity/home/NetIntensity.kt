/*
 * Power reading paired with its timestamp; both stay null until they are set.
 */
package com.alnofen.zhiting.entity.home

class NetIntensity {
    var power: String? = null
    var time_stamp: Long? = null
}
