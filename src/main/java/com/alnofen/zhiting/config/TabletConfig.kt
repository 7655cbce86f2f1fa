package com.alnofen.zhiting.config

/**
 * These strings are exchanged as command types, so both ends must match exactly.
 */
object TabletConfig {
    //拍照 cmd
    const val TYPE_CAMERA = "camera"
    /**
     * Camera command variants; keep their text unchanged.
     */
    const val TYPE_CAMERA_NO = "cameraNo"
    const val TYPE_CAMERA_OK = "cameraOk"

    const val TYPE_AUDIO_CALL = "audioCall"//语音通话
    const val TYPE_RECEIVE = "receive"//接收语音通话
    const val TYPE_REJECT = "reject"//拒绝来电
    const val TYPE_BUSY = "busy"//终端忙
    const val TYPE_ANSWER = "answer"//回复offer
    const val TYPE_CANDIDATE = "candidate"//ice
    const val TYPE_ARRIVE = "arrive"//中心已经通知到对方
    const val TYPE_BYE = "bye"//结束通话

    const val TYPE_OFFER = "offer"//发起通话返回
}
