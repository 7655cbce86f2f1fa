/*
 * Runs a screen where the user types a verification code sent to a phone number and submits it for
 * one of three flows picked by the "type" extra: password reset, registration or login. start()
 * packs the phone, country code, captcha id, password and remaining countdown into the intent.
 * initIntent reads them, restarts the resend countdown and wires the code input so that a
 * completed code calls the matching presenter method. The presenter answers through the View
 * callbacks, which store user data, post EventBus events and finish, or show dialogs and clear the
 * input on failure. A resend that fails with 2031 opens an image captcha dialog whose confirmation
 * re-requests the code, and going back returns the remaining countdown to the caller.
 */
package com.alnofen.zhiting.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import butterknife.BindView

import com.app.main.framework.baseutil.LogUtil
import com.app.main.framework.baseutil.SpUtil
import com.app.main.framework.baseutil.UiUtil
import com.app.main.framework.baseutil.toast.ToastUtil
import com.app.main.framework.baseview.BaseActivity
import com.app.main.framework.baseview.MVPBaseActivity
import com.app.main.framework.config.Constant
import com.app.main.framework.entity.HomeCompanyBean
import com.app.main.framework.gsonutils.GsonConverter
import com.app.main.framework.httputil.NameValuePair
import com.alnofen.zhiting.R
import com.alnofen.zhiting.activity.contract.VerificationContract
import com.alnofen.zhiting.activity.presenter.VerificationPresenter
import com.alnofen.zhiting.dialog.MyDialog
import com.alnofen.zhiting.dialog.RemovedTipsDialog
import com.alnofen.zhiting.dialog.VerificationDialog
import com.alnofen.zhiting.entity.CommonCaptchaInfo
import com.alnofen.zhiting.entity.mine.CaptchaBean
import com.alnofen.zhiting.entity.mine.LoginBean
import com.alnofen.zhiting.entity.mine.RegisterPost
import com.alnofen.zhiting.event.FinishLoginEvent
import com.alnofen.zhiting.event.ForgetPwdEvent
import com.alnofen.zhiting.event.LogoutEvent
import com.alnofen.zhiting.event.MineUserInfoEvent
import com.alnofen.zhiting.event.UpdateProfessionStatusEvent
import com.alnofen.zhiting.request.ForgetPwdRequest
import com.alnofen.zhiting.utils.AllRequestUtil
import com.alnofen.zhiting.utils.UserUtils
import com.alnofen.zhiting.websocket.WSocketManager
import com.alnofen.zhiting.widget.CustomEditTextView

import java.util.ArrayList

import org.greenrobot.eventbus.EventBus

class VerificationActivity : MVPBaseActivity<VerificationContract.View?, VerificationPresenter?>(),
    VerificationContract.View {
    @JvmField
    @BindView(R.id.cetv)
    var cetv: CustomEditTextView? = null

    @JvmField
    @BindView(R.id.tv_phone)
    var tvPhone: TextView? = null

    @JvmField
    @BindView(R.id.tvTips)
    var tvTips: TextView? = null

    @JvmField
    @BindView(R.id.ivBack)
    var ivBack: ImageView? = null

    @JvmField
    @BindView(R.id.tvCode)
    var tvCode: TextView? = null

    @JvmField
    @BindView(R.id.rlParent)
    var rlParent: LinearLayout? = null

    /**
     * Chooses the branch in onComplete and is sent as "type" with every code request; any value
     * other than the three handled strings makes a completed code do nothing.
     */
    var type: String = ""
    var mPhone: String = ""
    var mCountryCode: String = ""
    /**
     * Taken from the intent, then replaced by the captcha_id of each successful code request, so
     * submissions carry the newest one.
     */
    var mCaptchaId: String = ""
    var mPassword: String = ""

    /**
     * One third of the display height, used as the size change that counts as the soft keyboard
     * opening or closing; a 1920 px display gives 640.
     */
    private var keyHeight = 0
    /**
     * Created on first use; refresh loads a new image from the presenter, and confirm re-requests
     * the verification code with the current image id and the text the user entered.
     */
    private val vDialog by lazy { VerificationDialog().apply {
        imgRefreshEvent = {
            mPresenter?.getCommonCaptcha()
        }
        confirmEvent = {
            getCaptcha(mImgCaptchaId,it)
        }
    } }
    /**
     * Id of the image last loaded by getCommonCaptchaSuccess; null until then.
     */
    private var mImgCaptchaId: String? = null

    override fun isLoadTitleBar(): Boolean {
        return false
    }

    override fun initUI() {
        // keyHeight must be set before setKeyBoard registers the listener that compares against
        // it.
        keyHeight = windowManager.defaultDisplay.height / 3
        setKeyBoard()
    }

    override fun initIntent(intent: Intent?) {
        super.initIntent(intent)
        // type, target and country_code are required; captcha_id and password may be absent.
        type = intent?.getStringExtra("type")!!
        mPhone = intent?.getStringExtra("target")!!
        mCountryCode = intent?.getStringExtra("country_code")!!
        mCaptchaId = intent?.getStringExtra("captcha_id") ?: ""
        mPassword = intent?.getStringExtra("password") ?: ""
        // Defaults to 60000 when the launcher passed nothing; otherwise the countdown resumes from
        // the time left, so 42000 shows 42 seconds.
        millisUntil = intent!!.getLongExtra("millis", 60000)
        initCountDownTimer(millisUntil)
        tvPhone?.text = "+$mCountryCode $mPhone"
        cetv!!.setInputCompleteListener(object : CustomEditTextView.OnInputCompleteListener {
            override fun onTextChange(view: View, text: String) {
                LogUtil.e("输入中：$text")
            }

            // The full code text goes out as the captcha, together with mCaptchaId from the intent
            // or the latest resend.
            override fun onComplete(view: View, text: String) {
                when (type) {
                    "forget_password" -> {
                        val forgetPwdRequest = ForgetPwdRequest(
                            mCountryCode, mPhone, mPassword,
                            text, mCaptchaId
                        )
                        mPresenter!!.forgetPwdFail(forgetPwdRequest)
                    }

                    "register" -> {
                        val bean = RegisterPost(mCountryCode, mPhone, mPassword, text, mCaptchaId)
                        mPresenter!!.register(GsonConverter.getGson().toJson(bean))
                    }

                    "login" -> {
                        // Login uses the two-argument constructor and then fills country code,
                        // captcha id, captcha and login_type one by one.
                        val loginPost = RegisterPost(mPhone, mPassword)
                        loginPost.country_code = mCountryCode
                        loginPost.captcha_id = mCaptchaId
                        loginPost.captcha = text
                        loginPost.login_type = 1
                        mPresenter!!.login(GsonConverter.getGson().toJson(loginPost))
                    }
                }
            }
        })

        ivBack?.setOnClickListener(fun(view: View) {
            onBackPressed()
        })
        tvTips?.setOnClickListener {
            switchToActivity(TipsActivity::class.java)
        }
        // A manual resend sends no image captcha fields.
        tvCode?.setOnClickListener { getCaptcha() }
    }

    /**
     * Length the current countdown was started with; getCaptchaFail sets it to 0.
     */
    private var millisUntil: Long = 0
    /**
     * Time left as of the last tick, 0 after the countdown finishes; finishView hands this back to
     * the launcher.
     */
    private var millisTimer: Long = 0
    private var mCountDownTimer: CountDownTimer? = null

    /**
     * Cancels any running timer first so only one counts down. While it ticks, tvCode is disabled
     * and shows the seconds left; onFinish enables it again as a resend link.
     */
    private fun initCountDownTimer(millis: Long = 60000) {
        mCountDownTimer?.cancel()
        millisUntil = millis
        millisTimer = millisUntil
        mCountDownTimer = object : CountDownTimer(millis, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                tvCode?.isEnabled = false
                // Integer division truncates, so 41800 ms left shows 41.
                tvCode?.text = String.format(
                    UiUtil.getString(R.string.login_get_it_again_in_sixty_seconds),
                    millisUntilFinished / 1000
                )
                tvCode?.setTextColor(Color.parseColor("#B4B4B4"))
                millisTimer = millisUntilFinished
            }

            override fun onFinish() {
                tvCode?.isEnabled = true
                tvCode?.text = UiUtil.getString(R.string.common_resend)
                tvCode?.setTextColor(resources.getColor(R.color.color_2da3f6))
                millisTimer = 0
            }
        }.apply { start() }
    }

    private fun setKeyBoard() {
        rlParent?.addOnLayoutChangeListener(View.OnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            when {
                // A bottom edge that rose by more than keyHeight means the keyboard opened, so the
                // tips link is hidden; the zero checks skip the first layout pass, where there is
                // no previous size.
                oldBottom != 0 && bottom != 0 && oldBottom - bottom > keyHeight -> {
                    tvTips?.post { tvTips?.visibility = View.GONE }
                }

                // Growth by more than keyHeight shows the tips again after a 100 ms delay.
                oldBottom != 0 && bottom != 0 && bottom - oldBottom > keyHeight -> {
                    tvTips?.postDelayed({ tvTips?.visibility = View.VISIBLE }, 100)
                }
            }
        })
    }

    /**
     * 获取验证码
     */
    fun getCaptcha(captchaId: String?=null,captcha: String?=null) {
        // With no captchaId only type, target and country_code are sent; when it is given, captcha
        // is added next to it even if captcha is null.
        val nvps: MutableList<NameValuePair?> = ArrayList<NameValuePair?>()
        nvps.add(NameValuePair("type", type))
        nvps.add(NameValuePair("target", mPhone))
        nvps.add(NameValuePair("country_code", mCountryCode))
        captchaId?.let {
            nvps.add(NameValuePair("captcha_id", it))
            nvps.add(NameValuePair("captcha", captcha))
        }
        mPresenter!!.getCaptcha(nvps)
    }

    /**
     * 获取验证码返回
     */
    override fun getCaptchaSuccess(captchaBean: CaptchaBean?) {
        // Always restarts at the 60 second default, whatever millis the intent carried.
        initCountDownTimer()
        ToastUtil.show(UiUtil.getString(R.string.login_sent_successfully))
        captchaBean?.let {
            mCaptchaId = it.captcha_id
        }
        // Closes the image captcha dialog when the request came from its confirm button.
        if (vDialog.isShowing) vDialog.dismiss()
    }

    override fun getCaptchaFail(errorCode: Int, msg: String?) {
        // cancel does not run onFinish, so millisTimer keeps the value from its last tick.
        millisUntil = 0
        mCountDownTimer?.cancel()
        when (errorCode) {
            2001 -> showLoginDialog()
            2002 -> showRegisterDialog()
            // Loads an image captcha; getCommonCaptchaSuccess then shows vDialog for the user to
            // solve.
            2031 -> {
                mPresenter?.getCommonCaptcha()
            }
            else -> ToastUtil.show(msg)
        }

    }


    /**登录返回**/
    override fun loginSuccess(loginBean: LoginBean?) {
        // A null response only shows the failure toast and the screen stays open.
        if (loginBean != null) {
            startConnectSocket()
            EventBus.getDefault().post(FinishLoginEvent())
            // Phone and country code are saved before user_info is checked, so they are stored
            // even when the login then fails.
            SpUtil.put("phone_num", mPhone)
            SpUtil.put("area_code", mCountryCode)
            val userInfoBean = loginBean.user_info
            if (null != userInfoBean) {
                UserUtils.saveUser(userInfoBean)
                EventBus.getDefault().post(MineUserInfoEvent(false))
                EventBus.getDefault().post(UpdateProfessionStatusEvent())

                AllRequestUtil.getCloudArea()
                EventBus.getDefault().post(LogoutEvent())
                finish()
            } else {
                EventBus.getDefault().post(LogoutEvent())
                fail()
            }
        } else {
            fail()
        }
    }

    private fun fail() {
        ToastUtil.show(resources.getString(R.string.login_fail))
    }

    override fun loginFail(errorCode: Int, msg: String?) {
        if (errorCode == 2002) {
            showRegisterDialog()
        } else {
            ToastUtil.show(msg)
        }
        // Runs after every failure code so the user can type the code again.
        cetv?.clearText()
    }

    override fun forgetPwdSuccess() {
        val dialog = RemovedTipsDialog(UiUtil.getString(R.string.mine_pwd_reset_success))
        val bundle = Bundle()
        bundle.putString("confirmStr", UiUtil.getString(R.string.confirm))
        dialog.arguments = bundle
        // The screen closes only when the dialog button is pressed, and ForgetPwdEvent carries the
        // phone number to listeners.
        dialog.setKnowListener {
            LogUtil.e("forgetPwdSuccess")
            EventBus.getDefault().post(ForgetPwdEvent(mPhone))
            finish()
        }
        dialog.show(this)

    }

    override fun forgetPwdFail(errorCode: Int, msg: String?) {
        ToastUtil.show(msg)
        cetv?.clearText()
    }

    override fun registerSuccess(register: LoginBean?) {
        // Follows the same steps as a successful login but has no branch for missing user info.
        ToastUtil.show(resources.getString(R.string.login_register_successfully))
        startConnectSocket()
        EventBus.getDefault().post(FinishLoginEvent())
        SpUtil.put("phone_num", mPhone)
        SpUtil.put("area_code", mCountryCode)
        val bean = register?.user_info
        UserUtils.saveUser(bean!!)
        EventBus.getDefault().post(MineUserInfoEvent(false))
        EventBus.getDefault().post(UpdateProfessionStatusEvent())
        AllRequestUtil.getCloudArea()
        finish()
    }

    override fun registerFail(errorCode: Int, msg: String?) {
        if (errorCode == 2001) showLoginDialog()
        else ToastUtil.show(msg)
        cetv?.clearText()
    }

    private fun startConnectSocket() {
        // Connects only when no connection is in progress and a current home exists and is bound;
        // if the first start has not begun connecting after 2 seconds, start is called once more.
        if (!WSocketManager.isConnecting && Constant.CurrentHome != null) {
            val homeBean: HomeCompanyBean = Constant.CurrentHome!!
           if (homeBean.isIs_bind_sa) {
                WSocketManager.instance.start()
                //缓冲长连接
                UiUtil.postDelayed(Runnable {
                    if (!WSocketManager.isConnecting)
                        WSocketManager.instance.start()
                }, 2000L)
            }
        }
    }

    private fun showRegisterDialog() {
        val dialog = MyDialog(
            getString(R.string.login_dalog_hint1),
            null,
            getString(R.string.login_dalog_hint3)
        )
        dialog.onConfirm = {
            switchToActivity(BindCloudActivity::class.java)
        }
        dialog.show(this)
    }

    private fun showLoginDialog() {
        val dialog = MyDialog(
            getString(R.string.login_dalog_hint2), null,
            getString(R.string.home_go_to_login)
        )
        dialog.onConfirm = {
            switchToActivity(LoginActivity::class.java)
            finish()
        }
        dialog.show(this)
    }

    override fun onBackPressed() {
        finishView()
        // The result must be set before super finishes the activity; the back arrow also routes
        // through here.
        super.onBackPressed()
    }

    private fun finishView() {
        val intent = Intent()
        // The launcher can pass this value back as millis to start() so the countdown resumes
        // instead of restarting.
        intent.putExtra("result", millisTimer)
        setResult(RESULT_OK, intent)
    }

    override fun getCommonCaptchaSuccess(captchaBean: CommonCaptchaInfo?) {
        mImgCaptchaId = captchaBean?.captcha_id
        // The dialog is shown only if not already visible, so a refresh reuses it; the image is
        // applied through a 300 ms delayed post rather than right after show.
        if (!vDialog.isShowing)vDialog.show(this)
        UiUtil.postDelayed({
            vDialog.setImg(captchaBean?.captcha_base64)
        },300)
    }

    /**
     * The dialog, if open, stays as it was; only a toast reports the failure.
     */
    override fun getCommonCaptchaFail(errorCode: Int, msg: String?) {
        ToastUtil.show(msg)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the timer so no tick touches the views of a destroyed activity.
        mCountDownTimer?.cancel()
        mCountDownTimer = null
    }

    companion object {
        /**
         * These keys match the literal extra names read in initIntent; renaming one side alone
         * would break the handoff.
         */
        const val CAPTCHA_ID = "captcha_id"
        const val PASSWORD = "password"
        const val MILLIS = "millis"
        /**
         * Starts the screen for a result under requestCode, so the "result" extra set in
         * finishView reaches the caller.
         */
        @JvmStatic
        fun start(
            context: BaseActivity?,
            type: String?,
            etPhone: String?,
            countryCode: String?,
            captchaId: String?,
            password: String?,
            millis: Long,
            requestCode: Int
        ) {
            val bundle = Bundle()
            bundle.putString("type", type)
            bundle.putString("target", etPhone)
            bundle.putString("country_code", countryCode)
            bundle.putString(CAPTCHA_ID, captchaId)
            bundle.putString(PASSWORD, password)
            bundle.putLong(MILLIS, millis)
            context?.switchToActivityForResult(
                VerificationActivity::class.java,
                bundle,
                requestCode
            )
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_verification_code
    }

    /**
     * This screen does not ask the base activity to register it with EventBus; it only posts
     * events.
     */
    override fun bindEventBus(): Boolean {
        return false
    }
}
