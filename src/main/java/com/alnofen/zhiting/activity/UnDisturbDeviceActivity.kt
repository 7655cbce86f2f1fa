/*
 * Shows the devices that do-not-disturb mode controls, with a choice between all devices and
 * selected devices, and a switch for each device. initData loads the do-not-disturb setting first.
 * Its success callback stores the setting, ticks the matching checkbox, and only then asks for the
 * device list, so each device's enable flag can be taken from the stored mode. Mode changes are
 * shown at once and sent as the whole serialized setting. They are reverted if the update fails.
 * Per-device switches go from the adapter to the presenter, and the row is refreshed only when the
 * update succeeds.
 */
package com.alnofen.zhiting.activity

import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout

import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import butterknife.BindView
import butterknife.OnClick

import com.app.main.framework.baseutil.UiUtil
import com.app.main.framework.baseutil.toast.ToastUtil
import com.app.main.framework.baseview.MVPBaseActivity
import com.app.main.framework.gsonutils.GsonConverter
import com.alnofen.zhiting.R
import com.alnofen.zhiting.activity.contract.UnDisturbDeviceContract
import com.alnofen.zhiting.activity.presenter.UnDisturbDevicePresenter
import com.alnofen.zhiting.adapter.UnDisturbDeviceAdapter
import com.alnofen.zhiting.entity.ResData
import com.alnofen.zhiting.entity.mine.UnDisturbDeviceBean
import com.alnofen.zhiting.entity.mine.UnDisturbDevicesResponseBean
import com.alnofen.zhiting.entity.mine.UnDisturbSettingBean
import com.alnofen.zhiting.utils.CollectionUtil

/**
 * 免打扰勿扰模式控制的设备
 */
class UnDisturbDeviceActivity : MVPBaseActivity<UnDisturbDeviceContract.View, UnDisturbDevicePresenter>(),
    UnDisturbDeviceContract.View, UnDisturbDeviceAdapter.OnSwitchChangeListener {
    @JvmField
    @BindView(R.id.rvDevices)
    var rvDevices: RecyclerView? = null

    @JvmField
    @BindView(R.id.scrollView)
    var scrollView: NestedScrollView? = null

    @JvmField
    @BindView(R.id.cbAllDevice)
    var cbAllDevice: CheckBox? = null

    @JvmField
    @BindView(R.id.cbPartDevice)
    var cbPartDevice: CheckBox? = null

    @JvmField
    @BindView(R.id.llEmpty)
    var llEmpty: LinearLayout? = null
    private var mAdapter: UnDisturbDeviceAdapter? = null
    /**
     * Shared by the mode toggle and its failure rollback, and serialized whole as the update
     * payload; it stays null until the setting loads.
     */
    private var mUnDisturbSettingBean: UnDisturbSettingBean? = null // 免打扰详情

    override fun getLayoutId(): Int {
        return R.layout.activity_undisturb_device
    }

    override fun initUI() {
        super.initUI()
        setTitleStr(R.string.undisturb_device)
        initRv()
    }

    private fun initRv() {
        mAdapter = UnDisturbDeviceAdapter()
        mAdapter!!.setChangeListener(this)
        val linearLayoutManager = LinearLayoutManager(this)
        (rvDevices?.itemAnimator as SimpleItemAnimator?)?.supportsChangeAnimations = false
        rvDevices?.layoutManager = linearLayoutManager
        rvDevices?.adapter = mAdapter
    }

    override fun initData() {
        super.initData()
        mPresenter?.getUnDisturbSetting(true) // 免打扰详情
    }

    @OnClick(R.id.llAllDevice, R.id.llPartDevice)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.llAllDevice -> setAllDeviceState(true)
            R.id.llPartDevice -> setAllDeviceState(false)
            else -> {}
        }
    }

    private fun setAllDeviceState(allDeviceIsChecked: Boolean) {
        // Tapping the option that is already selected sends no request. If cbAllDevice is not
        // bound, every tap sends an update.
        if (cbAllDevice != null && allDeviceIsChecked == cbAllDevice!!.isChecked) return // 状态没变化
        cbAllDevice?.isChecked = allDeviceIsChecked
        cbPartDevice?.isChecked = !allDeviceIsChecked
        // The checkboxes, the bean and the adapter all change before the server answers;
        // updateUnDisturbSettingFail undoes all three.
        mUnDisturbSettingBean?.is_all_device = allDeviceIsChecked
        mPresenter?.updateUnDisturbSetting(GsonConverter.getGson().toJson(mUnDisturbSettingBean)) // 更新设置
        mAdapter?.setAllDeviceOpen(allDeviceIsChecked) // 是否全部开启
    }

    /**
     * 没有数据布局
     */
    private fun setNullView(isNull: Boolean) {
        // scrollView holds the empty layout, so it is visible only when there are no devices.
        scrollView?.visibility = if (isNull) View.VISIBLE else View.GONE
        rvDevices?.visibility = if (isNull) View.GONE else View.VISIBLE
        setEmptyViewHeight()
    }

    private fun setEmptyViewHeight() {
        val location = IntArray(2)
        llEmpty?.getLocationOnScreen(location)
        val startY = location[1]
        val screenHeight = UiUtil.getScreenHeight()
        val dp50 = UiUtil.dip2px(50)
        val params: ViewGroup.LayoutParams? = llEmpty?.layoutParams
        if (params != null) {
            // For example, with a 1920 px screen, llEmpty's top at 400 px and 50 dp equal to 150
            // px, the height becomes 1370 px.
            params.height = screenHeight - startY - dp50
        }
        llEmpty?.layoutParams = params
    }

    /**********************************interface callback  */
    override fun getUnDisturbDeviceSettingSuccess(data: UnDisturbDevicesResponseBean?) {
        if (data == null) return
        // Both a null list and an empty list show the empty layout, and the adapter keeps its old
        // data.
        if (!CollectionUtil.isNotEmpty(data.getDevices())) {
            setNullView(true) // 设置没有数据布局(列表不能为null)
            return
        } else {
            setNullView(false)
        }
        // Devices can be operated only in selected-device mode. If the setting has not loaded, the
        // flags keep the values they came with.
        if (mUnDisturbSettingBean != null) {
            for (i in 0 until data.getDevices().size) {
                data.getDevices()[i].setEnable(!mUnDisturbSettingBean!!.is_all_device) // 勾选设备的时候设备可以操作其他时不可操作
            }
        }
        mAdapter?.setNewData(data.getDevices())
    }

    override fun getUnDisturbDeviceSettingFail(errorCode: Int, msg: String) {
        ToastUtil.show(msg)
    }

    /**
     * The UI already shows the new mode, so nothing is left to do here.
     */
    override fun updateUnDisturbSettingSuccess(data: ResData) {
    }

    override fun updateUnDisturbSettingFail(errorCode: Int, msg: String) {
        ToastUtil.show(msg)
        // setAllDeviceState sends an update only after flipping the value, so inverting it again
        // restores the earlier mode. A null bean returns after the toast, and the checkboxes keep
        // their new state.
        val allDeviceIsChecked = !(mUnDisturbSettingBean?.is_all_device ?: return) // 恢复原来的模式
        cbAllDevice?.isChecked = allDeviceIsChecked
        cbPartDevice?.isChecked = !allDeviceIsChecked
        mUnDisturbSettingBean?.is_all_device = allDeviceIsChecked
        mAdapter?.setAllDeviceOpen(allDeviceIsChecked)
    }

    override fun updateUnDisturbDeviceSettingSuccess(deviceId: Long, isChecked: Boolean) {
        // Only the first row whose id matches is updated and redrawn. An unknown id changes
        // nothing.
        val deviceBeans: MutableList<UnDisturbDeviceBean> = mAdapter?.getData() ?: return
        for (i in deviceBeans.indices) {
            if (deviceBeans[i].id == deviceId) {
                deviceBeans[i].setState(isChecked)
                mAdapter?.notifyItemChanged(i)
                break
            }
        }
    }

    override fun updateUnDisturbDeviceSettingFail(errorCode: Int, msg: String) {
        ToastUtil.show(msg)
    }

    override fun getUnDisturbSettingSuccess(data: UnDisturbSettingBean?) {
        mUnDisturbSettingBean = data
        if (mUnDisturbSettingBean != null && mUnDisturbSettingBean!!.repeat_type == 1) {
            // The rewritten repeat_date stays in the local bean and goes out with the next mode
            // update.
            mUnDisturbSettingBean!!.repeat_date = "1234567" // repeat_type为1时，重复日期设为周一至周日
        }
        // With a null setting, both checkboxes end up unchecked.
        cbAllDevice?.isChecked = mUnDisturbSettingBean != null && mUnDisturbSettingBean!!.is_all_device
        cbPartDevice?.isChecked = mUnDisturbSettingBean != null && !mUnDisturbSettingBean!!.is_all_device
        // The list is requested only after this success, so when loading the setting fails, no
        // devices are loaded.
        mPresenter?.getUnDisturbDeviceSetting(true) // 获取勿扰设备列表
    }

    override fun getUnDisturbSettingFail(errorCode: Int, msg: String) {
        ToastUtil.show(msg)
    }

    /**********************************interface callback  */
    override fun onDeviceStateChange(deviceId: Long, isChecked: Boolean) {
        // Nothing is stored here; the row's state changes only in
        // updateUnDisturbDeviceSettingSuccess.
        mPresenter?.updateUnDisturbDeviceSetting(deviceId, isChecked)
    }
}
