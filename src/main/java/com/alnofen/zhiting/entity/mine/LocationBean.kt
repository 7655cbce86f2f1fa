package com.alnofen.zhiting.entity.mine

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A room of a home (or a department of a company): one tab of the home screen.
 */
class LocationBean(@SerializedName("id") var locationId: Int = 0, var name: String? = null) : Serializable
