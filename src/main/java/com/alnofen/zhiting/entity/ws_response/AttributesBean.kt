package com.alnofen.zhiting.entity.ws_response

import java.io.Serializable

/**
 * One attribute of a device instance; `val` is a String ("on"/"off") or a number.
 */
class AttributesBean(var iid: String? = null, var aid: Int = 0, var type: String? = null, var `val`: Any? = null) : Serializable
