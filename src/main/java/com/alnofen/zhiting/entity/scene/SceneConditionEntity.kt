package com.alnofen.zhiting.entity.scene

import java.io.Serializable

/**
 * A condition of a scene; condition_type 2 is a device's attribute compared with operator.
 */
class SceneConditionEntity(var condition_type: Int) : Serializable {
    var device_id = 0
    var device_info: SceneDeviceInfoEntity? = null
    var operator = ""
    var condition_attr: SceneConditionAttrEntity? = null
}
