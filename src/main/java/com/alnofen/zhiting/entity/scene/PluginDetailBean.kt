/*
 * Serializable wrapper around one optional PluginsBean, which stays null until assigned.
 */
package com.alnofen.zhiting.entity.scene

import com.alnofen.zhiting.entity.mine.PluginsBean
import java.io.Serializable

class PluginDetailBean: Serializable {
    var plugin:PluginsBean?=null
}
