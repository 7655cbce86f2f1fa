/*
 * Wraps one nullable MessageCenterBean; the class has no other field.
 */
package com.alnofen.zhiting.entity.ws_response

import com.alnofen.zhiting.entity.mine.MessageCenterBean

class WSMessageCenterResponseBean(var message: MessageCenterBean? = null)
