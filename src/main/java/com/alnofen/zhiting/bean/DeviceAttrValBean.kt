package com.alnofen.zhiting.bean

/**
 * A choice of an attribute's value: the text shown and the value sent.
 */
class DeviceAttrValBean(var name: String, var `val`: Any)
