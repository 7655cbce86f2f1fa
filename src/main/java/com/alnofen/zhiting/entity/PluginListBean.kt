/*
 * Holds a nullable list of plugins and an is_newest flag that starts false.
 */
package com.alnofen.zhiting.entity

import com.alnofen.zhiting.entity.mine.PluginsBean

class PluginListBean {
    var plugins: MutableList<PluginsBean>? = null
    var is_newest = false
}
