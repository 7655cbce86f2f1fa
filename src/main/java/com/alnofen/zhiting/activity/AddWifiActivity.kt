/*
 * Lets the user add or edit a saved Wi-Fi entry, check that the phone can really join it and reach
 * the internet, and then save it with the password encrypted. The entry screen fills in the name
 * (and, when editing, the decrypted password) and builds a WifiBean from the input. Before Android
 * 10, or on HarmonyOS, a check button scans for that SSID, connects, and waits for the connection
 * broadcast. It then probes for internet access and reports progress to CheckWifiDialog through
 * the handler. On newer systems the scan is skipped and the user only confirms the input. Both
 * paths end in saveWifi, which hands the encrypted record to the presenter.
 */
package com.alnofen.zhiting.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.wifi.ScanResult
import android.net.wifi.WifiManager
import android.os.Build
import android.os.CountDownTimer
import android.os.Handler
import android.os.Message
import android.provider.Settings
import android.text.SpannableString
import android.text.Spanned
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick
import butterknife.OnTextChanged

import com.app.main.framework.baseutil.AndroidUtil
import com.app.main.framework.baseutil.LogUtil
import com.app.main.framework.baseutil.UiUtil
import com.app.main.framework.baseutil.toast.ToastUtil
import com.app.main.framework.baseview.MVPBaseActivity
import com.thanosfisherman.wifiutils.WifiConnectorBuilder
import com.thanosfisherman.wifiutils.WifiUtils
import com.alnofen.zhiting.R
import com.alnofen.zhiting.activity.contract.AddWifiContract
import com.alnofen.zhiting.activity.presenter.AddWifiPresenter
import com.alnofen.zhiting.dialog.CenterAlertDialog
import com.alnofen.zhiting.dialog.CheckWifiDialog
import com.alnofen.zhiting.dialog.TipDialog
import com.alnofen.zhiting.entity.ConfigWifiBean
import com.alnofen.zhiting.entity.WifiBean
import com.alnofen.zhiting.event.RefreshWifiListEvent
import com.alnofen.zhiting.request.AddWifiRequest
import com.alnofen.zhiting.utils.AESUtil
import com.alnofen.zhiting.utils.confignetwork.WifiUtil
import com.alnofen.zhiting.utils.udp.ByteUtil

import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.Arrays
import java.util.Locale
import java.util.UUID

import org.greenrobot.eventbus.EventBus

class AddWifiActivity : MVPBaseActivity<AddWifiContract.View, AddWifiPresenter>(), AddWifiContract.View {

    @JvmField
    @BindView(R.id.et_account)
    var etAccount: EditText? = null

    @JvmField
    @BindView(R.id.et_password)
    var etPassword: EditText? = null

    @JvmField
    @BindView(R.id.iv_visible)
    var ivVisible: ImageView? = null

    @JvmField
    @BindView(R.id.tv_tips)
    var tvTips: TextView? = null

    @JvmField
    @BindView(R.id.tv_type)
    var tvType: TextView? = null

    @JvmField
    @BindView(R.id.tv_check)
    var tvCheck: TextView? = null

    /**
     * Created in initData; the scan, connect and band checks below all assume it exists.
     */
    private var wifiUtil: WifiUtil? = null
    private var wifiUtilBuilder: WifiConnectorBuilder.WifiUtilsBuilder? = null
    /**
     * Built fresh by checkInput on each check; holds the trimmed SSID the user typed and the
     * untrimmed password.
     */
    private var currentWifi: WifiBean? = null
    /**
     * Non-null only when the screen was opened with an existing record, which switches every
     * branch into edit mode.
     */
    private var configWifiBean: ConfigWifiBean? = null
    /**
     * Band chosen by the caller: 1 is 2.4 GHz and 2 is 5 GHz, matching the tvType label and the
     * type saveWifi sends.
     */
    private var currentType: Int = 1
    private var checkWifiDialog: CheckWifiDialog? = null
    /**
     * Gate for handleConnectResult: set before a scan or connect, and cleared once the internet
     * probe succeeds, so later CONNECTED broadcasts no longer move the dialog.
     */
    private var handleWifiChange = false
    /**
     * Counts scans in the current search for the SSID; reset to 0 on a match or after the third
     * miss.
     */
    private var retryCount = 0
    /**
     * Whether the form differs from its starting state; onBackPressed asks before leaving only
     * when it is true.
     */
    private var hasContent = false

    /**
     * Moves results from threads and callbacks onto the main thread as dialog steps: 103 means
     * connected and verifying (step 2), 101 carries the probe result, and 102 means connection
     * failed (step 1).
     */
    private var handler: Handler? = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                101 -> {
                    //true=能连接到互联网，false=不能连接到互联网
                    val networkOnline = msg.obj as Boolean
                    LogUtil.e("wifi是否可用：$networkOnline")
                    // Step 4 means online and step 3 means connected but without internet.
                    checkWifiDialog?.setCurrentStep(if (networkOnline) 4 else 3)
                    //网络可用后不再处理wifi连接结果
                    handleWifiChange = !networkOnline
                }

                102 -> {
                    ToastUtil.show("无法连接到该wifi")
                    //wifi连接失败
                    checkWifiDialog?.setCurrentStep(1)
                    // Stops the 100-second timer so its onFinish doesn't report the same failure a
                    // second time.
                    mCountDownTimer?.cancel()
                }

                103 -> {
                    //wifi已连接上，正在验证网络
                    checkWifiDialog?.setCurrentStep(2)
                }
            }
        }
    }

    override fun initIntent(intent: Intent?) {
        super.initIntent(intent)
        // Missing extra or null intent falls back to type 1 (2.4 GHz).
        currentType = intent?.getIntExtra("type", 1) ?: 1
        configWifiBean = intent?.getSerializableExtra("bean") as ConfigWifiBean?
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_add_wifi
    }

    override fun initData() {
        super.initData()
        val intentFilter = IntentFilter()
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION)
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION)
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        // Registered before any connect attempt so that the NETWORK_STATE_CHANGED broadcast can
        // reach handleConnectResult; onDestroy unregisters it.
        registerReceiver(mWifiReceiver, intentFilter)
        this.wifiUtil = WifiUtil(this)
        if (configWifiBean == null) {
            val wifiInfo = wifiUtil?.currentWifiInfo
            LogUtil.e("当前wifi:" + wifiInfo?.frequency)
            //当前连接的wifi频段与所选类型不符时，不自动填入wifi名称
            if (!(currentType == 1 && is5GWifi(wifiInfo?.frequency)) &&
                !(currentType == 2 && is24GWifi(wifiInfo?.frequency))
            ) {
                val wifiSSID = WifiUtil.getWifiSSID(this)
                LogUtil.e("当前wifi:$wifiSSID")
                // UNKNOWN_SSID is what the system returns when the SSID can't be read, so nothing
                // is filled in then.
                if (WifiManager.UNKNOWN_SSID != wifiSSID.trim()) {
                    etAccount?.setText(wifiSSID)
                }
            }
        } else {
            etAccount?.setText(configWifiBean?.wifiName)
            try {
                val ssidHash = configWifiBean?.ssid_hash
                val wifiName = configWifiBean?.wifiName
                // Key is SHA-256 of the stored ssid_hash followed by the name, the same derivation
                // saveWifi uses for encryption, so a changed name or hash yields a wrong key.
                val decodeKey = ByteUtil.getSha256Bytes("$ssidHash$wifiName")
                val decryptWifi =
                    AESUtil.decryptWifi(configWifiBean?.password_encrypt, decodeKey)
                configWifiBean?.wifiPwd = decryptWifi
                etPassword?.setText(decryptWifi)
                // showPwd starts true, so this one call flips it to false and masks the prefilled
                // password.
                passwordVisible()
            } catch (e: java.lang.Exception) {
                LogUtil.e("wifi密码解密失败：${e.message}")
                // On failure, wifiPwd stays unset and the password field stays empty.
                ToastUtil.show("WIFI密码读取失败，请重新输入")
            }
        }
    }

    override fun initUI() {
        super.initUI()
        setTitleCenter(if (configWifiBean == null) "新增WIFI信息" else "编辑WIFI信息")
        val spanString = SpannableString("所有WIFI信息都已采用加密保存")
        // Colours only the last four characters of the tip text.
        spanString.setSpan(
            ForegroundColorSpan(
                Color.parseColor("#2DA3F6")
            ),
            spanString.length - 4,
            spanString.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        tvTips?.text = spanString
        tvType?.text = if (currentType == 2) "5G-WIFI信息" else "2.4G-WIFI信息"
    }

    /**
     * Runs on every edit of either field.
     */
    @OnTextChanged(R.id.et_account, R.id.et_password)
    fun onTextChange() {
        val account = etAccount?.text.toString()
        val password = etPassword?.text.toString()
        // Example: account "Home" with password "1234567" (7 chars) keeps the check button
        // disabled; an eighth character enables it.
        tvCheck?.isEnabled = account.isNotBlank() && password.isNotBlank() && password.length >= 8
        if (configWifiBean != null) {
            // In edit mode, clearing the name does not count as a change, but any difference from
            // the decrypted password does.
            hasContent = (account.isNotBlank() && account != configWifiBean?.wifiName) ||
                    password != configWifiBean?.wifiPwd
        } else {
            // In add mode, any non-blank field counts as unsaved content.
            hasContent = if (account.isBlank()) {
                password.isNotBlank()
            } else {
                true
            }
        }
    }

    @OnClick(R.id.iv_visible, R.id.tv_check)
    fun onClick(view: View) {
        when (view.id) {
            R.id.iv_visible -> {
                passwordVisible()
            }

            R.id.tv_check -> {
                if (!checkInput()) {
                    return
                }
                // On Android 10+ (except HarmonyOS) no scan or connect is attempted; the user only
                // confirms the input, and the current connection state decides the band check in
                // showSkipTip.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !AndroidUtil.isHarmonyOs()) {
                    showSkipTip(wifiUtil?.isConnectWifi() == true)
                } else {
                    // With Wi-Fi off, scanning can't work, so the user is sent to system settings
                    // instead.
                    if (wifiUtil?.isWifiEnabled() == false) {
                        showWifiSettingTip()
                    } else {
                        showCheckWifiDialog()
                        startScanWifi()
                    }
                }
            }
        }
    }


    /**
     * Only the CONNECTED state of NETWORK_STATE_CHANGED triggers handling; the other two
     * registered actions reach this receiver but do nothing.
     */
    private val mWifiReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val action = intent?.action
            if (action == WifiManager.NETWORK_STATE_CHANGED_ACTION) {
                val parcelableExtra = intent?.getParcelableExtra<NetworkInfo>(
                    WifiManager.EXTRA_NETWORK_INFO
                )
                val state = parcelableExtra?.state
                if (state == NetworkInfo.State.CONNECTED) {
                    handleConnectResult()
                }
            }
        }
    }

    /**
     * Single 100-second connect timeout; startCountDown cancels any previous one before creating
     * another.
     */
    private var mCountDownTimer: CountDownTimer? = null

    /**
     * Only the name is checked here; the 8-character password minimum is enforced by the button's
     * enabled state in onTextChange.
     */
    private fun checkInput(): Boolean {
        val account = etAccount?.text.toString().trim()
        val password = etPassword?.text.toString()
        if (account.isBlank()) {
            ToastUtil.show("请输入账号")
            return false
        }
        currentWifi = WifiBean()
        currentWifi?.name = account
        currentWifi?.password = password
        return true
    }

    /**
     * The connect listener and mWifiReceiver can both report success; both go through
     * handleConnectResult, which compares the SSID before reporting anything.
     */
    private fun connectWifi(password: String?, scanResult: ScanResult?) {
        startCountDown()
        //等待wifi连接
        handleWifiChange = true
        wifiUtil?.connect(scanResult?.SSID, password, object : WifiUtil.IConnectListener {
            override fun onConnected() {
                LogUtil.e("wifi连接成功")
                handleConnectResult()
            }

            override fun onConnectFail() {
                handler?.sendEmptyMessage(102)
            }
        })
    }

    /**
     * Runs on the listener callback and on each CONNECTED broadcast. It does nothing while
     * handleWifiChange is false, and it sends 102 when the joined SSID differs from the typed
     * name.
     */
    private fun handleConnectResult() {
        if (handleWifiChange) {
            val wifiSSID = WifiUtil.getWifiSSID(this)
            mCountDownTimer?.cancel()
            //当前连接wifi正确
            if (wifiSSID == currentWifi?.name) {
                handler?.sendEmptyMessage(103)
                UiUtil.starThread {
                    // Runs off the main thread because the HTTP probe below blocks; the library
                    // check is tried first and the HTTP probe only if it reports offline.
                    val networkOnline = WifiUtil.isNetworkOnline(this) || isNetworkOnline()
                    val message = Message.obtain()
                    message.what = 101
                    message.obj = networkOnline
                    handler?.sendMessage(message)
                }
            } else {
                handler?.sendEmptyMessage(102)
            }
        }
    }

    /**
     * Blocking probe: online only when a public site answers HTTP 200 within the 3-second
     * timeouts. The body is never read, and any IOException means offline.
     */
    fun isNetworkOnline(): Boolean {
        var status = false
        try {
            val url = URL("https://www.baidu.com")
            val urlc = url.openConnection() as HttpURLConnection
            urlc.setRequestProperty("Connection", "close")
            // The connect and read timeouts are set to 3 s. Any IOException or a status other
            // than 200 counts as offline.
            urlc.connectTimeout = 3000
            urlc.readTimeout = 3000
            if (urlc.responseCode == 200) {
                status = true
            }
            urlc.disconnect()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return status
    }


    /**
     * Works on the decimal text of the MHz value: 2412 is treated as 2.4 GHz and 5180 as 5 GHz;
     * null becomes "null" and matches neither.
     */
    private fun is24GWifi(frequency: Int?): Boolean {
        return frequency.toString().startsWith("2")
    }

    private fun is5GWifi(frequency: Int?): Boolean {
        return frequency.toString().startsWith("5")
    }

    /**
     * 开始扫描WIFI
     */
    private fun startScanWifi() {
        handleWifiChange = true
        WifiUtils.withContext(this)
            .scanWifi { scanResults: List<ScanResult> ->
                retryCount++
                var exist = false
                var scanResult: ScanResult? = null
                for (result in scanResults) {
                    currentWifi?.let {current->
                        if (result.SSID == current.name) {
                            exist = true
                            scanResult = result
                        }
                    }
                    LogUtil.e("wifi列表","${currentWifi?.name} == ${result.SSID}")
                }
                if (exist) {
                    connectWifi(currentWifi?.password, scanResult)
                    retryCount = 0
                } else {
                    // Example: misses on scans 1 and 2 schedule another scan 10 s later; a miss on
                    // scan 3 reports failure and resets the count.
                    if (retryCount >= 3) {
                        handler?.sendEmptyMessage(102)
                        retryCount = 0
                        return@scanWifi
                    }
                    // The pending rescan is cleared by removeCallbacksAndMessages in onDestroy.
                    handler?.postDelayed({
                        startScanWifi()
                    }, 10000)
                }
            }.start()
    }

    /**
     * 倒计时，100秒不能连接上wifi，则视为连接失败
     */
    private fun startCountDown() {
        mCountDownTimer?.cancel()
        // Ticks are ignored. Only the final check matters: if the phone still isn't on the typed
        // SSID after 100 s, the dialog returns to step 1.
        mCountDownTimer = object : CountDownTimer(100000, 1000) {
            override fun onTick(millisUntilFinished: Long) {

            }

            override fun onFinish() {
                val wifiSSID = WifiUtil.getWifiSSID(this@AddWifiActivity)
                //当前连接的wifi不是目标wifi
                if (wifiSSID != currentWifi?.name) {
                    UiUtil.runInMainThread {
                        checkWifiDialog?.setCurrentStep(1)
                        ToastUtil.show("连接失败，请检查wifi密码是否正确")
                    }
                }
            }
        }
        mCountDownTimer?.start()
    }

    /**
     * True means the password is shown in plain text; passwordVisible toggles it.
     */
    private var showPwd = true
    private fun passwordVisible() {
        showPwd = !showPwd
        ivVisible?.setImageResource(if (showPwd) R.drawable.ic_pwd_invisible else R.drawable.ic_pwd_visible)
        if (showPwd) {
            etPassword?.transformationMethod = HideReturnsTransformationMethod.getInstance()
        } else {
            etPassword?.transformationMethod = PasswordTransformationMethod.getInstance()
        }
        // Puts the cursor back at the end after the transformation method changes.
        etPassword?.setSelection(etPassword?.text?.length ?: 0)
    }

    /**
     * A fresh salt is made each save: 32 lowercase hex chars from a UUID. ssid_hash is the hex of
     * the first 16 bytes of SHA-256(name + salt), which gives 32 hex chars. The AES key is
     * SHA-256(ssid_hash + name), the derivation initData reverses.
     */
    private fun saveWifi(isVerify: Boolean, type: Int) {
        val uuid = UUID.randomUUID()
        val salt = uuid.toString().replace("-", "").lowercase(Locale.ROOT)
        val encodeKey = ByteUtil.bytesToHex(
            Arrays.copyOf(
                ByteUtil.getSha256Bytes("${currentWifi?.name}$salt"),
                16
            )
        )
        val decodeKey = ByteUtil.getSha256Bytes("${encodeKey}${currentWifi?.name}")
        val encryptWifi = AESUtil.encryptWifi(decodeKey, currentWifi?.password)

        if (configWifiBean != null) {
            configWifiBean?.salt = salt
            configWifiBean?.ssid_hash = encodeKey
            configWifiBean?.frequency = type
            configWifiBean?.password_encrypt = encryptWifi
            // Status 2 marks a record that passed the connection check and 1 one saved without it.
            configWifiBean?.status = if (isVerify) 2 else 1
            mPresenter?.updateWifi(configWifiBean)
        } else {
            val addWifiRequest = AddWifiRequest()
            addWifiRequest.salt = salt
            addWifiRequest.ssid_hash = encodeKey
            addWifiRequest.frequency = type
            addWifiRequest.password_encrypt = encryptWifi
            addWifiRequest.status = if (isVerify) 2 else 1
            mPresenter?.addWifi(addWifiRequest)
        }
    }

    /**
     * Confirming saves without verification. isConnect only enables the band check against the
     * network the phone is on now, and that check applies only when its SSID equals the typed
     * name.
     */
    private fun showSkipTip(isConnect: Boolean) {
        if (!checkInput()) {
            return
        }
        val dialog = CenterAlertDialog.newInstance(
            resources.getString(
                R.string.common_tips2
            ), "为保证接收到的设备正常可用，请确保WIFI账号和密码正确", "重新确认", "已确认信息正确", false
        )
        dialog.setConfirmListener {
            dialog.dismiss()
            mCountDownTimer?.cancel()
            // Also starts the step-2 and internet probe messages; the dialog calls in the handler
            // use ?. and do nothing if no CheckWifiDialog was created.
            handler?.sendEmptyMessage(103)
            UiUtil.starThread {
                val networkOnline = WifiUtil.isNetworkOnline(this) || isNetworkOnline()
                val message = Message.obtain()
                message.what = 101
                message.obj = networkOnline
                handler?.sendMessage(message)
            }
            if (isConnect) {
                val wifiInfo = wifiUtil?.currentWifiInfo
                if (configWifiBean == null) {
                    // Band mismatch in add mode offers to save the entry as the detected band,
                    // unverified.
                    if (currentWifi?.name == WifiUtil.getWifiSSID(this) && currentType == 1 && is5GWifi(wifiInfo?.frequency)) {
                        showWifiTypeTip(true, false)
                    } else if (currentWifi?.name == WifiUtil.getWifiSSID(this) && currentType == 2 && is24GWifi(
                            wifiInfo?.frequency
                        )
                    ) {
                        showWifiTypeTip(false, false)
                    } else {
                        saveWifi(false, currentType)
                    }
                } else {
                    //编辑wifi不允许修改wifi类型
                    if (currentWifi?.name == WifiUtil.getWifiSSID(this) && currentType == 1 && is5GWifi(wifiInfo?.frequency)) {
                        // In edit mode a band mismatch blocks the save instead of changing the
                        // type.
                        showCannotSaveTip(true)
                    } else if (currentWifi?.name == WifiUtil.getWifiSSID(this) && currentType == 2 && is24GWifi(
                            wifiInfo?.frequency
                        )
                    ) {
                        showCannotSaveTip(false)
                    } else {
                        saveWifi(false, currentType)
                    }
                }
            } else {
                saveWifi(false, currentType)
            }
        }
        dialog.show(this)
    }

    private fun showWifiSettingTip() {
        val dialog = CenterAlertDialog.newInstance(
            resources.getString(
                R.string.common_tips2
            ),
            "跳转到WIFI连接页手动连接到:<br><font color='#2da3f6'><b>${currentWifi?.name}</b></font>",
            resources.getString(R.string.common_cancel), resources.getString(
                R.string.common_confirm
            ), false
        )
        dialog.setConfirmListener {
            val intent = Intent(Settings.ACTION_WIFI_SETTINGS)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
            dialog.dismiss()
        }
        dialog.setCancelListener {
            // Declining to open settings falls back to the unverified save path.
            showSkipTip(false)
        }
        dialog.show(this)
    }

    private fun showCheckWifiDialog() {
        // Replaces any earlier dialog; the handler always updates the most recently created one.
        checkWifiDialog = CheckWifiDialog.getInstance(0, currentType)
        checkWifiDialog?.setOperateListener(object : CheckWifiDialog.OnOperateListener {
            override fun onSkip() {
                checkWifiDialog?.dismiss()
                showSkipTip(false)
            }

            override fun onReInput() {
                checkWifiDialog?.dismiss()
            }

            // Runs after the check flow; here the band is read from the network the phone is on
            // now, and any save is marked verified.
            override fun onNext() {
                checkWifiDialog?.dismiss()
                val wifiInfo = wifiUtil?.currentWifiInfo
                if (configWifiBean == null) {
                    if (currentType == 1 && is5GWifi(wifiInfo?.frequency)) {
                        showWifiTypeTip(true)
                    } else if (currentType == 2 && is24GWifi(wifiInfo?.frequency)) {
                        showWifiTypeTip(false)
                    } else {
                        saveWifi(true, currentType)
                    }
                } else {
                    //编辑wifi不允许修改wifi类型
                    if (currentType == 1 && is5GWifi(wifiInfo?.frequency)) {
                        showCannotSaveTip(true)
                    } else if (currentType == 2 && is24GWifi(wifiInfo?.frequency)) {
                        showCannotSaveTip(false)
                    } else {
                        saveWifi(true, currentType)
                    }
                }
            }
        })
        checkWifiDialog?.show(this)
    }

    /**
     * is5G true saves as type 2 (5 GHz), false as type 1; isVerify defaults to true for the check
     * path.
     */
    private fun showWifiTypeTip(is5G: Boolean, isVerify: Boolean = true) {
        val dialog = CenterAlertDialog.newInstance(
            resources.getString(
                R.string.common_tips2
            ),
            "该WIFI信息为${if (is5G) "5G" else "2.4G"}WIFI，是否保存为${if (is5G) "5G" else "2.4G"}WIFI信息?",
            "重新输入",
            "保存为${if (!is5G) "2.4G" else "5G"}WIFI",
            false
        )
        dialog.setConfirmListener {
            dialog.dismiss()
            saveWifi(isVerify, if (is5G) 2 else 1)
        }
        dialog.show(this)
    }

    private fun showCannotSaveTip(is5G: Boolean) {
        val dialog = TipDialog.getInstance(
            resources.getString(
                R.string.common_tips2
            ),
            "当前为${if (is5G) "5G" else "2.4G"}WIFI，不可以修改WIFI类型",
            "",
            "知道了",
            false,
            false
        )
        // Both buttons only dismiss; nothing is saved.
        dialog.setOperateListener(object : TipDialog.OnOperateListener {
            override fun onClickLeft() {
                dialog.dismiss()
            }

            override fun onClickRight() {
                dialog.dismiss()
            }
        })
        dialog.show(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops pending messages and the delayed rescan. With handler set to null, later posts
        // from background threads or callbacks (handler?.) do nothing.
        handler?.removeCallbacksAndMessages(null)
        handler = null
        mCountDownTimer?.cancel()
        mCountDownTimer = null
        // unregisterReceiver throws if the receiver is not registered, so any exception is
        // ignored.
        try {
            mWifiReceiver.let {
                unregisterReceiver(it)
            }
        } catch (e: Exception) {
        }
    }

    override fun onAddWifiSuccess() {
        ToastUtil.show("添加成功")
        // The event tells other screens to reload their lists before this one closes; update
        // success does the same.
        EventBus.getDefault().post(RefreshWifiListEvent())
        finish()
    }

    override fun onAddWifiError(errorCode: Int, msg: String?) {
        ToastUtil.show(msg)
    }

    override fun onUpdateWifiSuccess() {
        EventBus.getDefault().post(RefreshWifiListEvent())
        ToastUtil.show("修改成功")
        finish()
    }

    override fun onUpdateWifiError(errorCode: Int, msg: String?) {
        ToastUtil.show(msg)
    }

    override fun onBackPressed() {
        // hasContent comes from onTextChange, so leaving without edits needs no confirmation.
        if (hasContent) {
            showBackTip()
        } else {
            super.onBackPressed()
        }
    }

    private fun showBackTip() {
        val dialog = CenterAlertDialog.newInstance(
            resources.getString(
                R.string.common_tips2
            ),
            "当前修改记录未保存，是否返回?",
            "取消",
            "确定"
        )
        dialog.setConfirmListener {
            dialog.dismiss()
            finish()
        }
        dialog.show(this)
    }
}
