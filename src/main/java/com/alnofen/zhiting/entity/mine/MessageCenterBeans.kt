/*
 * Data class wrapping a nullable list of message-center entries.
 */
package com.alnofen.zhiting.entity.mine

data class MessageCenterBeans(
    var messages: List<MessageCenterBean>? = null
)
