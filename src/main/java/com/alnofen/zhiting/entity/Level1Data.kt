/*
 * Holds a mutable top-level record with identity, status and logo fields, an optional list of
 * Level2Data children, transfer log entries, and view state such as expansion, selection and
 * heights.
 */
package com.alnofen.zhiting.entity

import com.alnofen.zhiting.entity.ws_response.TransferLogsInfo

/**
 * sub_devices defaults to null, so callers must null-check it, while transferLogsInfo starts as an
 * empty ArrayList.
 */
data class Level1Data (
    var id: String = "",
    var model: String = "",
    var manufacturer: String = "",
    var iid: String = "",
    var plugin_id: String = "",
    var name: String = "",
    var logo: String = "",
    var logo_url: String = "",
    var type: String = "",
    var is_online: Boolean = false,
    var outmoded: Boolean = false,
    var sub_devices : MutableList<Level2Data>? = null,
    var transferLogsInfo:MutableList<TransferLogsInfo> = ArrayList(),
    var isExpend:Boolean = false,
    var isChecked:Boolean = false,
    var viewHeight:Int = 0,
    var expendHeight:Int = 0
)
