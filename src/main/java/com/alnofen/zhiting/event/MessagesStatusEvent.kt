package com.alnofen.zhiting.event

/**
 * msgId 0 marks every message read, any other id just that message.
 */
class MessagesStatusEvent(val msgId: Int?)
