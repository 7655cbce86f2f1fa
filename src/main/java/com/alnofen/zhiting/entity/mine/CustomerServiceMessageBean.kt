/*
 * Serializable customer-service message; every constructor parameter has a default, so it can be
 * built with no arguments.
 */
package com.alnofen.zhiting.entity.mine

import java.io.Serializable

class CustomerServiceMessageBean(
    var id: Long = 0, var title: String? = null, var sub_title: String? = null, var url: String? = null, var logo_url: String? = null, var content: MessageContentBean? = null, var create_time: Long = 0, //该条消息是否已经读过 false 表示未读 true 表示已读

    var read: Boolean = false,

    var type: Int = 0) : Serializable
