/*
 * Wraps the plugin auto-update setting in a nullable auto_update_plugin_setting field.
 */
package com.alnofen.zhiting.entity.mine

data class PluginAutoUpdateSettingDataBean(
    var auto_update_plugin_setting: PluginAutoUpdateSettingBean? = null
)
