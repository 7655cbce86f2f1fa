/*
 * Prepares a WebView for plugin pages by turning on JavaScript and hiding the hosting
 * BaseActivity's loading dialog when a page finishes. It also drives a progress bar from the load
 * progress. setProgressBar acts on the WebView given to initWebView, so initWebView must be called
 * first; until then setProgressBar does nothing.
 */
package com.alnofen.zhiting.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import com.app.main.framework.baseview.BaseActivity

class WebViewInitUtil(private val activity: Activity) {
    private var webView: WebView? = null

    @SuppressLint("SetJavaScriptEnabled")
    fun initWebView(webView: WebView?) {
        this.webView = webView
        webView?.settings?.javaScriptEnabled = true
        webView?.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                (activity as? BaseActivity)?.dismissLoadingDialogInAct()
            }
        }
    }

    fun setProgressBar(progressBar: ProgressBar?) {
        webView?.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                progressBar?.progress = newProgress
                // The bar hides once progress reaches 100 and shows again when a new load reports
                // less.
                progressBar?.visibility = if (newProgress < 100) View.VISIBLE else View.GONE
            }
        }
    }
}
