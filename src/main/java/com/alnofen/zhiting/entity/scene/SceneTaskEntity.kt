package com.alnofen.zhiting.entity.scene

import java.io.Serializable

class SceneTaskEntity(var type: Int) : Serializable {
    var id: Int? = null
    var members: ArrayList<Int>? = null
    var delay_seconds: Int = 0
}
