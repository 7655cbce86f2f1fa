/*
 * Shows the details of one message-center message. The launch intent supplies a message id, or a
 * serialized MessageCenterBean when the id is 0. initIntent resolves that into messageId and asks
 * the presenter for details. The presenter answers through getMessagesDetailSuccess, which styles
 * and fills the views by subtype, or through getMessagesDetailFail, which shows a toast. When the
 * message belongs to a home other than the current one, the activity posts SwitchHomeEvent and
 * loads the details later, when a HomeSelectedEvent arrives.
 */
package com.alnofen.zhiting.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import butterknife.OnClick
import com.app.main.framework.baseutil.UiUtil
import com.app.main.framework.baseutil.toast.ToastUtil
import com.app.main.framework.baseview.MVPBaseActivity
import com.app.main.framework.config.Constant
import com.lihang.ShadowLayout
import com.alnofen.zhiting.R
import com.alnofen.zhiting.activity.contract.MessageCenterMessageDetailContract
import com.alnofen.zhiting.activity.presenter.MessageCenterMessageDetailPresenter
import com.alnofen.zhiting.entity.mine.MessageCenterBean
import com.alnofen.zhiting.entity.mine.MessageDetailResponseBean
import com.alnofen.zhiting.event.HomeSelectedEvent
import com.alnofen.zhiting.event.SwitchHomeEvent
import java.text.SimpleDateFormat
import java.util.Date
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * description 消息详情
 */
class MessageCenterMessageDetailActivity : MVPBaseActivity<MessageCenterMessageDetailContract.View, MessageCenterMessageDetailPresenter>(), MessageCenterMessageDetailContract.View {

    @JvmField
    @BindView(R.id.tvMessageTitle)
    var tvMessageTitle: TextView? = null

    @JvmField
    @BindView(R.id.rlDeviceName)
    var rlDeviceName: View? = null

    @JvmField
    @BindView(R.id.tvDeviceName)
    var tvDeviceName: TextView? = null

    @JvmField
    @BindView(R.id.viewCheckDeviceStatusTips)
    var viewCheckDeviceStatusTips: View? = null

    @JvmField
    @BindView(R.id.viewRemoveHomeTips)
    var viewRemoveHomeTips: View? = null

    @JvmField
    @BindView(R.id.rlHomeName)
    var rlHomeName: View? = null

    @JvmField
    @BindView(R.id.tvHomeName)
    var tvHomeName: TextView? = null

    @JvmField
    @BindView(R.id.tvActionTime)
    var tvActionTime: TextView? = null

    @JvmField
    @BindView(R.id.tvMessageDetail)
    var tvMessageDetail: TextView? = null

    @JvmField
    @BindView(R.id.tvNotificationType)
    var tvNotificationType: TextView? = null

    @JvmField
    @BindView(R.id.mShadowLayout)
    var mShadowLayout: ShadowLayout? = null

    @JvmField
    @BindView(R.id.viewMessageTitle)
    var viewMessageTitle: View? = null

    @JvmField
    @BindView(R.id.ivAlarm)
    var ivAlarm: ImageView? = null

    @JvmField
    @BindView(R.id.viewThirdPartyTips)
    var viewThirdPartyTips: View? = null

    // 消息ID
    private var messageId = 0

    override fun initUI() {
        super.initUI()
        setTitleStr(R.string.message_detail)
    }

    /**
     * The parent's intent handling runs first, then the message id is resolved from the extras.
     */
    override fun initIntent(intent: Intent?) {
        super.initIntent(intent)
        checkFromNotification(intent)
    }

    /**
     * 是否从push消息中进来的
     */
    private fun checkFromNotification(intent: Intent?) {
        // With no extras nothing is requested, and the screen keeps its layout defaults.
        val extras = intent?.extras
        if(extras != null){
            // getInt yields 0 when the "id" key is absent, so 0 is read as a launch from a push
            // notification.
            messageId = extras.getInt("id")
            if(messageId == 0){//从push消息中启动app
                val messageBean = extras.getSerializable("bean")
                if (messageBean is MessageCenterBean) {
                    val currentHomeId = messageBean.homeId
                    val currentHome = Constant.CurrentHome
                    // The current home's key is its id, or area_id when id is 0, or 0 when there
                    // is no current home. For example, id 0 and area_id 7 give 7.
                    val homeId = if (currentHome == null) 0L else {
                        if (currentHome.id == 0L) currentHome.area_id else currentHome.id
                    }
                    messageId = messageBean.id
                    // The message belongs to the current home, so the details can be loaded at
                    // once.
                    if (currentHomeId == homeId) {//当前家庭就是这条消息所属的家庭
                        onRefreshData()
                    } else if (currentHomeId > 0) {//当前家庭并不是这条消息所属的家庭---切换家庭
                        // The details are not requested here. They load from onMessageEvent once a
                        // HomeSelectedEvent arrives. If the message's homeId is 0 or less and
                        // differs from the current home, nothing is loaded.
                        showLoadingView()
                        EventBus.getDefault().post(SwitchHomeEvent(currentHomeId))
                    }
                }
            }else{//消息中心点击进入
                onRefreshData()
            }
        }
    }

    /**
     * Because the subscription is sticky, the last HomeSelectedEvent posted is also delivered when
     * the activity registers. This can trigger a refresh on its own.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onMessageEvent(event: HomeSelectedEvent) { onRefreshData() }

    @OnClick(R.id.viewGotoSetting)
    fun onViewClicked(view: View){
        // viewGotoSetting is the only id handled, and it opens MessageSettingActivity.
        when(view.id){
            R.id.viewGotoSetting -> switchToActivity(MessageSettingActivity::class.java)
        }
    }

    private fun onRefreshData(){
        // No request is made while the presenter is null.
        mPresenter?.getMessagesDetail(messageId)
    }

    override fun getMessagesDetailSuccess(messageBean: MessageDetailResponseBean?) { initMessageUI(messageBean) }

    @SuppressLint("SimpleDateFormat")
    private fun initMessageUI(data: MessageDetailResponseBean?){
        if(data != null){
            // Subtypes 1 and 2 get the red palette and the alarm icon, and every other subtype
            // gets the blue one. For example, subtype 7 is shown in blue with no icon.
            if(data.subtype != 1 &&  data.subtype != 2){
                mShadowLayout?.setShadowColor(UiUtil.getColor(R.color.color_b2ceff))
                viewMessageTitle?.setBackgroundResource(R.color.color_29b2ceff)
                tvMessageTitle?.setTextColor(UiUtil.getColor(R.color.color_3576ff))
                ivAlarm?.visibility = View.GONE
            }else{
                mShadowLayout?.setShadowColor(UiUtil.getColor(R.color.color_ffb2b2))
                viewMessageTitle?.setBackgroundResource(R.color.color_29ffb2b2)
                tvMessageTitle?.setTextColor(UiUtil.getColor(R.color.color_ff3535))
                ivAlarm?.visibility = View.VISIBLE
            }
            // Subtypes 1 to 8 map to fixed labels, and any other value leaves the type text empty.
            val typeName:String = when(data.subtype) {
                1 -> "设备告警"
                2 -> "设备离线"
                3 -> "成员变更"
                4 -> "设备变更"
                5 -> "第三方授权变更"
                6 -> "家居桥接变更"
                7 -> "设备提醒"
                8 -> "智能场景提醒"
                else -> ""
            }
            tvNotificationType?.text = typeName
            tvMessageTitle?.text = data.title
            // A null device name or content leaves the view's existing text unchanged.
            if(data.device_name != null){ tvDeviceName?.text = data.device_name }
            // The home name comes from the current home, not from the message.
            if(Constant.CurrentHome != null && Constant.CurrentHome.name.isNotEmpty())
                tvHomeName?.text = Constant.CurrentHome.name
            else tvHomeName?.text = ""
            try {
                // created_at is taken as seconds and scaled to milliseconds, so 1 becomes 1000 ms.
                // The time is then formatted in the device's default time zone.
                val d = Date(data.created_at * 1000)
                val sf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                tvActionTime?.text = sf.format(d)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            if(data.content != null){ tvMessageDetail?.text = data.content }
            // The device-status tip shows for subtypes 1, 2 and 7.
            viewCheckDeviceStatusTips?.visibility = if(data.subtype == 1 || data.subtype == 2 ||data.subtype == 7) View.VISIBLE else View.GONE
            // 第三方授权变更提示
            viewThirdPartyTips?.visibility = if(data.subtype == 5) View.VISIBLE else View.GONE
            // 家居桥接变更提示
            viewRemoveHomeTips?.visibility = if(data.subtype == 6) View.VISIBLE else View.GONE
            // 设备与家庭信息显示与隐藏控制
            rlDeviceName?.visibility = if(data.subtype == 1 ||  data.subtype == 2) View.VISIBLE else View.GONE
            // The home row is hidden only for subtype 5, and the device row above shows only for
            // subtypes 1 and 2.
            rlHomeName?.visibility = if(data.subtype == 5) View.GONE else View.VISIBLE
        }
    }

    /**
     * On failure only msg is shown, and the views keep whatever they held before.
     */
    override fun getMessagesDetailFail(errorCode: Int, msg: String?) { ToastUtil.show(msg) }

    /**
     * Returning true opts this activity into EventBus, which the HomeSelectedEvent subscriber
     * depends on.
     */
    override fun bindEventBus(): Boolean = true

    override fun getLayoutId(): Int = R.layout.activity_message_center_message_detail
}
