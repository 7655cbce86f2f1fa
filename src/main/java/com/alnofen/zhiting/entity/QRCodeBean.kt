/*
 * Wraps one code string, null when built without an argument.
 */
package com.alnofen.zhiting.entity

class QRCodeBean(var code: String? = null)
