package com.alnofen.zhiting.entity.scene

import java.io.Serializable

/**
 * A task of a scene; types 5, 6, 7 send a message (app, SMS, email) to members after delay_seconds.
 */
class SceneTaskEntity(var type: Int) : Serializable {
    var id: Int? = null
    var members: ArrayList<Int>? = null
    var delay_seconds = 0
}
