/*
 * Passes an Android ValueCallback of any element type to the implementer.
 */
package com.alnofen.zhiting.listener

import android.webkit.ValueCallback

interface WebFileChoseListener {
    fun getFile(valueCallback: ValueCallback<*>)
}
