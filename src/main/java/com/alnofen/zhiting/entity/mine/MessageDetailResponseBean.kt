/*
 * A message's detail; the numbers default to 0 and the strings to null.
 */
package com.alnofen.zhiting.entity.mine

class MessageDetailResponseBean(
    var id: Int = 0,
    var subtype: Int = 0,
    var title: String? = null,
    var device_name: String? = null,
    var created_at: Long = 0L,
    var content: String? = null
)
