/*
 * A brand with its plugins and supported devices, plus three flags that all start false.
 */
package com.alnofen.zhiting.entity.mine

import java.io.Serializable

class BrandsBean : Serializable {
    var name: String? = null
    var plugins: List<PluginsBean>? = null
    var support_devices: List<PluginsBean.SupportDeviceBean>? = null
    var is_added = false
    var is_newest = false
    var updating = false
}
