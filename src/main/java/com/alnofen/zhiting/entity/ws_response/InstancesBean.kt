/*
 * Pairs an instance iid with its nullable list of services.
 */
package com.alnofen.zhiting.entity.ws_response

import java.io.Serializable

class InstancesBean(var iid: String? = null, var services: List<ServicesBean>? = null) : Serializable
