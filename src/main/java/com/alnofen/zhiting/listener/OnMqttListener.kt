/*
 * Reports MQTT connection success, connection failure, and each message with its topic.
 */
package com.alnofen.zhiting.listener

import com.alnofen.zhiting.bean.RTCMessageBean

interface OnMqttListener {
    fun onConnected()
    fun onConnectFail()
    fun onMqttMessage(topic: String, msg: RTCMessageBean)
}
