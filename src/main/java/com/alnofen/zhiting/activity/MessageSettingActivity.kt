/*
 * Loads and edits the notification settings of Constant.CurrentHome. Each onResume and each
 * HomeSelectedEvent run loadAll, which reads the system notification permission directly and fires
 * four independent presenter requests whose answers fill the screen. Taps go through onClick.
 * Do-not-disturb edits change the cached unDisturbBean in place and send it whole, the per-kind
 * switches send a changed copy of subtypeBean, and the push toggle sends the opposite of its
 * switch. Switches are redrawn only from the presenter's success callbacks, so a failed update
 * leaves them as they were.
 */
package com.alnofen.zhiting.activity

import android.view.View
import android.widget.ImageView
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.app.main.framework.baseutil.TimeFormatUtil
import com.app.main.framework.baseutil.toast.ToastUtil
import com.app.main.framework.baseview.MVPBaseActivity
import com.app.main.framework.config.Constant
import com.app.main.framework.entity.HomeCompanyBean
import com.app.main.framework.gsonutils.GsonConverter
import com.alnofen.zhiting.R
import com.alnofen.zhiting.activity.contract.MessageSettingContract
import com.alnofen.zhiting.activity.presenter.MessageSettingPresenter
import com.alnofen.zhiting.db.DBManager
import com.alnofen.zhiting.dialog.SelectStartAndEndTimeDialog
import com.alnofen.zhiting.entity.ResData
import com.alnofen.zhiting.entity.mine.MessageSubtypeNotificationSettingBean
import com.alnofen.zhiting.entity.mine.MessageSystemNotificationSettingBean
import com.alnofen.zhiting.entity.mine.NotificationSettingStateResponseBean
import com.alnofen.zhiting.entity.mine.UnDisturbSettingBean
import com.alnofen.zhiting.event.HomeEvent
import com.alnofen.zhiting.event.HomeSelectedEvent
import com.alnofen.zhiting.popup.SelectHomePopupWindow
import com.alnofen.zhiting.utils.NotificationsUtils
import com.alnofen.zhiting.utils.UserUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Message notification settings of the current home: system push, the switch per message kind,
 * do-not-disturb (period, repeat, devices) and the device notification rows.
 */
class MessageSettingActivity : MVPBaseActivity<MessageSettingContract.View, MessageSettingPresenter>(),
    MessageSettingContract.View {
    @JvmField var tvSystemNotificationTips: TextView? = null
    @JvmField var tvMyHome: TextView? = null
    @JvmField var ivMyHome: ImageView? = null
    @JvmField var tvSystemNotificationState: TextView? = null
    @JvmField var tvNotificationDeviceState: TextView? = null
    @JvmField var tvActionTimeState: TextView? = null
    @JvmField var tvRepeatState: TextView? = null
    @JvmField var tvUnDisturbDeviceState: TextView? = null
    @JvmField var switchActionNotificationPush: Switch? = null
    @JvmField var switchNotificationUnDisturb: Switch? = null
    @JvmField var switchDeviceAlarm: Switch? = null
    @JvmField var switchDeviceOffLine: Switch? = null
    @JvmField var switchDeviceRemind: Switch? = null
    @JvmField var switchSceneRemind: Switch? = null
    @JvmField var switchChangeMembers: Switch? = null
    @JvmField var switchChangeDevices: Switch? = null
    @JvmField var switchThirdParty: Switch? = null
    @JvmField var switchChangeHome: Switch? = null
    @JvmField var viewNotificationUnDisturb: View? = null
    @JvmField var clNotificationUnDisturb: View? = null
    @JvmField var cvNotificationType: View? = null

    private var unDisturbBean: UnDisturbSettingBean? = null
    private var subtypeBean: MessageSubtypeNotificationSettingBean? = null
    /**
     * Index-aligned with R.array.message_repeat_options. The dialog's item position picks the
     * repeat_date string that is sent, and showUnDisturb maps a stored string back to the label at
     * the same position.
     */
    private val repeatDates = arrayOf("1234567", "12345", "67")

    override fun getLayoutId(): Int = R.layout.activity_message_setting

    override fun bindEventBus(): Boolean = true

    override fun initUI() {
        super.initUI()
        setTitleStr(R.string.message_setting)
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume picks up a permission the user may have just changed in the
        // system settings opened from tvSystemNotificationState.
        loadAll()
    }

    private fun loadAll() {
        tvMyHome?.text = Constant.CurrentHome?.name ?: ""
        val enabled = NotificationsUtils.isNotificationEnabled(this)
        tvSystemNotificationState?.setText(if (enabled) R.string.message_enabled else R.string.message_go_enable)
        // The tip row shows only while system notifications are off.
        tvSystemNotificationTips?.visibility = if (enabled) View.GONE else View.VISIBLE
        mPresenter?.getMessagesSystemSetting()
        mPresenter?.getMessagesSubtypeSetting()
        mPresenter?.getUnDisturbSetting()
        mPresenter?.getNotificationSettingState()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: HomeSelectedEvent) {
        loadAll()
    }

    fun onClick(view: View) {
        when (view.id) {
            R.id.tvSystemNotificationState -> NotificationsUtils.gotoNotificationSetting(this)
            R.id.tvNotificationDevice, R.id.tvNotificationDeviceState -> switchToActivity(DeviceNotificationManagementActivity::class.java)
            R.id.tvUnDisturbDeviceState -> switchToActivity(UnDisturbDeviceActivity::class.java)
            R.id.llMyHome -> showSelectHome()
            // Does nothing until getUnDisturbSettingSuccess has cached a bean. The chosen times
            // are written into that cached bean before the request. On success showUnDisturb
            // renders them, and on failure the setting is fetched again to undo them.
            R.id.tvActionTimeState -> unDisturbBean?.let { bean ->
                SelectStartAndEndTimeDialog.newInstance(bean.effect_start, bean.effect_end).setListener { start, end ->
                    bean.effect_start = start
                    bean.effect_end = end
                    mPresenter?.updateUnDisturbSetting(GsonConverter.getGson().toJson(bean))
                }.show(this)
            }
            R.id.tvRepeatState -> unDisturbBean?.let { bean ->
                AlertDialog.Builder(this).setItems(resources.getStringArray(R.array.message_repeat_options)) { _, which ->
                    bean.repeat_type = if (which == 0) 1 else 2
                    bean.repeat_date = repeatDates[which]
                    mPresenter?.updateUnDisturbSetting(GsonConverter.getGson().toJson(bean))
                }.show()
            }
            R.id.flSwitchNotificationUnDisturb -> unDisturbBean?.let { bean ->
                bean.state = !bean.state
                mPresenter?.updateUnDisturbSetting(GsonConverter.getGson().toJson(bean))
            }
            // Sends the opposite of what the switch shows; the switch itself changes only in
            // updateMessageSystemSettingSuccess. Any other id, including the per-kind switch
            // frames, goes to updateSubtype.
            R.id.flSwitchActionNotificationPush ->
                mPresenter?.updateMessageSystemSetting(switchActionNotificationPush?.isChecked != true)
            else -> updateSubtype(view.id)
        }
    }

    /** Sends a copy of the switches with the tapped one flipped. */
    private fun updateSubtype(id: Int) {
        val gson = GsonConverter.getGson()
        // Round-tripping through Gson makes an independent copy, so subtypeBean keeps the server's
        // values until an update succeeds. With nothing loaded yet, the method returns without a
        // request.
        val bean = gson.fromJson(gson.toJson(subtypeBean ?: return), MessageSubtypeNotificationSettingBean::class.java)
        // Ids not listed here return without sending anything.
        when (id) {
            R.id.flSwitchDeviceAlarm -> bean.isDeviceAlarm = !bean.isDeviceAlarm
            R.id.flSwitchDeviceOffLine -> bean.isDeviceOffline = !bean.isDeviceOffline
            R.id.flSwitchDeviceRemind -> bean.isDeviceRemind = !bean.isDeviceRemind
            R.id.flSwitchSceneRemind -> bean.isSceneRemind = !bean.isSceneRemind
            R.id.flSwitchChangeMembers -> bean.isMemberChange = !bean.isMemberChange
            R.id.flSwitchChangeDevices -> bean.isDeviceChange = !bean.isDeviceChange
            R.id.flSwitchThirdParty -> bean.isPlatformChange = !bean.isPlatformChange
            R.id.flSwitchChangeHome -> bean.isHomebridgeChange = !bean.isHomebridgeChange
            else -> return
        }
        // For example, tapping the device alarm frame while isDeviceAlarm is true sends a copy
        // with it false. The switch stays on until updateMessageSubtypeSettingSuccess is called
        // with the new values.
        mPresenter?.updateMessageSubtypeSetting(bean)
    }

    private fun showSelectHome() {
        val homes = DBManager.getInstance(this).queryHomeCompanyList()
        // Marks the home whose local id matches the current home's, so the popup shows it as
        // selected.
        homes.forEach { it.isSelected = it.getLocalId() == Constant.CurrentHome?.getLocalId() }
        // The arrow points up while the popup is open and back down when it is dismissed in any
        // way.
        ivMyHome?.setImageResource(R.drawable.icon_drop_up)
        val window = SelectHomePopupWindow(this, homes)
        window.setHomeManageViewVisibility(false)
        window.setClickItemListener(object : SelectHomePopupWindow.OnClickItemListener {
            override fun onItem(bean: HomeCompanyBean?) {
                // Choosing a home only posts a HomeEvent; this screen reloads when a
                // HomeSelectedEvent arrives.
                EventBus.getDefault().post(HomeEvent(false, UserUtils.isLogin(), bean))
                window.dismiss()
            }

            override fun onManageClick() {}
        })
        window.setOnDismissListener { ivMyHome?.setImageResource(R.drawable.icon_drop_down) }
        window.showAsDropDown(tvMyHome)
    }

    private fun showUnDisturb(bean: UnDisturbSettingBean) {
        switchNotificationUnDisturb?.isChecked = bean.state
        clNotificationUnDisturb?.visibility = if (bean.state) View.VISIBLE else View.GONE
        viewNotificationUnDisturb?.visibility = if (bean.state) View.VISIBLE else View.GONE
        // Times are stored in seconds and multiplied by 1000 for formatTime.
        val start = TimeFormatUtil.formatTime(bean.effect_start * 1000)
        val end = TimeFormatUtil.formatTime(bean.effect_end * 1000)
        // The formatted strings are compared as text. When the end sorts before the start, e.g. if
        // they read 22:00 and 07:00, the period crosses midnight and the next-day label is placed
        // before the end time.
        tvActionTimeState?.text = if (end < start) "$start-${getString(R.string.message_next_day)} $end" else "$start-$end"
        // repeat_type 1 always maps to the first option, whatever repeat_date holds. Otherwise
        // repeat_date is looked up, and a string not in repeatDates is shown raw.
        val index = repeatDates.indexOf(if (bean.repeat_type == 1) "1234567" else bean.repeat_date)
        tvRepeatState?.text = if (index >= 0) resources.getStringArray(R.array.message_repeat_options)[index] else bean.repeat_date
        tvUnDisturbDeviceState?.setText(if (bean.is_all_device) R.string.message_all_devices else R.string.message_selected_devices)
    }

    override fun getUnDisturbSettingSuccess(data: UnDisturbSettingBean?) {
        // A null answer keeps the previous bean and display.
        unDisturbBean = data ?: return
        showUnDisturb(data)
    }

    override fun getUnDisturbSettingFail(errorCode: Int, msg: String?) = ToastUtil.show(msg)

    override fun updateUnDisturbSettingSuccess(data: ResData?) {
        // Redraws from the cached bean, which the tap handlers already changed, since the response
        // body is not used.
        unDisturbBean?.let { showUnDisturb(it) }
    }

    override fun updateUnDisturbSettingFail(errorCode: Int, msg: String?) {
        ToastUtil.show(msg)
        mPresenter?.getUnDisturbSetting()
    }

    override fun getMessagesSystemSettingSuccess(data: MessageSystemNotificationSettingBean?) {
        // A null answer counts as disabled, which also hides the per-kind card.
        updateMessageSystemSettingSuccess(data?.enable == true)
    }

    override fun getMessagesSystemSettingFail(errorCode: Int, msg: String?) = ToastUtil.show(msg)

    override fun updateMessageSystemSettingSuccess(enable: Boolean) {
        switchActionNotificationPush?.isChecked = enable
        cvNotificationType?.visibility = if (enable) View.VISIBLE else View.GONE
    }

    override fun updateMessageSystemSettingFail(errorCode: Int, msg: String?) = ToastUtil.show(msg)

    override fun getMessagesSubtypeSettingSuccess(data: MessageSubtypeNotificationSettingBean?) {
        // Shares the rendering with the update path, which also caches the bean for updateSubtype;
        // a null answer is ignored.
        updateMessageSubtypeSettingSuccess(data ?: return)
    }

    override fun getMessagesSubtypeSettingFail(errorCode: Int, msg: String?) = ToastUtil.show(msg)

    override fun updateMessageSubtypeSettingSuccess(data: MessageSubtypeNotificationSettingBean) {
        subtypeBean = data
        switchDeviceAlarm?.isChecked = data.isDeviceAlarm
        switchDeviceOffLine?.isChecked = data.isDeviceOffline
        switchDeviceRemind?.isChecked = data.isDeviceRemind
        switchSceneRemind?.isChecked = data.isSceneRemind
        switchChangeMembers?.isChecked = data.isMemberChange
        switchChangeDevices?.isChecked = data.isDeviceChange
        switchThirdParty?.isChecked = data.isPlatformChange
        switchChangeHome?.isChecked = data.isHomebridgeChange
    }

    override fun updateMessageSubtypeSettingFail(errorCode: Int, msg: String?) = ToastUtil.show(msg)

    override fun getNotificationSettingStateSuccess(data: NotificationSettingStateResponseBean?) {
        tvNotificationDeviceState?.setText(
            when (data?.state) {
                // State 2 reads as all devices, 1 as selected devices, and anything else,
                // including a null answer, as off.
                2 -> R.string.message_all_devices
                1 -> R.string.message_selected_devices
                else -> R.string.message_off
            }
        )
    }

    override fun getNotificationSettingStateFail(errorCode: Int, msg: String?) = ToastUtil.show(msg)
}
