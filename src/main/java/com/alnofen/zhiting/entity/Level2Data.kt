/*
 * Holds a child record with the same identity and status fields as Level1Data plus a selection
 * flag, and no children, logs or expansion state.
 */
package com.alnofen.zhiting.entity

data class Level2Data (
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
    var isChecked:Boolean = false
)
