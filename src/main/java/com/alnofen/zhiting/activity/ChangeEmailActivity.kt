/*
 * Drives a two-step screen that either replaces the account's bound email or removes it. The step
 * is chosen by the "type" extra. In step 1 the user picks phone or email verification (and, for a
 * change, types the new address); Next validates this, and for a change it asks the presenter
 * whether the address is already bound before moving to step 2. In step 2 tvCode requests a code
 * through the presenter. Success callbacks store the returned captcha ID in the Constant fields
 * and start a 60-second countdown, and btBind sends a BindEmailRequest. The fields step,
 * captchaType and captchaID carry state between the button handlers and presenter callbacks; a
 * successful bind returns RESULT_OK and finishes.
 */
package com.alnofen.zhiting.activity

import android.app.Activity
import android.content.Intent
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import butterknife.BindView
import butterknife.OnClick
import butterknife.OnTextChanged
import com.app.main.framework.baseutil.SpUtil
import com.app.main.framework.baseutil.UiUtil
import com.app.main.framework.baseutil.ValidateTools
import com.app.main.framework.baseutil.toast.ToastUtil
import com.app.main.framework.baseview.MVPBaseActivity
import com.app.main.framework.config.Constant
import com.app.main.framework.httputil.NameValuePair
import com.alnofen.zhiting.R
import com.alnofen.zhiting.activity.contract.ChangeEmailContract
import com.alnofen.zhiting.activity.presenter.ChangeEmailPresenter
import com.alnofen.zhiting.dialog.VerificationDialog
import com.alnofen.zhiting.entity.BindEmailRequest
import com.alnofen.zhiting.entity.CommonCaptchaInfo
import com.alnofen.zhiting.entity.GetEmailCodeResult
import com.alnofen.zhiting.entity.mine.CaptchaBean
import com.alnofen.zhiting.utils.UserUtils

/**
 * 解绑邮箱 或者换新邮箱
 *  这个界面的体验结构分为两层
 *  第一层：获取验证方式(短信或者邮箱)，并获取验证码
 *  第二层：填入新的邮箱 (解绑不需要填邮箱) 填入验证码
 */
class ChangeEmailActivity : MVPBaseActivity<ChangeEmailContract.View, ChangeEmailPresenter>(),
    ChangeEmailContract.View {
    /**
     * CHANGE_EMAIL and UNBIND_EMAIL are the values launch() stores under "type"; initUI reads them
     * back.
     */
    companion object {
        /**
         * type 的可选值
         */
        const val CHANGE_EMAIL = 0
        const val UNBIND_EMAIL = 1

        /**
         * @param type 0 是更换新邮箱
         * @param type 1 是解绑邮箱
         */
        @JvmStatic
        fun launch(context: Activity, type: Int) {
            val intent = Intent(context, ChangeEmailActivity::class.java)
            intent.putExtra("type", type)
            // Request code 1; the caller gets RESULT_OK only from bindEmailSuccess.
            context.startActivityForResult(intent, 1)
        }
    }

    @BindView(R.id.tvPhone)
    lateinit var tvPhone: TextView

    @BindView(R.id.tvEmail)
    lateinit var tvEmail: TextView

    @BindView(R.id.rbPhone)
    lateinit var rbPhone: RadioButton

    @BindView(R.id.rbEmail)
    lateinit var rbEmail: RadioButton

    //******************变更邮箱 start
    @BindView(R.id.etEmail)
    lateinit var etEmail: EditText

    @BindView(R.id.tvEmailHint)
    lateinit var tvEmailHint: TextView
    //******************变更邮箱 end

    @BindView(R.id.etCode)
    lateinit var etCode: EditText

    @BindView(R.id.tvCode)
    lateinit var tvCode: TextView

    @BindView(R.id.tvC)
    lateinit var tvC: TextView

    @BindView(R.id.tvCodeTitle)
    lateinit var tvCodeTitle: TextView

    @BindView(R.id.ivBack)
    lateinit var ivBack: ImageView

    @BindView(R.id.viewLinePhone)
    lateinit var viewLinePhone: View

    @BindView(R.id.viewLineCode)
    lateinit var viewLineCode: View


    @BindView(R.id.llInput)
    lateinit var llInput: LinearLayout

    @BindView(R.id.llInput2)
    lateinit var llInput2: LinearLayout

    @BindView(R.id.tv_title)
    lateinit var tv_title: TextView

    @BindView(R.id.btNext)
    lateinit var btNext: Button

    @BindView(R.id.btBind)
    lateinit var btBind: Button

    /**
     * Defaults to CHANGE_EMAIL when the extra is absent; most branches treat any value other than
     * CHANGE_EMAIL as the unbind flow.
     */
    private var type = CHANGE_EMAIL

    /**
     * Built by initDownTimer at the start of initUI, which the later `!!` uses depend on;
     * onDestroy cancels it and sets it back to null.
     */
    private var mCountDownTimer: CountDownTimer? = null

    /**
     * Built on first access. confirmEvent passes the stored v_captcha_id and the typed image text
     * into captcha(), which uses them only in the phone branch.
     */
    private val vDialog: VerificationDialog by lazy {
        VerificationDialog().apply {
            // 刷新图形验证码
            imgRefreshEvent = { mPresenter?.getCommonCaptcha() }
            // 输入图形验证码后重新发送短信验证码
            confirmEvent = { captcha(v_captcha_id, it) }
        }
    }

    /**
     * 图形验证码的 captcha_id
     */
    var v_captcha_id: String? = null

    /**
     * 验证方式
     * -1 未选择
     * 0 手机验证码
     * 1 邮箱验证码
     */
    private var captchaType: Int = -1

    /**
     * 手机验证码的时候需要country_code
     */
    private var countryCode: String? = null


    /**
     * 1 -> 表示要选择验证方式(短信或者邮箱)，并获取验证码
     * 2 -> 表示要填入新的邮箱 (解绑不需要填邮箱) 填入验证码
     */
    private var step = 1

    /**
     * currentPhone and currentEmail are loaded in initData and are the targets codes are sent to,
     * not the new address.
     */
    private var currentPhone: String? = null

    private var currentEmail: String? = null

    /**
     * Sent as captcha_id in the bind request; seeded from Constant on Next and replaced whenever a
     * code is sent.
     */
    private var captchaID: String? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_todo_email_view
    }

    /**
     * initDownTimer runs first so the timer exists before anything can start it, and type is read
     * before the visibility and title choices that depend on it.
     */
    override fun initUI() {
        super.initUI()
        initDownTimer()
        this.type = intent.getIntExtra("type", CHANGE_EMAIL)
        tv_title.text =
            getString(if (type == CHANGE_EMAIL) R.string.mine_change_email else R.string.mine_unbind_email)
        if (type == CHANGE_EMAIL) {
            tvEmailHint.visibility = View.VISIBLE
            etEmail.visibility = View.VISIBLE
            viewLinePhone.visibility = View.VISIBLE
        } else {
            tvEmailHint.visibility = View.GONE
            viewLinePhone.visibility = View.GONE
            etEmail.visibility = View.GONE
        }

        // The two listeners untick each other and record the channel, so captchaType follows the
        // last radio ticked.
        rbPhone.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                rbEmail.isChecked = false
                captchaType = 0
                if (step == 1) checkInput()
            }
        }

        rbEmail.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                rbPhone.isChecked = false
                captchaType = 1
                if (step == 1) checkInput()
            }
        }
        // captchaType is still -1 here, so Next starts disabled at half alpha.
        if (step == 1) checkInput()
        // Works alongside the @OnTextChanged handler below; both only recompute the Next state.
        etEmail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                checkInput()
            }
        })
        // step is 1 here, so only the llInput panel is shown.
        initInputView()
    }

    override fun initListener() {
        ivBack.setOnClickListener { onBackPressed() }
    }

    /**
     * Enables Next only when ValidateTools accepts the email text.
     */
    private fun initBtState() {
        if (ValidateTools.isEmail(etEmail.text.toString())) {
            btNext.isEnabled = true
        } else {
            btNext.isEnabled = false
        }
    }

    private fun checkInput() {
        val flag = if (type == CHANGE_EMAIL) {
            TextUtils.isEmpty(etEmail.text.toString()) || captchaType == -1
        } else {
            captchaType == -1
        }
        btNext?.apply {
            alpha = if (flag) 0.5f else 1F
        }
        btNext.isEnabled = !flag
    }

    @OnTextChanged(R.id.etCode)
    fun onCodeChanged() {
        TextUtils.isEmpty(etCode.text.toString().trim())
        setBindEnabled()
    }

    @OnTextChanged(R.id.etEmail)
    fun onTextChange() {
        checkInput()
    }

    /**
     * tvCode requests a code with no image captcha, Next leaves step 1, and btBind submits the
     * code entered in step 2.
     */
    @OnClick(R.id.tvCode, R.id.btNext, R.id.btBind)
    fun onClick(view: View) {
        when (view.id) {
            R.id.tvCode -> captcha()
            R.id.btNext -> {
                if (type == UNBIND_EMAIL) {
                    if (checkRBtOpts()) {
                        // Unbinding needs no server check; it reuses the ID last saved by
                        // saveCaptchaID for this flow.
                        captchaID = Constant.unBind_captchaID
                        step = 2
                        initInputView()
                    }
                } else {
                    if (checkEmail() && checkRBtOpts()) {
                        // The move to step 2 is deferred to checkBindEmailSuccess, which runs only
                        // after the presenter reports the address is free.
                        captchaID = Constant.change_captchaID

                        //必须先验证邮箱是否已经存在
                        mPresenter.checkBindEmail(etEmail.text.toString())
                    }
                }
            }
            R.id.btBind -> {
                // The phone and email branches differ only in captcha_type and in sending
                // country_code for phone.
                if (captchaType == 0) {
                    if (checkCaptcha()) {
                        val request = BindEmailRequest()
                        if (type == CHANGE_EMAIL) {
                            request.new_email = etEmail.text.toString()
                        }
                        request.captcha = etCode.text.toString()
                        request.type =
                            if (type == CHANGE_EMAIL) "email_change_bind" else "email_unbind"
                        request.captcha_id = captchaID
                        request.captcha_type = "phone"
                        request.country_code = countryCode

                        mPresenter.bindEmail(request)
                    }
                } else {
                    if (checkCaptcha()) {
                        val request = BindEmailRequest()
                        if (type == CHANGE_EMAIL) {
                            request.new_email = etEmail.text.toString()
                        }
                        request.captcha = etCode.text.toString()
                        request.type =
                            if (type == CHANGE_EMAIL) "email_change_bind" else "email_unbind"
                        request.captcha_id = captchaID
                        request.captcha_type = "email"
                        mPresenter.bindEmail(request)
                    }
                }
            }


        }
    }

    /**
     * 发送验证码的类型 类型分为
     * 手机验证码
     * 邮箱验证码
     *
     */


    fun captcha(captcha_id: String? = null, captcha: String? = null) {
        if (captchaType == 0) {
            val params = mutableListOf<NameValuePair>()
            params.add(NameValuePair("type", "change_email"))
            params.add(NameValuePair("target", currentPhone))
            params.add(NameValuePair("country_code", countryCode))
            if (captcha_id != null) {
                params.add(NameValuePair("captcha", captcha))
                params.add(NameValuePair("captcha_id", captcha_id))
            }
            mPresenter.getCaptcha(params)
        } else {
            mPresenter.getEmailCode(currentEmail,
                if (type == CHANGE_EMAIL) "email_change_bind" else "email_unbind"
            )
        }

    }

    /**
     * Called on every step change and clears etCode each time. When captchaType is -1, the email
     * hint is shown.
     */
    private fun initInputView() {
        llInput.visibility = if (step == 1) View.VISIBLE else View.GONE
        llInput2.visibility = if (step == 2) View.VISIBLE else View.GONE
        etCode.setText("")
        if (captchaType == 0) {
            tvCodeTitle.text = getString(R.string.mine_get_phone_hint)
        } else {
            tvCodeTitle.text = getString(R.string.mine_get_email_hint)
        }
    }

    /**
     * countryCode comes from the saved "area_code" and is sent with phone code requests and phone
     * binds; tvC is filled only in change mode.
     */
    override fun initData() {
        super.initData()
        this.currentPhone = UserUtils.getPhone()
        this.currentEmail = UserUtils.getEmail()
        this.countryCode = SpUtil.get("area_code")
        tvPhone.text = getString(R.string.mine_current_phone, currentPhone)
        tvEmail.text = getString(R.string.mine_current_email, currentEmail)
        if (type == CHANGE_EMAIL) {
            tvC.text = getString(R.string.mine_current_email, currentEmail)
        }
    }

    /**
     * In step 2, Back returns to step 1 instead of closing. It also stops the countdown and
     * re-enables tvCode so a new code can be requested; the channel and typed email stay as they
     * were.
     */
    override fun onBackPressed() {
        if (step == 2) {
            step = 1
            mCountDownTimer!!.cancel()
            tvCode.isEnabled = true
            tvCode.text = UiUtil.getString(R.string.login_get_verification_code)
            initInputView()
        } else super.onBackPressed()
    }

    private fun setBindEnabled() {
    }

    /**
     * Emptiness is tested on trimmed text, but the format check uses the raw text.
     */
    private fun checkEmail(): Boolean {
        val email = etEmail.text.toString()
        if (TextUtils.isEmpty(email.trim())) {
            ToastUtil.showCenter(getString(R.string.login_please_input_email))
            return false
        }
        if (!ValidateTools.isEmail(email)) {
            ToastUtil.showCenter(getString(R.string.login_please_input_email2))
            return false
        }
        return true
    }

    /**
     * Accepts any non-blank text; the server judges the code.
     */
    private fun checkCaptcha(): Boolean {
        val captcha = etCode.text.toString()
        if (TextUtils.isEmpty(captcha.trim())) {
            ToastUtil.showCenter(getString(R.string.login_please_input_verification_code))
            return false
        }
        return true
    }

    /**
     * Shows a toast and returns false when neither channel is ticked.
     */
    private fun checkRBtOpts(): Boolean {
        return if (rbPhone.isChecked || rbEmail.isChecked) {
            true
        } else {
            ToastUtil.showCenter("请选择")
            false
        }
    }

    /**
     * Counts down 60 s in 1 s ticks, showing whole seconds left (42500 ms shows 42) and keeping
     * tvCode disabled until onFinish restores it.
     */
    private fun initDownTimer() {
        mCountDownTimer = object : CountDownTimer(60000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                tvCode.isEnabled = false
                tvCode.text = String.format(
                    UiUtil.getString(R.string.login_get_it_again_in_sixty_seconds),
                    millisUntilFinished / 1000
                )
            }

            override fun onFinish() {
                tvCode.isEnabled = true
                tvCode.text = UiUtil.getString(R.string.login_get_verification_code)
            }
        }
    }

    /**
     * When is_bind is true, the screen stays in step 1 so another address can be entered.
     */
    override fun checkBindEmailSuccess(is_bind: Boolean) {
        if (is_bind) {
            //邮箱被占用了，需要换一个
            ToastUtil.showCenter(getString(R.string.mine_bound_check_hint))
        } else {
            step = 2
            initInputView()
        }
    }

    override fun checkBindEmailFail(errorCode: Int, msg: String) {
        ToastUtil.showCenter(msg)
    }

    /**
     * The toast depends on the mode, then RESULT_OK is returned to the launcher.
     */
    override fun bindEmailSuccess() {
        ToastUtil.showCenter(
            getString(
                if (type == CHANGE_EMAIL) R.string.mine_bound_hint else R.string.mine_unbound_hint
            )
        )
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun bindEmailFail(errorCode: Int, msg: String) {
        ToastUtil.showCenter(msg)
    }

    /**
     * Cancelling before starting restarts the countdown from 60 s even if one was already running.
     */
    override fun getEmailCodeSuccess(result: GetEmailCodeResult) {
        ToastUtil.show(UiUtil.getString(R.string.mine_captcha_sent))
        captchaID = result.captcha_id
        mCountDownTimer!!.cancel()
        mCountDownTimer!!.start()
        saveCaptchaID()
    }

    override fun getEmailCodeFail(errorCode: Int, msg: String) {
        ToastUtil.showCenter(msg)
        mCountDownTimer!!.cancel()
    }

    /**
     * This is also the path after an image captcha is confirmed, so an open verification dialog is
     * dismissed here.
     */
    override fun getCaptchaSuccess(captchaBean: CaptchaBean) {
        ToastUtil.show(UiUtil.getString(R.string.mine_captcha_sent))
        mCountDownTimer!!.cancel()
        mCountDownTimer!!.start()
        captchaID = captchaBean.captcha_id
        saveCaptchaID()

        if (vDialog.isShowing) {
            vDialog.dismiss()
        }
    }

    /**
     * Stores the ID in the Constant field for the current mode, which btNext reads. It expects the
     * response to carry an ID.
     */
    private fun saveCaptchaID() {
        if (type == CHANGE_EMAIL) Constant.change_captchaID = captchaID!!
        else Constant.unBind_captchaID = captchaID!!
    }

    /**
     * For 2031 the image captcha is fetched, and getCommonCaptchaSuccess opens the dialog whose
     * confirm calls captcha() again. The countdown is cancelled in either case so tvCode can be
     * used again.
     */
    override fun getCaptchaFail(errorCode: Int, msg: String) {
        // 2031：需要先通过图形验证码
        if (errorCode == 2031) {
            mPresenter?.getCommonCaptcha()
        } else {
            ToastUtil.showCenter(msg)
        }
        mCountDownTimer!!.cancel()
    }


    /**
     * Cancelling stops further ticks from writing to tvCode after the activity is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (mCountDownTimer != null) {
            mCountDownTimer!!.cancel()
            mCountDownTimer = null
        }
    }

    /**
     * The layout provides its own tv_title and ivBack.
     */
    override fun isLoadTitleBar(): Boolean {
        return false
    }

    /**
     * Also runs on a refresh from the dialog. It saves the new captcha_id for confirmEvent, shows
     * the dialog only if it is not already showing, and sets the image 300 ms later.
     */
    override fun getCommonCaptchaSuccess(captchaBean: CommonCaptchaInfo?) {
        this.v_captcha_id = captchaBean?.captcha_id
        if (!vDialog.isShowing) {
            vDialog.show(this)
        }
        UiUtil.postDelayed({
            vDialog.setImg(captchaBean?.captcha_base64)
        }, 300)
    }

    /**
     * The dialog is left as it was; only the message is shown.
     */
    override fun getCommonCaptchaFail(errorCode: Int, msg: String) {
        ToastUtil.show(msg)
    }

}
