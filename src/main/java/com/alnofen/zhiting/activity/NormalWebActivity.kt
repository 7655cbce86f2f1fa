package com.alnofen.zhiting.activity

import android.content.Intent
import android.webkit.WebView
import android.webkit.WebViewClient
import com.app.main.framework.baseview.BaseActivity
import com.alnofen.zhiting.R

/**
 * A web page ("url" extra) under a title bar ("title" extra).
 */
class NormalWebActivity : BaseActivity() {
    private var title: String? = null
    private var url: String? = null

    override fun getLayoutId(): Int = R.layout.activity_normal_web

    override fun initIntent(intent: Intent?) {
        title = intent?.getStringExtra("title")
        url = intent?.getStringExtra("url")
    }

    override fun initUI() {
        setTitleCenter(title)
        val webView = findViewById<WebView>(R.id.webView)
        webView.webViewClient = WebViewClient()
        url?.let { webView.loadUrl(it) }
    }
}
