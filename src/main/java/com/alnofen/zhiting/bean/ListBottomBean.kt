package com.alnofen.zhiting.bean

/**
 * A row of a bottom list: id, text, whether it is selected and whether it can be chosen.
 */
class ListBottomBean(var id: Int, var name: String, var isSelected: Boolean, var isEnabled: Boolean)
