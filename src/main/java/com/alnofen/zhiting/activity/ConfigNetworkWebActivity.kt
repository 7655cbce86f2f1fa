/*
 * Loads a plugin's provisioning page from "plugin_path" into a WebView with JavaScript and file
 * access turned on. The title is the model's name from "bean". Nothing is loaded when the path is
 * missing.
 */
package com.alnofen.zhiting.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.webkit.WebView
import android.webkit.WebViewClient
import com.alnofen.zhiting.R
import com.alnofen.zhiting.entity.home.DeviceTypeDeviceBean
import com.app.main.framework.baseview.BaseActivity

/**
 * The provisioning page of a downloaded plugin ("plugin_path") for the model "bean" of category "type".
 */
class ConfigNetworkWebActivity : BaseActivity() {
    lateinit var webView: WebView
    var pluginPath: String? = null
    var deviceBean: DeviceTypeDeviceBean? = null

    /**
     * Companion state lives longer than any one screen, so the set keeps its addresses across
     * instances.
     */
    companion object {
        /** Bluetooth addresses already reported by a scan. */
        @JvmField
        val macSet: MutableSet<String> = HashSet()
    }

    override fun getLayoutId() = R.layout.activity_config_network_web

    override fun initIntent(intent: Intent?) {
        pluginPath = intent?.getStringExtra("plugin_path")
        // as? gives null for a missing or wrong-typed extra, which leaves the title empty.
        deviceBean = intent?.getSerializableExtra("bean") as? DeviceTypeDeviceBean
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun initUI() {
        setTitleCenter(deviceBean?.name ?: "")
        webView = findViewById(R.id.webView)
        webView.settings.javaScriptEnabled = true
        webView.settings.allowFileAccess = true
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser.
        webView.webViewClient = WebViewClient()
        pluginPath?.let { webView.loadUrl(it) }
    }
}
