package com.alnofen.zhiting.entity.ws_response

import com.google.gson.annotations.SerializedName

/**
 * Data of an attribute_change or online_status event.
 */
class EventResponseBean(var iid: String? = null, @SerializedName("is_online") var isOnline: Boolean = false, var attr: AttributesBean? = null)
