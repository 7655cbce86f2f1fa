/*
 * Lists the devices that can send notifications under one master switch. Settings load once
 * through the presenter. The master switch and the per-row listener only send requests, and this
 * activity changes its data when the matching success callback arrives. The master switch stays
 * checked only while every listed device has permission, recomputed after each load and each
 * per-device change. When the list is empty, the scroll view takes the list's place.
 */
package com.alnofen.zhiting.activity

import android.view.View
import android.widget.LinearLayout
import android.widget.Switch
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import butterknife.BindView
import butterknife.OnClick
import com.app.main.framework.baseutil.UiUtil
import com.app.main.framework.baseutil.toast.ToastUtil
import com.app.main.framework.baseview.MVPBaseActivity
import com.alnofen.zhiting.R
import com.alnofen.zhiting.activity.contract.DeviceNotificationManagementContract
import com.alnofen.zhiting.activity.presenter.DeviceNotificationManagementPresenter
import com.alnofen.zhiting.adapter.DeviceNotificationAdapter
import com.alnofen.zhiting.entity.ResData
import com.alnofen.zhiting.entity.mine.DeviceNotificationSettingBeans
import com.alnofen.zhiting.entity.mine.NotificationSettingDeviceBean
import com.alnofen.zhiting.utils.CollectionUtil

class DeviceNotificationManagementActivity :
    MVPBaseActivity<DeviceNotificationManagementContract.View, DeviceNotificationManagementPresenter>(),
    DeviceNotificationManagementContract.View, DeviceNotificationAdapter.OnSwitchChangeListener {
    @JvmField
    @BindView(R.id.scrollView)
    var scrollView: NestedScrollView? = null
    @JvmField
    @BindView(R.id.llEmpty)
    var llEmpty: LinearLayout? = null
    @JvmField
    @BindView(R.id.rvNotification)
    var rvNotification: RecyclerView? = null
    @JvmField
    @BindView(R.id.switch1)
    var switch1: Switch? = null
    /**
     * Created on first use, which is initRv during initUI.
     */
    private val mAdapter: DeviceNotificationAdapter by lazy {
        DeviceNotificationAdapter()
    }

    override fun initUI() {
        super.initUI()
        setTitleStr(R.string.device_notification_management)
        initRv()
    }

    override fun initData() {
        super.initData()
        mPresenter?.getNotificationSetting(true)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_device_notification_management
    }

    private fun initRv() {
        mAdapter.setChangeListener(this)
        (rvNotification?.itemAnimator as SimpleItemAnimator?)?.supportsChangeAnimations = false
        rvNotification?.layoutManager = LinearLayoutManager(this)
        rvNotification?.setAdapter(mAdapter)
    }

    @OnClick(R.id.flSwitch1)
    fun onClick(view: View) {
        //设备通知设置
        switch1?.let { mPresenter?.setNotificationSetting(!it.isChecked) }
    }

    private fun setNullView(isNull: Boolean) {
        scrollView?.visibility = if (isNull) View.VISIBLE else View.GONE
        rvNotification?.visibility = if (isNull) View.GONE else View.VISIBLE
        setEmptyViewHeight()
    }

    /**
     * Stretches the empty view from its current top down to the dip2px(50) offset above the screen
     * bottom: with a screen height of 2000, a top at 400 and 150 back from dip2px, the height is
     * 1450. It reads the on-screen position at call time, so the view must already be laid out.
     */
    private fun setEmptyViewHeight() {
        val location = IntArray(2)
        llEmpty?.getLocationOnScreen(location)
        val viewY = location[1]
        val screenHeight = UiUtil.getScreenHeight()
        val bottomView = UiUtil.dip2px(50)
        val layoutParams = llEmpty?.layoutParams
        layoutParams?.height = screenHeight - viewY - bottomView
        llEmpty?.layoutParams = layoutParams
    }

    override fun getNotificationSettingSuccess(data: DeviceNotificationSettingBeans?) {
        // A null result changes nothing; when the device list is not reported as non-empty, the
        // master switch is cleared and the empty view shown.
        if (data != null) {
            if (CollectionUtil.isNotEmpty(data.devices)) {
                val devices = data.devices
                var isAllPermission = true
                if (devices != null) {
                    setNullView(false)
                    for (i in devices.indices) {
                        // Every row's enable flag mirrors the top-level isPermission, while the
                        // master switch ends checked only if no device has permission false, so
                        // true, false, true leaves it off.
                        devices[i].enable = data.isPermission
                        if (!devices[i].permission) {
                            isAllPermission = false
                        }
                    }
                    switch1?.isChecked = isAllPermission
                }
                mAdapter.setNewData(data.devices)
            } else {
                switch1?.isChecked = false
                setNullView(true)
            }
        }
    }

    override fun getNotificationSettingFail(errorCode: Int, msg: String?) {
        ToastUtil.show(msg)
    }

    override fun setNotificationSettingSuccess(permission: Boolean, data: ResData?) {
        // After the master change succeeds, the same state goes to every row through the adapter.
        switch1?.isChecked = permission
        mAdapter.setAllCheck(permission)
    }

    override fun setNotificationSettingFail(errorCode: Int, msg: String?) {
        ToastUtil.show(msg)
    }

    /**
     * 单个设备按钮切换监听
     */
    override fun onDeviceStateChange(deviceId: Long, isChecked: Boolean) {
        mPresenter?.setDeviceNotificationSetting(deviceId, isChecked)
    }

    override fun setDeviceNotificationSettingSuccess(deviceId: Long, permission: Boolean) {
        // Updates and redraws each row whose id matches, and recomputes the master switch over all
        // rows in the same pass; with no rows at all, the switch ends checked.
        var isAllOn = true
        for (i in mAdapter.data.indices) {
            if ((mAdapter.data[i] as NotificationSettingDeviceBean).id == deviceId) {
                (mAdapter.data[i] as NotificationSettingDeviceBean).permission = permission
                mAdapter.notifyItemChanged(i)
            }
            if (!(mAdapter.data[i] as NotificationSettingDeviceBean).permission) {
                isAllOn = false
            }
        }
        switch1?.isChecked = isAllOn
    }

    override fun setDeviceNotificationSettingFail(errorCode: Int, msg: String?) {
        ToastUtil.show(msg)
    }
}
