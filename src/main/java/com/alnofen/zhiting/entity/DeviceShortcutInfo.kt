/*
 * Bundles what a device shortcut carries: the plugin URL and id, a device id, member and home
 * beans, and an init-intent flag. Every field defaults to null, zero or false.
 */
package com.alnofen.zhiting.entity

import com.app.main.framework.entity.HomeCompanyBean
import com.alnofen.zhiting.entity.mine.MemberDetailBean

class DeviceShortcutInfo(
    var plugin_url :String? = null,
    var plugin_id: String? = null,
    var mDeviceId: Int = 0,
    var userBean: MemberDetailBean? = null,
    var homeCompanyBean: HomeCompanyBean? = null,
    var isInitIntent:Boolean = false
)
