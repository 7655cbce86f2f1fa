package com.alnofen.zhiting.entity.ws_response

import com.google.gson.annotations.SerializedName

/**
 * Data of a get_instances reply.
 */
class WSDeviceResponseBean(@SerializedName("is_online") var isIs_online: Boolean = false, var instances: List<InstancesBean>? = null)
