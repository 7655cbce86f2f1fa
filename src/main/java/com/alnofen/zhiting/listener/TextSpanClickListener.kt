/*
 * Declares a single no-argument callback, onSpanClick, returning nothing.
 */
package com.alnofen.zhiting.listener

interface TextSpanClickListener {
    fun onSpanClick()
}
