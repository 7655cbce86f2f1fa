package com.alnofen.zhiting.entity.scene

/**
 * A scene as the SA stores it: manual when auto_run is false.
 */
class SceneDetailEntity {
    var id: Int? = null
    var name: String? = null
    var auto_run = false
    var scene_conditions: ArrayList<SceneConditionEntity> = ArrayList()
    var scene_tasks: ArrayList<SceneTaskEntity> = ArrayList()
}
