package com.alnofen.zhiting.entity.scene

import java.io.Serializable

/**
 * An attribute of a device as a scene condition: its type, the service it belongs to and the value.
 */
class SceneConditionAttrEntity : Serializable {
    var type: String = ""
    var service_name: String? = null
    var `val`: Any? = null
}
