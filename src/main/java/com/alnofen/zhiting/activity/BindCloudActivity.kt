/*
 * Starts registering a cloud account. It checks the typed phone and password, then asks
 * VerificationModel for a captcha of type "register". On success it hands the phone, the password
 * and the returned captcha id to VerificationActivity and closes itself; on failure it shows the
 * server's message.
 */
package com.alnofen.zhiting.activity

import android.text.TextUtils
import android.widget.EditText
import com.app.main.framework.baseutil.toast.ToastUtil
import com.app.main.framework.baseview.BaseActivity
import com.app.main.framework.httputil.NameValuePair
import com.app.main.framework.httputil.RequestDataCallback
import com.alnofen.zhiting.R
import com.alnofen.zhiting.activity.model.VerificationModel
import com.alnofen.zhiting.entity.mine.CaptchaBean

/**
 * Register a cloud account: phone and password here, then the SMS code in VerificationActivity.
 */
class BindCloudActivity : BaseActivity() {
    override fun getLayoutId(): Int = R.layout.activity_bind_cloud

    override fun initUI() {
        setTitleCenter(getString(R.string.mine_register))
        val etPhone = findViewById<EditText>(R.id.etPhone)
        val etPassword = findViewById<EditText>(R.id.etPassword)
        findViewById<android.view.View>(R.id.tvNext).setOnClickListener {
            val phone = etPhone.text.toString().trim()
            val password = etPassword.text.toString()
            // The phone is trimmed but its format is not checked. The password needs at least 6
            // characters: "12345" is refused with a toast and no request is sent.
            if (TextUtils.isEmpty(phone) || password.length < 6) {
                ToastUtil.show(getString(R.string.mine_register_input_hint))
                return@setOnClickListener
            }
            val params = listOf(NameValuePair("type", "register"), NameValuePair("target", phone), NameValuePair("country_code", COUNTRY_CODE))
            VerificationModel().getCaptcha(params, object : RequestDataCallback<CaptchaBean>() {
                override fun onSuccess(obj: CaptchaBean?) {
                    // A null answer still opens the code screen, with a null captcha id. Finishing
                    // here means going back from that screen does not return to this form.
                    VerificationActivity.start(this@BindCloudActivity, "register", phone, COUNTRY_CODE, obj?.captcha_id, password, 60000, 1)
                    finish()
                }

                override fun onFailed(errorCode: Int, errorMessage: String?) {
                    ToastUtil.show(errorMessage)
                }
            })
        }
    }

    companion object {
        /**
         * Used both in the captcha request and in the arguments to VerificationActivity, so every
         * registration goes out with this code.
         */
        private const val COUNTRY_CODE = "86"
    }
}
