/*
 * Builds zhiting.callBack calls that answer the plugin page's requests and posts them to the
 * WebView's thread; with a null WebView nothing runs.
 */
package com.alnofen.zhiting.utils

import android.webkit.WebView
import com.alnofen.zhiting.entity.JsBean

/** Answers the plugin page's bridge calls through zhiting.callBack. */
class JsMethodConstant(private val webView: WebView?) {

    fun getLocalhost(bean: JsBean, localhost: String?) {
        runOnMainUi("zhiting.callBack('${bean.callbackID}','{\"status\":0,\"error\":\"\",\"data\":{\"localhost\":\"${localhost ?: ""}\"}}')")
    }

    fun runOnMainUi(js: String) {
        webView?.post { webView.evaluateJavascript(js, null) }
    }
}
