package com.alnofen.zhiting.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Base64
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
import com.alnofen.zhiting.dialog.EditBottomDialog
import com.alnofen.zhiting.dialog.PictureSelectBottomDialog
import com.alnofen.zhiting.entity.mine.UserInfoBean
import com.alnofen.zhiting.event.LogoutEvent
import com.alnofen.zhiting.event.MineUserInfoEvent
import com.alnofen.zhiting.event.UpdateHeadImgEvent
import com.alnofen.zhiting.event.UpdateHeadImgSuccessEvent
import com.alnofen.zhiting.event.UpdateProfessionStatusEvent
import com.alnofen.zhiting.popup.EmailSettingPop
import com.alnofen.zhiting.utils.UserUtils
import com.alnofen.zhiting.websocket.WSocketManager
import com.alnofen.zhiting.widget.CircleImageView
import org.greenrobot.eventbus.EventBus
import java.io.ByteArrayOutputStream

/**
 * The logged-in user's avatar, nickname, phone and email (from the cloud); their changes, email binding and logout.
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
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            2 -> uploadAvatar(ByteArrayOutputStream().also { (data?.extras?.get("data") as Bitmap).compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray())
            3 -> uploadAvatar(contentResolver.openInputStream(data!!.data!!)!!.use { it.readBytes() })
            else -> initData()
        }
    }

    /** The picture from the camera or the album becomes the user's avatar on the cloud. */
    private fun uploadAvatar(picture: ByteArray) {
        EventBus.getDefault().post(UpdateHeadImgEvent())
        updateUser(mapOf("avatar" to Base64.encodeToString(picture, Base64.NO_WRAP))) { EventBus.getDefault().post(UpdateHeadImgSuccessEvent(it?.avatar_url)) }
    }

    /** Saves the fields on the cloud, then shows the user again. */
    private fun updateUser(fields: Map<String, String>, saved: (UserInfoBean?) -> Unit = {}) {
        model.updateUser(fields, object : RequestDataCallback<UserInfoBean>() {
            override fun onSuccess(obj: UserInfoBean?) {
                saved(obj)
                initData()
            }

            override fun onFailed(errorCode: Int, errorMessage: String?) = ToastUtil.show(errorMessage)
        })
    }

    fun onClickEmail() {
        if (TextUtils.isEmpty(user?.email)) switchToActivityForResult(BindEmailActivity::class.java, null, 1)
        else EmailSettingPop(this).showAtLocation(rootView, Gravity.BOTTOM, 0, 0)
    }

    fun onClickAccount() {
        switchToActivity(AccountAndSecurityActivity::class.java)
    }

    fun onClickNickname() {
        val dialog = EditBottomDialog.newInstance(getString(R.string.mine_nickname), getString(R.string.mine_nickname), user?.nickname, 0)
        dialog.setClickSaveListener {
            dialog.dismiss()
            updateUser(mapOf("nickname" to it))
        }.show(this)
    }

    /** Take a picture and Choose from album start the camera and the album; their picture comes back in onActivityResult. */
    fun onClickAvatar() {
        PictureSelectBottomDialog.newInstance(user?.avatar_url).setPictureSelectListener(object : PictureSelectBottomDialog.OnPictureSelectListener {
            override fun onTakePicture() = startActivityForResult(Intent(MediaStore.ACTION_IMAGE_CAPTURE), 2)

            override fun onSelectAlbum() = startActivityForResult(Intent(Intent.ACTION_PICK).setType("image/*"), 3)
        }).show(this)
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
