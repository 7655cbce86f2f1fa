package com.alnofen.zhiting.entity.ws_response

/**
 * A WebSocket message from the SA: a "response" to the request with the same id, or an "event".
 */
class WSBaseResponseBean<T> {
    var id = 0
    var type: String? = null
    var event_type: String? = null
    var success = false
    var error: Error? = null
    var data: T? = null

    class Error(var code: Int = 0, var message: String? = null)
}
