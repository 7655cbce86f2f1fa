/*
 * Single-flag holder; exist stays false until it is assigned.
 */
package com.alnofen.zhiting.entity.mine

class UserWifiExist {
    var exist: Boolean = false
}
