package com.alnofen.zhiting.entity.ws_response

class WSBaseResponseBean<T>(
    var id: Int = 0,
    var type: String? = null,
    var event_type: String? = null,
    var success: Boolean = false,
    var data: T? = null
)
