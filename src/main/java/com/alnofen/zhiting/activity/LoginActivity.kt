package com.alnofen.zhiting.activity

import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import butterknife.BindView
import butterknife.OnClick
import com.alnofen.zhiting.R
import com.alnofen.zhiting.activity.contract.LoginContract
import com.alnofen.zhiting.activity.presenter.LoginPresenter
import com.alnofen.zhiting.entity.mine.LoginBean
import com.alnofen.zhiting.entity.mine.RegisterPost
import com.alnofen.zhiting.event.FinishLoginEvent
import com.alnofen.zhiting.utils.AllRequestUtil
import com.alnofen.zhiting.utils.UserUtils
import com.app.main.framework.baseutil.SpUtil
import com.app.main.framework.baseutil.toast.ToastUtil
import com.app.main.framework.baseview.MVPBaseActivity
import com.app.main.framework.gsonutils.GsonConverter
import com.google.android.material.tabs.TabLayout
import org.greenrobot.eventbus.EventBus

/**
 * Logs the cloud user in with country code, phone and password; then fetches the user's homes and closes.
 */
class LoginActivity : MVPBaseActivity<LoginContract.View, LoginPresenter>(), LoginContract.View {
    @BindView(R.id.tvArea) @JvmField var tvArea: TextView? = null
    @BindView(R.id.ivArea) @JvmField var ivArea: ImageView? = null
    @BindView(R.id.ivBack) @JvmField var ivBack: ImageView? = null
    @BindView(R.id.etPhone) @JvmField var etPhone: EditText? = null
    @BindView(R.id.etPassword) @JvmField var etPassword: EditText? = null
    @BindView(R.id.viewLinePhone) @JvmField var viewLinePhone: View? = null
    @BindView(R.id.ivVisible) @JvmField var ivVisible: ImageView? = null
    @BindView(R.id.llLogin) @JvmField var llLogin: LinearLayout? = null
    @BindView(R.id.rbLogin) @JvmField var rbLogin: ProgressBar? = null
    @BindView(R.id.tvBind) @JvmField var tvBind: TextView? = null
    @BindView(R.id.tvTips) @JvmField var tvTips: TextView? = null
    @BindView(R.id.tvForget) @JvmField var tvForget: TextView? = null
    @BindView(R.id.tvAgreementPolicy) @JvmField var tvAgreementPolicy: TextView? = null
    @BindView(R.id.ivSel) @JvmField var ivSel: CheckBox? = null
    @BindView(R.id.tvLogin) @JvmField var tvLogin: TextView? = null
    @BindView(R.id.llPassword) @JvmField var llPassword: LinearLayout? = null
    @BindView(R.id.tabLayout) @JvmField var tabLayout: TabLayout? = null

    override fun getLayoutId() = R.layout.activity_login

    override fun isLoadTitleBar() = false

    override fun initUI() {
        SpUtil.get("phone_num")?.let { etPhone?.setText(it) }
    }

    @OnClick(R.id.tvArea, R.id.ivArea, R.id.ivBack, R.id.ivVisible, R.id.llLogin, R.id.tvBind, R.id.tvForget)
    fun onClick(view: View) {
        when (view.id) {
            R.id.ivBack -> finish()
            R.id.ivVisible -> {
                ivVisible?.isSelected = ivVisible?.isSelected != true
                etPassword?.transformationMethod =
                    if (ivVisible?.isSelected == true) HideReturnsTransformationMethod.getInstance() else PasswordTransformationMethod.getInstance()
                etPassword?.setSelection(etPassword?.length() ?: 0)
            }
            R.id.llLogin -> login()
        }
    }

    private fun login() {
        val phone = etPhone?.text.toString().trim()
        val password = etPassword?.text.toString()
        when {
            phone.isEmpty() -> ToastUtil.show(getString(R.string.login_input_phone))
            password.isEmpty() -> ToastUtil.show(getString(R.string.login_input_pwd))
            ivSel?.isChecked != true -> ToastUtil.show(getString(R.string.login_agree_first))
            else -> {
                rbLogin?.visibility = View.VISIBLE
                val post = RegisterPost(phone, password)
                post.country_code = tvArea?.text.toString().removePrefix("+")
                mPresenter?.login(GsonConverter.getGson().toJson(post))
            }
        }
    }

    fun onPhoneChanged(text: CharSequence?) {
        viewLinePhone?.isSelected = !text.isNullOrEmpty()
        onChanged()
    }

    /** The login button looks enabled once phone and password are filled in. */
    fun onChanged() {
        llLogin?.alpha = if (etPhone?.text.isNullOrEmpty() || etPassword?.text.isNullOrEmpty()) 0.5f else 1f
    }

    override fun loginSuccess(loginBean: LoginBean?) {
        rbLogin?.visibility = View.GONE
        SpUtil.put("phone_num", etPhone?.text.toString().trim())
        SpUtil.put("area_code", tvArea?.text.toString().removePrefix("+"))
        UserUtils.saveUser(loginBean?.user_info)
        AllRequestUtil.getCloudArea()
        EventBus.getDefault().post(FinishLoginEvent())
        finish()
    }

    override fun loginFail(errorCode: Int, msg: String?) {
        rbLogin?.visibility = View.GONE
        ToastUtil.show(msg)
    }
}
