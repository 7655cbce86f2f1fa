package com.alnofen.zhiting.entity.ws_request

import com.alnofen.zhiting.entity.ws_response.AttributesBean

/**
 * Data of a set_attributes request: the attribute values to set.
 */
class AttrRequestBean(var attributes: List<AttributesBean>?)
