/*
 * Single-method callback interface: downloadFailed() takes no arguments and returns nothing.
 */
package com.app.main.framework.httputil

interface DownloadFailListener {
    fun downloadFailed()
}
