/*
 * Pairs a nullable plugin_id with an integer state that defaults to 0.
 */
package com.alnofen.zhiting.entity

class PluginState {
    var plugin_id: String? = null
    var state = 0
}
