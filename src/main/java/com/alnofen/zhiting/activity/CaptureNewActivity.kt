/*
 * Takes the text of a transfer QR code, either decoded from a picked image or typed into etCode,
 * and parses it as GenerateCodeJson. If the text has both a code and an SA LAN address, it asks
 * that address whether the code is valid. A non-null TransferCodeCheck opens
 * DeviceTransferOutActivity and closes this screen; a failure shows the server's message. Both
 * input paths end in onCode, the only place that checks the code and calls the network.
 */
package com.alnofen.zhiting.activity

import android.content.Intent
import android.graphics.BitmapFactory
import android.widget.EditText
import com.app.main.framework.baseutil.toast.ToastUtil
import com.app.main.framework.baseview.BaseActivity
import com.app.main.framework.gsonutils.GsonConverter
import com.app.main.framework.httputil.HTTPCaller
import com.app.main.framework.httputil.RequestDataCallback
import com.king.zxing.util.CodeUtils
import com.alnofen.zhiting.R
import com.alnofen.zhiting.entity.GenerateCodeJson
import com.alnofen.zhiting.entity.mine.TransferCodeCheck

/**
 * Reads a receive-devices QR code (from an image, or its text typed in where there is no camera),
 * checks its code with the receiving SA and opens the transfer-out screen for that home.
 */
class CaptureNewActivity : BaseActivity() {
    private var etCode: EditText? = null

    override fun getLayoutId() = R.layout.activity_capture_new

    override fun initUI() {
        super.initUI()
        setTitleCenter(getString(R.string.transfer_scan_title))
        etCode = findViewById(R.id.et_code)
        findViewById<android.view.View>(R.id.tv_album).setOnClickListener {
            // Any app that answers ACTION_GET_CONTENT for images can supply the uri read in
            // onActivityResult.
            startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_IMAGE)
        }
        findViewById<android.view.View>(R.id.tv_confirm).setOnClickListener { onCode(etCode?.text.toString()) }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A null intent or uri returns before the request code is checked.
        val uri = data?.data ?: return
        if (requestCode != REQUEST_IMAGE || resultCode != RESULT_OK) return
        // use closes the stream. A uri that cannot be opened or decoded gives a null bitmap, which
        // onCode reports as an invalid code.
        val bitmap = contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
        onCode(bitmap?.let { CodeUtils.parseQRCode(it) })
    }

    private fun onCode(text: String?) {
        // Malformed text throws inside fromJson and becomes null here. A null json then fails the
        // check below, so the user sees a toast instead of a crash.
        val json = try {
            GsonConverter.getGson().fromJson(text, GenerateCodeJson::class.java)
        } catch (e: Exception) {
            null
        }
        // Both fields are required: {"code":"a"} with no sa_lan_address is rejected before any
        // request is made.
        if (json?.code.isNullOrEmpty() || json?.sa_lan_address.isNullOrEmpty()) {
            ToastUtil.show(R.string.transfer_scan_invalid)
            return
        }
        showLoadingView()
        HTTPCaller.getInstance().get(TransferCodeCheck::class.java, json!!.sa_lan_address + "/api/transfer/receive_codes/" + json.code,
            object : RequestDataCallback<TransferCodeCheck>() {
                override fun onSuccess(obj: TransferCodeCheck?) {
                    hideLoadingView()
                    // A successful but empty answer only hides the loading view and stays on this
                    // screen.
                    obj ?: return
                    DeviceTransferOutActivity.launch(this@CaptureNewActivity, obj)
                    finish()
                }

                override fun onFailed(errorCode: Int, errorMessage: String?) {
                    hideLoadingView()
                    ToastUtil.show(errorMessage)
                }
            })
    }

    companion object {
        private const val REQUEST_IMAGE = 1
    }
}
