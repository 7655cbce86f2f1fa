/*
 * Groups a service type with its nullable list of attribute values.
 */
package com.alnofen.zhiting.entity.ws_response

import java.io.Serializable

class ServicesBean(var type: String? = null, var attributes: List<AttributesBean>? = null) : Serializable
