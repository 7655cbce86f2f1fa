/*
 * Serializable record of four strings, each empty by default.
 */
package com.alnofen.zhiting.entity

import java.io.Serializable

data class UsersTransferResp(
    var recipient: String = "",
    var said: String = "",
    var token: String = "",
    var phone: String = "",
) : Serializable
