/*
 * Mutable record whose fields all default to an empty string or zero, so it can be built with no
 * arguments.
 */
package com.alnofen.zhiting.entity.ws_response

data class TransferLogsInfo(
        var iid: String = "",
        var log_id: Int = 0,
        var status: String = "",
        var step: String = "",
        var description: String = ""
)
