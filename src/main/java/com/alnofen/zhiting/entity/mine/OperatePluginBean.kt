/*
 * Plugin operation result: a nullable configurator string and a nullable list of succeeded
 * plugins.
 */
package com.alnofen.zhiting.entity.mine

class OperatePluginBean {
    var configurator: String? = null
    var success_plugins: List<String>? = null
}
