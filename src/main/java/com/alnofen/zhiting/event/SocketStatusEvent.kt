/*
 * The init block copies the shotTip argument into the read-only isShowTip flag.
 */
package com.alnofen.zhiting.event

class SocketStatusEvent(shotTip: Boolean) {
    val isShowTip: Boolean

    init {
        isShowTip = shotTip
    }
}
