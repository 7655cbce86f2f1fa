package com.alnofen.zhiting.utils

/**
 * Attribute types whose value a scene condition sets itself instead of taking the device's current one.
 */
object NeedDealAttrConstant {
    private val CONDITION_DEAL_ATTRS = listOf("switch_event")

    fun isContainConditionDealAttrs(type: String): Boolean = CONDITION_DEAL_ATTRS.contains(type)
}
