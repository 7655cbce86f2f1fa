/*
 * A Serializable set of contact and product fields, each null when not given.
 */
package com.alnofen.zhiting.entity.mine

import java.io.Serializable

class MessageContentBean(
    var name: String? = null,
    var contact_number: String? = null,
    var company: String? = null,
    var address: String? = null,
    var remark: String? = null,
    var products: List<String>? = null
) : Serializable
