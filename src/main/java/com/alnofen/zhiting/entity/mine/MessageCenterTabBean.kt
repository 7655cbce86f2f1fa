/*
 * Serializable tab descriptor pairing a message type code with a name.
 */
package com.alnofen.zhiting.entity.mine

import java.io.Serializable

data class MessageCenterTabBean(
    var type: Int,          //消息类型
    var name:String
):Serializable
