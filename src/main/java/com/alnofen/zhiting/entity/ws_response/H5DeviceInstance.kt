/*
 * Holds one MsgJson, set once at construction and never reassigned afterwards.
 */
package com.alnofen.zhiting.entity.ws_response

class H5DeviceInstance {
    val msgJson: MsgJson

    constructor(msgJson: MsgJson) {
        this.msgJson = msgJson
    }
}
