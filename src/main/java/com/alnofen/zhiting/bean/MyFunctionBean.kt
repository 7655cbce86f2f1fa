/*
 * Holds a function entry's display name and an Int icon value.
 */
package com.alnofen.zhiting.bean

class MyFunctionBean(var name: String?, var icon: Int)
