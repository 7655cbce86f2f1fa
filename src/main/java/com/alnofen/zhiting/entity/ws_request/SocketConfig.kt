/*
 * Data class of server, username and password strings, all defaulting to empty.
 */
package com.alnofen.zhiting.entity.ws_request

data class SocketConfig(
    var password: String = "",
    var server: String = "",
    var username: String = ""
)
