package com.alnofen.zhiting.activity

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.app.main.framework.baseutil.SpUtil
import com.app.main.framework.baseutil.UiUtil
import com.app.main.framework.baseutil.toast.ToastUtil
import com.app.main.framework.baseview.BaseActivity
import com.app.main.framework.httputil.RequestDataCallback
import com.app.main.framework.httputil.cookie.PersistentCookieStore
import com.app.main.framework.imageutil.GlideUtil
import com.alnofen.zhiting.R
import com.alnofen.zhiting.activity.model.UserSettingModel
import com.alnofen.zhiting.dialog.CenterAlertDialog
import com.alnofen.zhiting.dialog.PictureSelectBottomDialog
import com.alnofen.zhiting.entity.mine.UserInfoBean
import com.alnofen.zhiting.event.LogoutEvent
import com.alnofen.zhiting.event.MineUserInfoEvent
import com.alnofen.zhiting.event.UpdateProfessionStatusEvent
import com.alnofen.zhiting.popup.EmailSettingPop
import com.alnofen.zhiting.utils.UserUtils
import com.alnofen.zhiting.websocket.WSocketManager
import com.alnofen.zhiting.widget.CircleImageView
import org.greenrobot.eventbus.EventBus

/**
 * The logged-in user's nickname, phone and email (from the cloud); email binding and logout.
 */
class UserInfoActivity : BaseActivity() {
    @JvmField var tvNickname: TextView? = null
    @JvmField var tvLogout: TextView? = null
    @JvmField var rlPhone: RelativeLayout? = null
    @JvmField var tvPhone: TextView? = null
    @JvmField var rlEmail: RelativeLayout? = null
    @JvmField var tvEmail: TextView? = null
    @JvmField var tvAccount: TextView? = null
    @JvmField var ciAvatar: CircleImageView? = null
    @JvmField var rootView: View? = null

    private val model = UserSettingModel()
    private var user: UserInfoBean? = null

    override fun getLayoutId(): Int = R.layout.activity_user_info

    override fun initUI() {
        setTitleCenter(getString(R.string.mine_user_info))
    }

    override fun initData() {
        showLoadingView()
        model.getUserInfo(object : RequestDataCallback<UserInfoBean>() {
            override fun onSuccess(obj: UserInfoBean?) {
                hideLoadingView()
                user = obj
                UserUtils.saveUser(obj)
                tvNickname?.text = obj?.nickname
                tvPhone?.text = obj?.phone
                tvEmail?.text = if (TextUtils.isEmpty(obj?.email)) getString(R.string.mine_unbound) else obj?.email
                GlideUtil.load(obj?.avatar_url).userHead().into(ciAvatar)
            }

            override fun onFailed(errorCode: Int, errorMessage: String?) {
                hideLoadingView()
                ToastUtil.show(errorMessage)
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) initData()
    }

    fun onClickEmail() {
        if (TextUtils.isEmpty(user?.email)) switchToActivityForResult(BindEmailActivity::class.java, null, 1)
        else EmailSettingPop(this).showAtLocation(rootView, Gravity.BOTTOM, 0, 0)
    }

    fun onClickAccount() {
        switchToActivity(AccountAndSecurityActivity::class.java)
    }

    /** The first commit has no nickname editor (only UpdateUsernameDialog's binding). */
    fun onClickNickname() {
    }

    fun onClickAvatar() {
        PictureSelectBottomDialog.newInstance(user?.avatar_url).show(this)
    }

    fun onClickLogout() {
        val dialog = CenterAlertDialog.newInstance(getString(R.string.login_logout_tips), UiUtil.getString(R.string.cancel), UiUtil.getString(R.string.confirm), false)
        dialog.setConfirmListener {
            dialog.dismiss()
            model.logout(object : RequestDataCallback<Any>() {
                override fun onSuccess(obj: Any?) = logout()

                override fun onFailed(errorCode: Int, errorMessage: String?) {
                    ToastUtil.show(errorMessage)
                    logout()
                }
            })
        }
        dialog.show(this)
    }

    /** As UserSettingActivity: the user, socket, cookies and stored phone go, then the events, then the screen. */
    private fun logout() {
        UserUtils.saveUser(null)
        WSocketManager.getInstance().close()
        PersistentCookieStore.getInstance().removeAll()
        SpUtil.put("area_code", "")
        SpUtil.put("phone_num", "")
        EventBus.getDefault().post(LogoutEvent())
        EventBus.getDefault().post(UpdateProfessionStatusEvent())
        EventBus.getDefault().post(MineUserInfoEvent(false))
        finish()
    }
}
