/*
 * Shows a plugin's account list page in a WebView, loading it from a locally cached, unzipped
 * plugin package. When the plugin is added, initUI sets up the WebView and its JavaScript bridge,
 * then checkPluginCache either loads the cached package or downloads, unzips and records a newer
 * one before calling loadData. Each page start injects a zhiting object whose invoke sends JSON to
 * JsInterface.entry. That method dispatches on the func name to open the native login screen,
 * finish the activity, confirm account removal or return a host address. A PluginLoginEvent
 * reloads the page so it reflects the new login.
 */
package com.alnofen.zhiting.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView

import butterknife.BindView

import com.app.main.framework.baseutil.LogUtil
import com.app.main.framework.baseutil.SpUtil
import com.app.main.framework.baseutil.UiUtil
import com.app.main.framework.baseutil.toast.ToastUtil
import com.app.main.framework.baseview.BaseFragment
import com.app.main.framework.config.Constant
import com.app.main.framework.fileutil.BaseFileUtil
import com.app.main.framework.gsonutils.GsonConverter
import com.app.main.framework.httputil.DownloadFailListener
import com.app.main.framework.httputil.GoProxyUtil
import com.app.main.framework.httputil.HTTPCaller
import com.app.main.framework.httputil.Header
import com.alnofen.zhiting.R
import com.alnofen.zhiting.activity.PluginLoginActivity
import com.alnofen.zhiting.config.HttpUrlConfig
import com.alnofen.zhiting.dialog.TipDialog
import com.alnofen.zhiting.entity.JsBean
import com.alnofen.zhiting.entity.mine.PluginsBean
import com.alnofen.zhiting.event.PluginLoginEvent
import com.alnofen.zhiting.utils.HomeUtil
import com.alnofen.zhiting.utils.JsMethodConstant
import com.alnofen.zhiting.utils.PluginUtil
import com.alnofen.zhiting.utils.ZipUtils

import io.github.lizhangqu.coreprogress.ProgressUIListener

import java.io.File

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@SuppressLint("InjectedResource")
class PluginAccountFragment : BaseFragment() {

    /**
     * Bound by ButterKnife; null until the view is bound, hence every use goes through a safe
     * call.
     */
    @JvmField
    @BindView(R.id.wvPlugin)
    var webView: WebView? = null

    /**
     * Shown in place of the WebView when the plugin has not been added.
     */
    @JvmField
    @BindView(R.id.tvEmpty)
    var tvEmpty: TextView? = null

    /**
     * Created in initWeb around the WebView; it stays null until then, so bridge replies are
     * silently skipped if initWeb has not run.
     */
    private var jsMethodConstant: JsMethodConstant? = null
    /**
     * Read from the "bean" argument; a null bean leaves the fragment showing only the empty view.
     */
    private var pluginDetail: PluginsBean? = null
    /**
     * Number of download retries made so far; it is only ever incremented, so the retry limit
     * applies to the fragment's whole lifetime.
     */
    private var downloadCount = 0


    companion object {

        /**
         * Stores the bean under the "bean" key that initArgument reads back, so the two keys must
         * stay identical.
         */
        fun newInstance(bean: PluginsBean?): PluginAccountFragment {
            val fragment = PluginAccountFragment()
            val bundle = Bundle()
            bundle.putSerializable("bean", bean)
            fragment.arguments = bundle
            return fragment
        }

    }

    override fun initArgument(bundle: Bundle?) {
        super.initArgument(bundle)
        pluginDetail = arguments?.getSerializable("bean") as PluginsBean?
    }

    /**
     * The visibility switch depends on is_added being exactly true; null or false both show the
     * empty view and skip loading.
     */
    override fun initUI() {
        super.initUI()
        if (pluginDetail?.is_added == true) {
            webView?.visibility = View.VISIBLE
            tvEmpty?.visibility = View.GONE
            initWeb()
            checkPluginCache(pluginDetail)
        } else {
            webView?.visibility = View.GONE
            tvEmpty?.visibility = View.VISIBLE
        }
    }

    /**
     * Returning true opts the fragment into the event bus, which onPluginLogin needs to receive
     * PluginLoginEvent.
     */
    override fun bindEventBus(): Boolean {
        return true
    }

    /**
     * Must run before any page loads, because it registers the "zhitingApp" interface that the
     * injected invoke function calls and creates jsMethodConstant.
     */
    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
    private fun initWeb() {
        // Clearing history and cache here, together with LOAD_NO_CACHE below, makes each load read
        // the current plugin files instead of stale copies.
        webView?.clearHistory()
        webView?.clearCache(true)
        var userAgentString = webView?.settings?.userAgentString
        // Appends a marker to the user agent so plugin pages can detect they are running inside
        // the app.
        userAgentString += "; zhitingua"
        webView?.settings?.userAgentString = userAgentString

        webView?.settings?.run {
            allowFileAccess = true
            allowContentAccess = true
            domStorageEnabled = true
            databaseEnabled = true
            webView?.isHorizontalScrollBarEnabled = false//水平不显示
            webView?.isVerticalScrollBarEnabled = false //垂直不显示
            javaScriptEnabled = true
            javaScriptCanOpenWindowsAutomatically = true
            useWideViewPort = true     //scale

            setSupportZoom(true)              //支持缩放

            allowFileAccess = true //设置可以访问文件
            allowContentAccess = true
            layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
            builtInZoomControls = true        //设置内置的缩放控件。若为false，则该WebView不可缩放
            loadWithOverviewMode = true //是否使用概览模式加载页面
            loadsImagesAutomatically = true     //支持自动加载图片
            displayZoomControls = false      //隐藏原生的缩放控件
            setNeedInitialFocus(false)
            defaultTextEncodingName = "UTF-8"//设置文本编码

            cacheMode = WebSettings.LOAD_NO_CACHE
        }
        // The name must match the zhitingApp.entry call in the script injected by onPageStarted.
        webView?.addJavascriptInterface(JsInterface(), "zhitingApp")
        webView?.webViewClient = MyWebViewClient()
        jsMethodConstant = JsMethodConstant(webView)
        // 通过反射调用setAllowUniversalAccessFromFileURLs()，允许file协议页面跨域访问
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            try {
                // Looked up by name so the call works without a compile-time reference; any
                // failure is only printed and the WebView keeps its default.
                val c = webView?.settings?.javaClass
                val method = c?.getMethod("setAllowUniversalAccessFromFileURLs", Boolean::class.javaPrimitiveType)
                method?.invoke(webView?.settings, true)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    /**
     * 加载插件账号列表页面，path为插件包路径
     */
    fun loadData(path: String) {
        LogUtil.e("插件包路径:$path")
        hideLoadingView()
        // Re-shows the WebView because a main-frame load error hides it.
        webView?.visibility = View.VISIBLE
        webView?.loadUrl(PluginUtil.getPluginUserListUrl(path, pluginDetail?.id))
    }

    /**
     * Handles loading of the plugin page, injects the bridge script and keeps all navigation
     * inside this WebView.
     */
    inner class MyWebViewClient : WebViewClient() {

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)

            // Runs on every page start so each new document gets the bridge. invoke builds an ID
            // such as "getLocalhost_1700_callback", stores the callback under it and sends {func,
            // params, callbackID} to entry. callBack fires that listener and removes it unless
            // noFire is truthy. Calls without a callback omit callbackID.
            webView?.loadUrl("javascript:var zhiting = {\n" +
                    "\n" +
                    "        invoke: function (funcName, params, callback) {\n" +
                    "            var message;\n" +
                    "            var timeStamp = new Date().getTime();\n" +
                    "            var callbackID = funcName + '_' + timeStamp + '_' + 'callback';\n" +
                    "            \n" +
                    "            if (callback) {\n" +
                    "                if (!WKBridgeEvent._listeners[callbackID]) {\n" +
                    "                    WKBridgeEvent.addEvent(callbackID, function (data) {\n" +
                    "\n" +
                    "                        callback(data);\n" +
                    "\n" +
                    "                    });\n" +
                    "                }\n" +
                    "            }\n" +
                    "\n" +
                    "\n" +
                    "\n" +
                    "            if (callback) {\n" +
                    "                message = { 'func': funcName, 'params': params, 'callbackID': callbackID };\n" +
                    "\n" +
                    "            } else {\n" +
                    "                message = { 'func': funcName, 'params': params };\n" +
                    "\n" +
                    "            }\n" +
                    "            zhitingApp.entry(JSON.stringify(message));\n" +
                    "        },\n" +
                    "\n" +
                    "        callBack: function (callBackID, data, noFire) {\n" +
                    "            WKBridgeEvent.fireEvent(callBackID, data);\n" +
                    "          if (!noFire) {" +
                    "            WKBridgeEvent.removeEvent(callBackID);\n" +
                    "          }" +
                    "        },\n" +
                    "\n" +
                    "        removeAllCallBacks: function (data) {\n" +
                    "            WKBridgeEvent._listeners = {};\n" +
                    "        }\n" +
                    "\n" +
                    "    };\n" +
                    "\n" +
                    "\n" +
                    "\n" +
                    "\n" +
                    "    var WKBridgeEvent = {\n" +
                    "\n" +
                    "        _listeners: {},\n" +
                    "\n" +
                    "        addEvent: function (callBackID, fn) {\n" +
                    "            this._listeners[callBackID] = fn;\n" +
                    "            return this;\n" +
                    "        },\n" +
                    "\n" +
                    "\n" +
                    "        fireEvent: function (callBackID, param) {\n" +
                    "            var fn = this._listeners[callBackID];\n" +
                    "            if (typeof callBackID === \"string\" && typeof fn === \"function\") {\n" +
                    "                fn(JSON.parse(param));\n" +
                    "            } else {\n" +
                    "                delete this._listeners[callBackID];\n" +
                    "            }\n" +
                    "            return this;\n" +
                    "        },\n" +
                    "\n" +
                    "        removeEvent: function (callBackID) {\n" +
                    "            delete this._listeners[callBackID];\n" +
                    "            return this;\n" +
                    "        }\n" +
                    "    };")
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            // The loading dialog is dismissed once the page has finished, whether or not its
            // resources succeeded.
            dismissLoadingDialogInAct()
            LogUtil.e(TAG+"onPageFinished=============$url")
        }

        override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
            super.onReceivedError(view, errorCode, description, failingUrl)
            LogUtil.e(TAG + "onReceivedError=errorCode=" + errorCode + ",description=" + description + ",failingUrl=" + failingUrl)
        }

        /**
         * Only a main-frame failure hides the page; failed subresources such as images leave it
         * visible.
         */
        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            super.onReceivedError(view, request, error)
            // 主页面加载失败时隐藏webView
            if (request != null && request.isForMainFrame) {

                webView?.visibility = View.GONE

            }
            LogUtil.e(TAG + "onReceivedError=errorCode=" + error?.errorCode + ",description=" + error?.description + ",failingUrl=" + request?.url)
        }

        /**
         * Only logs, then defers to the default handling.
         */
        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
            LogUtil.e(TAG + "onReceivedSslError=" + error)
            super.onReceivedSslError(view, handler, error)
        }

        /**
         * Every URL is loaded into this same WebView and true is returned, so links never open an
         * outside browser; a null URL or view simply blocks navigation.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            LogUtil.e(TAG, "shouldOverrideUrlLoading=============$url")
            if (url==null ||view ==null){
                return true
            }else{
                view.loadUrl(url)

                return true }
        }

        override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
            super.onReceivedHttpError(view, request, errorResponse)
        }

        override fun shouldInterceptRequest(
            view: WebView?,
            request: WebResourceRequest?
        ): WebResourceResponse? {
            // Logs each resource request and keeps the default loading behaviour.
            LogUtil.e(TAG, "shouldInterceptRequest=============${request?.url}")
            return super.shouldInterceptRequest(view, request)
        }

        override fun onLoadResource(view: WebView?, url: String?) {
            super.onLoadResource(view, url)
        }
    }


    /**
     * Receives bridge messages from the page; Android calls its annotated methods on a WebView
     * background thread, not the main thread.
     */
    inner class JsInterface {
        @JavascriptInterface
        fun entry(json: String) {
            LogUtil.e("js交互:$json")
            // Parses the message {func, params, callbackID} produced by the injected invoke
            // function.
            val bean = GsonConverter.getGson().fromJson(json, JsBean::class.java)!!
            // A func value not listed here is ignored and its callback, if any, never fires.
            when (bean.func) {
                "toNativePage" -> {
                    // Opens the native login screen for this plugin and passes the account and uid
                    // when the page supplied params.
                    val intent = Intent(activity, PluginLoginActivity::class.java)
                    intent.putExtra("pluginId", pluginDetail?.id)
                    bean.params?.run {
                        intent.putExtra("plugin_account", user)
                        intent.putExtra("plugin_uid", uid)
                    }
                    startActivity(intent)

                }
                "goback" -> activity?.finish()
                "removePluginAccount" -> showRemoveTipDialog(bean.callbackID)
                "getLocalhost"->{
                    var host = HttpUrlConfig.baseSAUrl
                    if(Constant.CurrentHome?.isSAEnvironment == false && !HomeUtil.isInLAN){
                        SpUtil.get("area_id")
                        GoProxyUtil.getSAProtocolProxyAddress(Constant.CurrentHome?.sa_id,"https",null)?.takeIf { it.isNotEmpty() }?.let {
                            host = "https://$it"
                        }
                    }
                    // Hands the result back to the page through the bean's callback.
                    jsMethodConstant?.getLocalhost(bean,host)
                }
            }
        }
    }

    /**
     * Asks the user to confirm account removal and answers the page's callback only on confirm.
     */
    private fun showRemoveTipDialog(callbackId: String) {
        // The dialog is created once and reused across calls.
        if (mRemoveTipDialog == null) {
            mRemoveTipDialog = TipDialog.getInstance(
                    UiUtil.getString(R.string.plugin_remove_tips),
                    UiUtil.getString(R.string.cancel),
                    UiUtil.getString(R.string.confirm)
            )
        }
        // The listener is replaced on every call, so it always captures the latest callbackId
        // rather than the one from the first removal request.
        mRemoveTipDialog?.setOperateListener(object : TipDialog.OnOperateListener {
            // Cancelling sends nothing back, so the page's callback stays registered and is never
            // fired.
            override fun onClickLeft() {
                mRemoveTipDialog?.dismiss()
            }

            override fun onClickRight() {
                // Sends status 0 with an empty error; with no noFire argument, the JS callBack
                // removes the listener after firing it.
                val message = "zhiting.callBack('${callbackId}','{\"status\":0,\"error\":\"\"}')"
                jsMethodConstant?.runOnMainUi(message)
                mRemoveTipDialog?.dismiss()
            }
        })
        // Guards against showing the same dialog twice when the page asks repeatedly.
        mRemoveTipDialog?.run {
            if (!isShowing) {
                show(this@PluginAccountFragment)
            }
        }
    }

    private var mRemoveTipDialog: TipDialog? = null
    /**
     * Loads the cached package when it is current and otherwise downloads and unzips a fresh one.
     * On success it stores the bean in SpUtil under the plugin id, and that stored copy is what
     * later version checks compare against.
     */
    private fun checkPluginCache(pluginsBean: PluginsBean?) {
        pluginsBean?.let {
            // 判断缓存标识
            val pluginId = pluginsBean.id
            // Each plugin unzips into its own folder named by its id under the app's external
            // Documents directory.
            val pluginDirPath = activity?.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)?.absolutePath+"/plugins/"+pluginId
            val downUrl = pluginsBean.download_url
            // Returns the JSON of the bean saved after the last successful unzip; none saved means
            // localPlugin is null.
            val value = SpUtil.get(pluginId)
            val localPlugin = GsonConverter.getGson().fromJson(value, PluginsBean::class.java)
            // An empty localVersion forces a download, which covers a first install.
            val localVersion = if (localPlugin != null) localPlugin.version else ""
            LogUtil.e("缓存版本：$localVersion")
            val saVersion = pluginsBean.version
            // All four conditions must hold. For example, folder present with stored "1.2" and
            // server "1.2" loads the cache, while server "1.3", a missing folder or an empty
            // version on either side downloads again.
            if (BaseFileUtil.isFileExist(pluginDirPath) && !TextUtils.isEmpty(localVersion) && !TextUtils.isEmpty(saVersion) && localVersion == saVersion) {
                loadData("file://$pluginDirPath")
            } else {
                // 新下载或者需要更新
                if (!downUrl.isNullOrBlank()) {
                    // 下载到/storage/emulated/0/Android/data/包名/files/Documents/plugins/
                    val type = downUrl.substring(downUrl.lastIndexOf(".") + 1)
                    // The old folder and archive are removed first, so a partial or outdated copy
                    // can't be loaded if the new one fails.
                    BaseFileUtil.deleteFolderFile(pluginDirPath, true) //先删除缓存文件
                    // The extension comes from the text after the last dot of download_url; for
                    // "…/p.zip" the unzip step reads "<dir>.zip", so the downloaded file has to
                    // end up at this path.
                    val zipPath: String = "${pluginDirPath}.${type}"
                    BaseFileUtil.deleteFile(File(zipPath))
                    val headers = ArrayList<Header>()
                    // The identity encoding asks the server not to compress the response; the SA
                    // token header goes with the request.
                    headers.add(Header("Accept-Encoding", "identity"))
                    headers.add(Header("smart-assistant-token", HomeUtil.getSaToken()))
                    val plugins_prefix = activity?.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)?.absolutePath+"/plugins/"
                    val tip: String = UiUtil.getString(R.string.home_download_plugin_package_fail)
                    // Downloads into the shared plugins folder under the plugin id and reports
                    // progress and failure through the two listeners below.
                    HTTPCaller.getInstance().downloadFile(downUrl, plugins_prefix, pluginId,
                            headers.toTypedArray(), UiUtil.getString(R.string.home_download_plugin_package_fail), object : ProgressUIListener() {
                        override fun onUIProgressChanged(numBytes: Long, totalBytes: Long, percent: Float, speed: Float) {
                            LogUtil.e("进度：$percent")
                            // Unzipping starts only when progress reports exactly 1.
                            if (percent == 1f) {
                                LogUtil.e("下载完成")
                                try {
                                    // Extracts into the shared plugins folder, so the archive must
                                    // contain the plugin-id folder that pluginDirPath points to.
                                    ZipUtils.decompressFile(File(zipPath), plugins_prefix, true)
                                    // 插件更新成功后，再更新sp保存的数据
                                    val s: String = GsonConverter.getGson().toJson(pluginsBean)
                                    // Saved only after a successful unzip, so a failed extraction
                                    // leaves the old version string out of SpUtil and the next
                                    // check downloads again.
                                    SpUtil.put(pluginId, s)
                                    val path = "file://${pluginDirPath}"
                                    loadData(path)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    Log.e("解压失败", e.message, e)
                                    dismissLoadingDialogInAct()
                                    ToastUtil.show(tip)
                                }
                            }
                        }
                    }, object : DownloadFailListener {
                        // Each failure waits 5000 ms before retrying, with up to three retries.
                        // Counts go 0→1, 1→2, 2→3 on the first three failures, and the fourth
                        // failure sees 3 > 2 and shows the toast.
                        override fun downloadFailed() {
                            // 下载失败，5秒后重试，最多重试3次
                            UiUtil.postDelayed({
                                if (downloadCount > 2) {
                                    UiUtil.runInMainThread {
                                        dismissLoadingDialogInAct()
                                        ToastUtil.show(tip)
                                    }
                                } else {
                                    // The retry reruns the whole check, which deletes leftovers
                                    // again before downloading.
                                    downloadCount++
                                    checkPluginCache(pluginsBean)
                                }
                            }, 5000)
                        }
                    })
                } else {
                    // With no download URL there is nothing to load, so only the loading dialog is
                    // cleared.
                    dismissLoadingDialogInAct()
                }

            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_plugin_account
    }

    /**
     * Delivered on the main thread after a plugin login, so the account list is reloaded with the
     * new state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPluginLogin(e: PluginLoginEvent?) {
        webView?.reload()
    }

}
