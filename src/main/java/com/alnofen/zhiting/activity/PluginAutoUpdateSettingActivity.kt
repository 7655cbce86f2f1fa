/*
 * Shows and edits the plugin auto-update setting: an on/off switch and a start/end time window.
 * The presenter loads the setting into a bean, and the screen keeps a separate snapshot of the
 * loaded values. Picker choices and switch taps write straight into the loaded bean as epoch
 * seconds. Save sends that bean back, and back-navigation compares it with the snapshot to warn
 * about unsaved edits. initSelectTime redraws the time texts and both pickers from the bean, so it
 * does nothing until the load succeeds.
 */
package com.alnofen.zhiting.activity

import android.view.View
import android.widget.Switch
import android.widget.TextView

import androidx.core.content.ContextCompat

import butterknife.BindView
import butterknife.OnClick

import com.app.main.framework.baseutil.LogUtil
import com.app.main.framework.baseutil.TimeFormatUtil
import com.app.main.framework.baseutil.UiUtil
import com.app.main.framework.baseutil.toast.ToastUtil
import com.app.main.framework.baseview.MVPBaseActivity
import com.alnofen.zhiting.R
import com.alnofen.zhiting.activity.contract.PluginAutoUpdateSettingContract
import com.alnofen.zhiting.activity.presenter.PluginAutoUpdateSettingPresenter
import com.alnofen.zhiting.dialog.TipDialog
import com.alnofen.zhiting.entity.ResData
import com.alnofen.zhiting.entity.mine.PluginAutoUpdateSettingBean
import com.alnofen.zhiting.entity.mine.PluginAutoUpdateSettingDataBean
import com.alnofen.zhiting.widget.PickerView

/**
 * Registers itself as the pickers' select listener, so every scroll of pvHour or pvMinute comes
 * back through onSelect.
 */
class PluginAutoUpdateSettingActivity : MVPBaseActivity<PluginAutoUpdateSettingContract.View, PluginAutoUpdateSettingPresenter>(), PluginAutoUpdateSettingContract.View, PickerView.OnSelectListener {

    @JvmField
    @BindView(R.id.llPluginAutoUpdateTime)
    var llPluginAutoUpdateTime: View? = null

    @JvmField
    @BindView(R.id.switchPluginAutoUpdate)
    var switchPluginAutoUpdate: Switch? = null

    @JvmField
    @BindView(R.id.tvStartTimeTitle)
    var tvStartTimeTitle: TextView? = null

    @JvmField
    @BindView(R.id.tvStartTime)
    var tvStartTime: TextView? = null

    @JvmField
    @BindView(R.id.tvEndTimeTitle)
    var tvEndTimeTitle: TextView? = null

    @JvmField
    @BindView(R.id.tvEndTime)
    var tvEndTime: TextView? = null

    @JvmField
    @BindView(R.id.tvNextDay)
    var tvNextDay: TextView? = null

    @JvmField
    @BindView(R.id.pvHour)
    var pvHour: PickerView? = null

    @JvmField
    @BindView(R.id.pvMinute)
    var pvMinute: PickerView? = null

    /**
     * Holds the bean from the last successful load; it is edited in place and is the object sent
     * on save. While it is null, picker and switch edits are not stored anywhere.
     */
    private var mPluginAutoUpdateSettingDataBean: PluginAutoUpdateSettingDataBean? = null

    /**
     * Holds a copy built from the loaded values; checkSettingIsChange compares it against the
     * edited bean.
     */
    private var mBeforePluginAutoUpdateSettingDataBean: PluginAutoUpdateSettingDataBean? = null

    /**
     * Decides which field changeCurrentSelectTime writes to and which of the two times the pickers
     * show.
     */
    private var mType = 0 //0：起始时间，1：结束时间

    /**
     * Both lists are cleared and refilled on every initSelectTime call, so entries never pile up.
     */
    private val dataList: MutableList<String> = ArrayList()
    private val minuteData: MutableList<String> = ArrayList()

    /**
     * Holds the last hour and minute strings, which changeCurrentSelectTime joins into one time;
     * initSelectTime overwrites them from the bean.
     */
    private var hourStr = "00"
    private var minuteStr = "00"
    /**
     * Holds the "HH:mm" text of whichever time mType points at.
     */
    private var selectTime = "00:00"

    /**
     * Built on first use only. The left button closes the screen and drops the edits; the right
     * button only hides the dialog.
     */
    private val mExitDialog: TipDialog by lazy {
        TipDialog.getInstance(UiUtil.getString(R.string.common_tips), UiUtil.getString(R.string.scene_back_tips2),
                UiUtil.getString(R.string.exit),
                UiUtil.getString(R.string.cancel))
                .apply {
                    setOperateListener(object : TipDialog.OnOperateListener {
                        override fun onClickLeft() {
                            finish()
                        }

                        override fun onClickRight() {
                            mExitDialog.dismiss()
                        }
                    })
                }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_plugin_auto_update_setting
    }

    override fun initUI() {
        // Runs before any data is loaded, so the initSelectTime call below leaves the pickers
        // empty until the load succeeds.
        super.initUI()
        setTitleStr(R.string.plugin_auto_update)
        setTitleRightText(R.string.title_save)
        titleBar?.setTitleBarMoreTextColor(R.color.color_2da3f8)
        pvHour?.setSelectLightColor(ContextCompat.getColor(this, R.color.color_2da3f8))
        pvMinute?.setSelectLightColor(ContextCompat.getColor(this, R.color.color_2da3f8))
        initSelectTime()
    }

    override fun initData() {
        super.initData()
        // The result comes back in getPluginAutoUpdateSettingSuccess or
        // getPluginAutoUpdateSettingFail.
        mPresenter?.getPluginAutoUpdateSetting()

    }

    override fun initListener() {
        super.initListener()
        titleBar?.setTitleBarMoreTextClickListener {
            LogUtil.e("点击了保存")
            // Save does nothing until a setting has been loaded. A disabled setting is sent with
            // its times reset first.
            if (mPluginAutoUpdateSettingDataBean != null) {
                if (mPluginAutoUpdateSettingDataBean?.auto_update_plugin_setting?.enable == false) {
                    resetSelectTime() //自动更新关闭时，保存前把时间重置为23:00-07:00
                }
                mPluginAutoUpdateSettingDataBean?.let {
                    mPresenter?.setPluginAutoUpdateSetting(it);
                }
            }
        }
        setBackListener {
            onBackPressed()
        }
        // Shows the time section only while the switch is checked, including when the load success
        // sets the switch in code.
        switchPluginAutoUpdate?.setOnCheckedChangeListener { buttonView, isChecked ->
            llPluginAutoUpdateTime?.visibility = if (isChecked) View.VISIBLE else View.GONE
        }
    }


    //点击系统返回键
    override fun onBackPressed() {
        // Asks for confirmation only when the edited values differ from the loaded snapshot.
        if (checkSettingIsChange()) {
            mExitDialog.show(this)
        } else {
            super.onBackPressed()
        }
    }

    /**
     * 判断当前设置是否改变
     */
    private fun checkSettingIsChange(): Boolean {
        // Returns true only when both beans and their settings exist and enable, start_time or
        // end_time differ. For example, moving the start from 23:00 to 22:00 gives true, and a
        // missing bean gives false.
        if (mBeforePluginAutoUpdateSettingDataBean != null
                && mBeforePluginAutoUpdateSettingDataBean?.auto_update_plugin_setting != null
                && mPluginAutoUpdateSettingDataBean != null
                && mPluginAutoUpdateSettingDataBean?.auto_update_plugin_setting != null) {
            mPluginAutoUpdateSettingDataBean?.auto_update_plugin_setting.let {
                mBeforePluginAutoUpdateSettingDataBean?.auto_update_plugin_setting.let { it1 ->
                    return it1?.enable != it?.enable
                            || it1?.start_time != it?.start_time
                            || it1?.end_time != it?.end_time
                }
            }
        }
        return false
    }

    /**
     * Each picker scroll is written into the bean right away, not only on save.
     */
    override fun onSelect(view: View, selected: String, selectedIndex: Int) {
        when (view.id) {
            R.id.pvHour -> {
                hourStr = selected
                changeCurrentSelectTime()
            }
            R.id.pvMinute -> {
                minuteStr = selected
                changeCurrentSelectTime()
            }
        }
    }

    /**
     * Tapping a time card switches which time the pickers edit.
     */
    @OnClick(R.id.cvEndTime, R.id.cvStartTime, R.id.rlSwitchPluginAutoUpdate)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.cvStartTime -> {
                selectSettingType(0)
            }
            R.id.cvEndTime -> {
                selectSettingType(1)
            }
            R.id.rlSwitchPluginAutoUpdate -> {
                // The whole switch row flips the switch, then copies the new state into the bean's
                // enable flag.
                switchPluginAutoUpdate?.isChecked =
                        !(switchPluginAutoUpdate?.let { it.isChecked } ?: false)
                mPluginAutoUpdateSettingDataBean?.auto_update_plugin_setting?.enable =
                        switchPluginAutoUpdate?.isChecked ?: false
            }
        }
    }

    private fun resetSelectTime() {
        // Joins the first 11 characters of the system time with a fixed clock time and parses the
        // result with the full date-time pattern. Dividing by 1000 turns milliseconds into
        // seconds, so the stored value falls on the current day.
        val startTime: Long = TimeFormatUtil.getFormatTime(TimeFormatUtil.getSysTime().substring(0, 11) + "23:00:00", "yyyy-MM-dd HH:mm:ss") / 1000
        val endTime: Long = TimeFormatUtil.getFormatTime(TimeFormatUtil.getSysTime().substring(0, 11) + "07:00:00", "yyyy-MM-dd HH:mm:ss") / 1000
        mPluginAutoUpdateSettingDataBean?.auto_update_plugin_setting?.start_time = startTime
        mPluginAutoUpdateSettingDataBean?.auto_update_plugin_setting?.end_time = endTime
        initSelectTime()
    }

    /**
     * 改变选择的时间
     */
    private fun changeCurrentSelectTime() {
        // Example: hourStr "08" and minuteStr "30" give the current date at 08:30:00, stored in
        // seconds. The date part is never shown, only the hour and minute.
        val time: Long = TimeFormatUtil.getFormatTime(TimeFormatUtil.getSysTime().substring(0, 11) + "$hourStr:$minuteStr:00", "yyyy-MM-dd HH:mm:ss") / 1000
        // mType 0 writes the start time; any other value writes the end time.
        if (mType == 0) {
            mPluginAutoUpdateSettingDataBean?.auto_update_plugin_setting?.start_time = time
        } else {
            mPluginAutoUpdateSettingDataBean?.auto_update_plugin_setting?.end_time = time
        }
        // Redraws the texts and the next-day label right after each change.
        initSelectTime()
    }

    /**
     * 设置当前的选择时间
     */
    private fun initSelectTime() {
        // Needs the bean, its setting and both times; otherwise the screen stays unchanged.
        if (mPluginAutoUpdateSettingDataBean != null
                && mPluginAutoUpdateSettingDataBean?.auto_update_plugin_setting != null
                && mPluginAutoUpdateSettingDataBean?.auto_update_plugin_setting?.start_time != null
                && mPluginAutoUpdateSettingDataBean?.auto_update_plugin_setting?.end_time != null) {
            // Stored seconds are multiplied back to milliseconds for formatting. The split below
            // reads the hour and minute from the first two ":"-separated parts.
            val beginTime = TimeFormatUtil.formatTime((mPluginAutoUpdateSettingDataBean?.auto_update_plugin_setting?.start_time?.times(1000)
                    ?: 0L))
            val endTime = TimeFormatUtil.formatTime((mPluginAutoUpdateSettingDataBean?.auto_update_plugin_setting?.end_time?.times(1000)
                    ?: 0L))
            selectTime = if (mType == 0) beginTime else endTime
            tvStartTime?.text = beginTime
            tvEndTime?.text = endTime
            val start = beginTime.split(":")
            val end = endTime.split(":")
            try {
                //结束时间早于起始时间时显示"次日"
                if (end[0].toInt() > start[0].toInt() || (end[0].toInt() == start[0].toInt() && end[1].toInt() >= start[1].toInt())) {
                    tvNextDay?.visibility = View.INVISIBLE
                } else {
                    tvNextDay?.visibility = View.VISIBLE
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // The pickers are positioned on the time being edited, not always on the start time.
            val time = selectTime.split(":")
            hourStr = time[0]
            minuteStr = time[1]
            //初始化时器分的picker
            pvHour?.apply {
                setLabel(this@PluginAutoUpdateSettingActivity.resources.getString(R.string.scene_hour))
                setOnSelectListener(this@PluginAutoUpdateSettingActivity)
                dataList.clear()
                for (i in 0..23) {
                    if (i < 10) dataList.add("0$i")
                    else dataList.add(i.toString())
                }
                setDataList(dataList)
                // Selects the row whose text matches the stored hour, such as "08".
                pvHour?.getItemIndex(time[0])?.let { setSelected(it) }
            }
            // Same rebuild for minutes, 00–59, selecting the stored minute.
            pvMinute?.apply {
                minuteData.clear()
                setLabel(this@PluginAutoUpdateSettingActivity.resources.getString(R.string.scene_minute))
                setOnSelectListener(this@PluginAutoUpdateSettingActivity)
                for (i in 0..59) {
                    if (i < 10) minuteData.add("0$i")
                    else minuteData.add(i.toString())
                }
                setDataList(minuteData)
                pvMinute?.getItemIndex(time[1])?.let { setSelected(it) }
            }
        }
    }

    /**
     * 选择是起始时间还是结束时间
     */
    private fun selectSettingType(type: Int) {
        // Highlights the chosen time in the accent color and greys out the other. The next-day
        // label follows the end time's color.
        mType = type
        when (type) {
            0 -> {
                tvStartTimeTitle?.setTextColor(UiUtil.getColor(R.color.color_2da3f8))
                tvStartTime?.setTextColor(UiUtil.getColor(R.color.color_2da3f8))
                tvEndTimeTitle?.setTextColor(UiUtil.getColor(R.color.color_a9b1c0))
                tvEndTime?.setTextColor(UiUtil.getColor(R.color.color_a9b1c0))
                tvNextDay?.setTextColor(UiUtil.getColor(R.color.color_a9b1c0))
                initSelectTime()
            }
            1 -> {
                tvStartTimeTitle?.setTextColor(UiUtil.getColor(R.color.color_a9b1c0))
                tvStartTime?.setTextColor(UiUtil.getColor(R.color.color_a9b1c0))
                tvEndTimeTitle?.setTextColor(UiUtil.getColor(R.color.color_2da3f8))
                tvEndTime?.setTextColor(UiUtil.getColor(R.color.color_2da3f8))
                tvNextDay?.setTextColor(UiUtil.getColor(R.color.color_2da3f8))
                initSelectTime()
            }
        }
    }

    /*************** 获取插件自动更新设置--开始 ***************/
    override fun getPluginAutoUpdateSettingSuccess(data: PluginAutoUpdateSettingDataBean?) {
        // A null result is ignored. The snapshot is a new bean made from the loaded values, so
        // later in-place edits do not change it.
        if (null != data) {
            mPluginAutoUpdateSettingDataBean = data
            data.auto_update_plugin_setting?.apply {

                mBeforePluginAutoUpdateSettingDataBean = PluginAutoUpdateSettingDataBean(
                        PluginAutoUpdateSettingBean(enable, start_time, end_time)
                )

                // Setting the switch here also triggers the listener that shows or hides the time
                // section.
                switchPluginAutoUpdate?.isChecked = enable
                initSelectTime()
            }
        }
    }

    override fun getPluginAutoUpdateSettingFail(errorCode: Int, msg: String?) {
        // Failure only shows the message; the screen keeps whatever data it had.
        ToastUtil.show(msg)
    }

    /*************** 获取插件自动更新设置--结束 ***************/

    /*************** 设置插件自动更新--开始 ***************/
    override fun setPluginAutoUpdateSettingSuccess(data: ResData?) {
        // Closes the screen after a successful save, so the snapshot is never refreshed.
        ToastUtil.show(R.string.mine_save_success)
        finish()
    }

    override fun setPluginAutoUpdateSettingFail(errorCode: Int, msg: String?) {
        // On failure the edited bean is kept, so the user can retry saving.
        ToastUtil.show(msg)
    }
    /*************** 设置插件自动更新--结束 ***************/

}
