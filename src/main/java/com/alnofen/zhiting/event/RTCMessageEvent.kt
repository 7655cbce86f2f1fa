/*
 * Pairs a nullable topic with nullable content; the constructor sets both together, and both stay
 * mutable afterwards.
 */
package com.alnofen.zhiting.event

/**
 * 音视频的一些数据
 */
class RTCMessageEvent {
    var topic: String? = null
    var content: String? = null

    constructor(topic: String?, content: String?) {
        this.topic = topic
        this.content = content
    }
}
