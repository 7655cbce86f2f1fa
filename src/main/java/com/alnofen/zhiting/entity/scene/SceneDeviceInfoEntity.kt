/*
 * Holds a device's name, location name and logo URL, all nullable.
 */
package com.alnofen.zhiting.entity.scene

import java.io.Serializable

class SceneDeviceInfoEntity(var name: String?, var location_name: String?, var logo_url: String?) : Serializable
