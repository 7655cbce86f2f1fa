/*
 * Shows a plugin's login page in a WebView, loaded from a local copy of the plugin's package.
 * Intent extras are read first, then initUI sets up the WebView and asks the presenter for the
 * plugin detail. The success callback hands the plugin to checkPluginCache. If the unpacked folder
 * exists and its cached version matches the remote one, the page is loaded at once. Otherwise the
 * archive is downloaded, unzipped and its version saved, with delayed retries counted in
 * downloadCount. The page talks back through the zhitingApp bridge to close the screen, get the
 * server address or change the title bar.
 */
package com.alnofen.zhiting.activity

import android.content.Intent
import android.os.Build
import android.os.Environment
import android.text.TextUtils
import android.view.View
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import butterknife.BindView
import butterknife.OnClick
import com.app.main.framework.baseutil.LogUtil
import com.app.main.framework.baseutil.SpUtil
import com.app.main.framework.baseutil.UiUtil
import com.app.main.framework.baseutil.toast.ToastUtil
import com.app.main.framework.baseview.MVPBaseActivity
import com.app.main.framework.fileutil.BaseFileUtil
import com.app.main.framework.gsonutils.GsonConverter
import com.app.main.framework.httputil.DownloadFailListener
import com.app.main.framework.httputil.HTTPCaller
import com.app.main.framework.httputil.Header
import com.google.gson.Gson
import com.alnofen.zhiting.R
import com.alnofen.zhiting.activity.contract.PluginLoginContract
import com.alnofen.zhiting.activity.presenter.PluginLoginPresenter
import com.alnofen.zhiting.config.HttpUrlConfig
import com.alnofen.zhiting.entity.JsBean
import com.alnofen.zhiting.entity.mine.PluginsBean
import com.alnofen.zhiting.entity.scene.PluginDetailBean
import com.alnofen.zhiting.event.PluginLoginEvent
import com.alnofen.zhiting.utils.HomeUtil
import com.alnofen.zhiting.utils.JsMethodConstant
import com.alnofen.zhiting.utils.PluginUtil
import com.alnofen.zhiting.utils.WebViewInitUtil
import com.alnofen.zhiting.utils.ZipUtils
import io.github.lizhangqu.coreprogress.ProgressUIListener
import java.io.File
import java.io.IOException
import java.lang.reflect.Method
import org.greenrobot.eventbus.EventBus

/**
 * View side of PluginLoginContract; the presenter reports back through getPluginDetailSuccess or
 * getPluginDetailFail.
 */
class PluginLoginActivity : MVPBaseActivity<PluginLoginContract.View, PluginLoginPresenter>(),
    PluginLoginContract.View {
    private var brand: String? = null
    private var account:String? = null
    private var uid:String? = null
    private var pluginId: String? = null
    private var pluginPath: String? = null


    @JvmField
    @BindView(R.id.rlTitle)
    var rlTitle: RelativeLayout? = null

    @JvmField
    @BindView(R.id.wvPlugin)
    var webView: WebView? = null

    @JvmField
    @BindView(R.id.progressbar)
    var progressbar: ProgressBar? = null

    @JvmField
    @BindView(R.id.ivBack)
    var ivBack: ImageView? = null
    private var jsMethodConstant: JsMethodConstant? = null

    /**
     * Extras that are absent become null; only pluginId is checked later, while account and uid go
     * straight into the login URL.
     */
    override fun initIntent(intent: Intent?) {
        super.initIntent(intent)
        brand = intent?.getStringExtra("brand")
        pluginId = intent?.getStringExtra("pluginId")
        pluginPath = intent?.getStringExtra("plugin_path")
        account = intent?.getStringExtra("plugin_account")
        uid = intent?.getStringExtra("plugin_uid")
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_plugin_login
    }

    override fun initUI() {
        // Without a plugin id there is nothing to request, so the screen closes before any WebView
        // setup.
        if (TextUtils.isEmpty(pluginId)) {
            ToastUtil.show("参数错误")
            finish()
            return
        }
        webView?.clearHistory()
        webView?.clearCache(true)

        val webViewInitUtil = WebViewInitUtil(this)
        webViewInitUtil.initWebView(webView)
        webViewInitUtil.setProgressBar(progressbar)

        val userAgentString = webView?.settings?.userAgentString
        webView?.settings?.setUserAgentString(userAgentString + "; zhitingua")
        //设置允许读取文件
        webView?.settings?.setAllowFileAccess(true)
        //设置内容是否可访问
        webView?.settings?.setAllowContentAccess(true)
        // Page scripts reach JsInterface as the global zhitingApp object and call zhitingApp.entry
        // with a JSON string.
        webView?.addJavascriptInterface(JsInterface(), "zhitingApp")
        //允许DOM存储
        webView?.settings?.setDomStorageEnabled(true)
        webView?.settings?.setDatabaseEnabled(true)
        //设置缓存模式
        webView?.settings?.cacheMode = WebSettings.LOAD_NO_CACHE
        // Built after the WebView is configured; the getLocalhost branch of the bridge uses it to
        // answer the page.
        jsMethodConstant = JsMethodConstant(webView)


        // The loading view stays up until one of the hideLoadingView paths runs: missing detail, a
        // failed request, final download failure or loadData.
        showLoadingView()
        mPresenter?.getPluginDetail(pluginId)

        // An exception thrown by the reflective call also skips the cookie and mixed-content
        // settings below, since they share this try.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                val clazz = webView?.settings?.javaClass
                val method: Method? = clazz?.getMethod(
                    "setAllowUniversalAccessFromFileURLs", *arrayOf<Class<*>>(
                        Boolean::class.javaPrimitiveType!!
                    )
                )
                method?.invoke(webView?.settings, true)
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true)
            }
            //https允许访问http资源
            if (Build.VERSION.SDK_INT >= 21) {
                webView?.getSettings()?.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW)
            }
        } catch (e:Exception){
            e.printStackTrace()
        }

    }

    @OnClick(R.id.ivBack)
    fun backClick(view: View) {
        finish()
    }



    override fun initData() {
    }

    /**
     * A null detail only hides the loading view and shows no toast.
     */
    override fun getPluginDetailSuccess(pluginDetailBean: PluginDetailBean?) {
        if (pluginDetailBean != null) {
            checkPluginCache(pluginDetailBean.plugin)
        } else {
            hideLoadingView()
        }
    }

    override fun getPluginDetailFail(errorCode: Int, msg: String?) {
        hideLoadingView()
        ToastUtil.show(getString(R.string.home_download_plugin_package_fail))
    }

    /**
     * Counts failed downloads since the last progress report. First failure: 0 becomes 1 and it
     * retries; the count then goes 1→2 and 2→3 with a retry each time. At the fourth failure 3 >
     * 2, so it gives up after four attempts, each failure waiting 5 s.
     */
    internal var downloadCount = 0

    private fun checkPluginCache(pluginsBean: PluginsBean?) {
        if (pluginsBean == null) {
            hideLoadingView()
            return
        }
        val id = pluginsBean.id
        // The unpacked plugin lives in Documents/plugins/<id> under the app's external files
        // directory.
        val localPath =
            getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)?.absolutePath + "/plugins/" + id
        val downloadUrl = pluginsBean.download_url
        // SpUtil keeps, under the plugin id, the JSON of the last installed PluginsBean; with no
        // entry Gson yields null and the cached version stays empty.
        val pluginCache: String? = SpUtil.get(id)
        val pluginsBeanCache: PluginsBean? =
            GsonConverter.getGson().fromJson(pluginCache, PluginsBean::class.java)
        var pluginVersionCache = ""
        if (pluginsBeanCache != null) {
            pluginVersionCache = pluginsBeanCache.version
        }
        LogUtil.e("缓存版本：$pluginVersionCache")

        //远程版本
        val pluginVersionNet = pluginsBean.version

        //本地文件存在且版本号相同时直接加载，否则下载新的文件
        if (BaseFileUtil.isFileExist(localPath)
            && !TextUtils.isEmpty(pluginVersionCache)
            && !TextUtils.isEmpty(pluginVersionNet)
            && pluginVersionCache == pluginVersionNet){
            loadData("file://$localPath")
        } else {
            if (!downloadUrl.isNullOrBlank()) {
                showLoadingDialogInAct(true)
                val suffix = downloadUrl.substring(downloadUrl.lastIndexOf(".") + 1)
                // The old folder and the old archive are both removed first, so a new download
                // never mixes with stale files.
                BaseFileUtil.deleteFolderFile(localPath, true)
                // For a URL ending in ".zip" the archive is saved as plugins/<id>.zip beside the
                // folder.
                val downloadFilePath = "$localPath.$suffix"
                BaseFileUtil.deleteFile(File(downloadFilePath))
                val cacheDirPath =
                    getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)?.absolutePath + "/plugins/"
                val hashMap = ArrayList<Header>()
                // Identity encoding asks the server for an uncompressed body; the token header
                // carries the current session's token.
                hashMap.add(Header("Accept-Encoding", "identity"))
                hashMap.add(Header("smart-assistant-token", HomeUtil.getSaToken()))
                val tip = UiUtil.getString(R.string.home_download_plugin_package_fail)
                HTTPCaller.getInstance().downloadFile(downloadUrl, cacheDirPath, id, hashMap.toTypedArray(), UiUtil.getString(R.string.home_download_plugin_package_fail), object : ProgressUIListener() {
                    override fun onUIProgressChanged(numBytes: Long, totalBytes: Long, percent: Float, speed: Float) {
                        LogUtil.e("进度：$percent")
                        //重置下载次数
                        downloadCount = 0
                        // Extraction starts only when percent reaches exactly 1. The archive is
                        // unpacked into plugins/, and the page is then loaded from plugins/<id>,
                        // so the archive must unpack to a folder named by the id.
                        if (percent == 1f) {
                            LogUtil.e("下载完成")
                            try {
                                ZipUtils.decompressFile(File(downloadFilePath), cacheDirPath, true)
                                //保存最新的版本到缓存
                                val newPluginBean: String? =
                                    GsonConverter.getGson().toJson(pluginsBean)
                                // The version is stored only after a successful unzip, so a failed
                                // extraction leaves the cache mismatched and the next visit
                                // downloads again.
                                SpUtil.put(id, newPluginBean)
                                loadData("file://$localPath")
                            } catch (e: IOException) {
                                e.printStackTrace()
                                dismissLoadingDialogInAct()
                                ToastUtil.show(UiUtil.getString(R.string.unzip_file_exception))
                            }

                        }
                    }
                },  object :DownloadFailListener{
                    override fun downloadFailed() {
                        // Waits 5 s, then either gives up or restarts the whole check, which
                        // deletes and downloads again.
                        UiUtil.postDelayed({
                            if (downloadCount > 2) {
                                dismissLoadingDialogInAct()
                                //显示错误提示
                                UiUtil.runInMainThread {
                                    hideLoadingView()
                                    ToastUtil.show(tip)
                                }
                            } else {
                                downloadCount++
                                checkPluginCache(pluginsBean)
                            }
                        },5000)

                    }

                } )
            } else {
                // With no download URL there is no retry; the counter is cleared and the user is
                // told the download failed.
                downloadCount =0
                dismissLoadingDialogInAct()
                hideLoadingView()
                //显示错误提示
                ToastUtil.show(UiUtil.getString(R.string.home_download_plugin_package_fail))
            }
        }

    }

    internal fun loadData(path: String) {
        hideLoadingView()
        val loadUrl = PluginUtil.getPluginLoginUrl(path, pluginId,account, uid)
        LogUtil.e("插件包路径:$loadUrl")
        webView?.loadUrl(loadUrl)
    }

    override fun isLoadTitleBar(): Boolean {
        return false
    }

    /**
     * Bridge methods run on the WebView's JavaBridge thread, not the main thread, so UI work and
     * finish are posted through UiUtil.
     */
    inner class JsInterface {

        @JavascriptInterface
        fun entry(json: String?) {
            // Null or empty JSON gives a null bean and the call is ignored; unknown func names
            // fall through the when with no effect.
            val jsDataBean = Gson().fromJson(json, JsBean::class.java) ?: return
            when (jsDataBean.func) {
                "goback" -> {
                    // The event is posted at 1000 ms and finish at 1500 ms, so PluginLoginEvent
                    // goes out while the activity is still alive. The back icon, by contrast,
                    // closes the screen without posting the event.
                    UiUtil.postDelayed({
                        EventBus.getDefault().post(PluginLoginEvent())
                    }, 1000)
                    //延时关闭界面
                    UiUtil.postDelayed({
                        finish()
                    }, 1500)
                }
                "getLocalhost" -> {
                    // The base URL for the current environment is passed to jsMethodConstant,
                    // which returns it to the page.
                    val localhost = HttpUrlConfig.getBaseUrlByEnvironment()
                    jsMethodConstant?.getLocalhost(jsDataBean, localhost)
                }
                "setTitle" -> {
                    val params = jsDataBean.params
                    params?.let {
                        UiUtil.runInMainThread {
                            // An empty title leaves the current title in place.
                            if (!TextUtils.isEmpty(it.title)) {
                                setTitleStr(it.title)
                            }
                            var show = params.show
                            // Show toggles the title bar between VISIBLE and GONE; when show is
                            // absent the bar is left unchanged.
                            if(show!= null && rlTitle!=null){
                                rlTitle?.visibility = if (show) View.VISIBLE else View.GONE
                            }
                        }
                    }
                }
            }
        }
    }
}
