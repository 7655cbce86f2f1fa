/*
 * Immutable value pairing a Long area_id with an Int id, as push payload data.
 */
package com.alnofen.zhiting.push

data class GeTuiPayloadBean(
    val area_id: Long,
    val id: Int,
)
