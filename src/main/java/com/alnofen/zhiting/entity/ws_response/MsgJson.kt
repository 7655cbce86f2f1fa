/*
 * Holds one WSDeviceResponseBean as data, set once at construction and never reassigned.
 */
package com.alnofen.zhiting.entity.ws_response

class MsgJson {
    val data: WSDeviceResponseBean

    constructor(data: WSDeviceResponseBean) {
        this.data = data
    }
}
