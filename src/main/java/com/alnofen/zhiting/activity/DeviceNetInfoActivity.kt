/*
 * Shows a device's network details and a connection-strength reading, fetched through the
 * presenter with the plugin id and iid from the launching intent. initData sends both requests at
 * once behind one loading dialog, and the check button asks again for the strength only. Results
 * come back through the success and error callbacks, and only the strength callbacks close the
 * loading dialog.
 */
package com.alnofen.zhiting.activity

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import butterknife.BindView
import butterknife.OnClick
import com.app.main.framework.baseutil.DateUtil
import com.app.main.framework.baseutil.toast.ToastUtil
import com.app.main.framework.baseview.MVPBaseActivity
import com.alnofen.zhiting.R
import com.alnofen.zhiting.activity.contract.DeviceNetInfoContract
import com.alnofen.zhiting.activity.presenter.DeviceNetInfoPresenter
import com.alnofen.zhiting.dialog.TipDialog
import com.alnofen.zhiting.entity.home.DeviceNetInfo
import com.alnofen.zhiting.entity.home.NetIntensity

/**设备网络信息
 */
class DeviceNetInfoActivity : MVPBaseActivity<DeviceNetInfoContract.View, DeviceNetInfoPresenter>(),
    DeviceNetInfoContract.View {
    private var deviceId = 0
    private var pluginId: String? = null
    private var iid: String? = null

    @JvmField
    @BindView(R.id.tvRssi)
    var tvRssi: TextView? = null
    @JvmField
    @BindView(R.id.tvIP)
    var tvIP: TextView? = null
    @JvmField
    @BindView(R.id.tvNet)
    var tvNet: TextView? = null
    @JvmField
    @BindView(R.id.tvWifi)
    var tvWifi: TextView? = null
    @JvmField
    @BindView(R.id.tvProgress)
    var tvProgress: TextView? = null
    @JvmField
    @BindView(R.id.tvTime)
    var tvTime: TextView? = null

    /**
     * Missing extras leave deviceId at 0 and the two strings null, which initData and onClick then
     * treat as an unsupported device.
     */
    override fun initIntent(intent: Intent?) {
        super.initIntent(intent)
        deviceId = intent?.getIntExtra("id", 0) ?: 0
        iid = intent?.getStringExtra("iid")
        pluginId = intent?.getStringExtra("pluginId")
    }

    override fun initUI() {
        super.initUI()
        setTitleCenter(getString(R.string.device_setting_net_info))
    }

    override fun initData() {
        super.initData()
        // Every request needs both ids; without either, the unsupported-device dialog is shown and
        // nothing is fetched.
        if (pluginId.isNullOrBlank() || iid.isNullOrBlank()) {
            showErrorTips()
            return
        }
        // Only the strength callbacks close this dialog, so the info request finishing first
        // leaves it showing.
        showLoadingDialogInAct(true)
        mPresenter?.getNetIntensity(pluginId, iid)
        mPresenter?.getNetInfo(pluginId, iid)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_device_net_info
    }

    /**
     * Repeats only the strength check, leaving the network details from initData as they are.
     */
    @OnClick(R.id.tv_check)
    fun onClick(v: View) {
        when (v.id) {
            R.id.tv_check -> {
                if (pluginId.isNullOrBlank() || iid.isNullOrBlank()) {
                    showErrorTips()
                } else {
                    showLoadingDialogInAct(true)
                    mPresenter?.getNetIntensity(pluginId, iid) ?: return
                }
            }
        }
    }

    override fun onGetNetInfoSuccess(netInfo: DeviceNetInfo?) {
        // Each field falls back to the placeholder text when null or blank; network power gets a
        // percent sign, so "80" shows as "80%".
        tvRssi?.text = if (netInfo?.rssi.isNullOrBlank()) "暂无" else netInfo?.rssi
        tvNet?.text = if (netInfo?.net_power.isNullOrBlank()) "暂无" else netInfo?.net_power + "%"
        tvIP?.text = if (netInfo?.ip_address.isNullOrBlank()) "暂无" else netInfo?.ip_address
        tvWifi?.text = if (netInfo?.wifi_name.isNullOrBlank()) "暂无" else netInfo?.wifi_name
    }

    override fun onGetNetInfoError(errorCode: Int, msg: String?) {
        // Error code 404 is passed over silently and leaves the fields unchanged; any other code
        // shows the message.
        if (errorCode != 404) {
            ToastUtil.show(msg)
        }
    }

    override fun onGetNetIntensitySuccess(netIntensity: NetIntensity?) {
        // Restyles the reading as large bold text on every success, because the error path below
        // shrinks and greys it and a later success must undo that.
        tvProgress?.text = netIntensity?.power + "%"
        tvProgress?.setTextColor(Color.parseColor("#2DA3F6"))
        tvProgress?.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        tvProgress?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 48f)
        // A missing timestamp falls back to 0 before formatting.
        val timeStamp: Long = netIntensity?.time_stamp ?: 0
        tvTime?.text = "检测时间：" + DateUtil.longToDate(timeStamp, "yyyy-MM-dd HH:mm")
        tvTime?.setTextColor(Color.parseColor("#ADAEB0"))
        dismissLoadingDialogInAct()
    }

    override fun onGetNetIntensityError(errorCode: Int, msg: String?) {
        // Error code 100 only shows the message and keeps the last reading; any other code resets
        // the reading to the placeholder style and opens the unsupported-device dialog.
        dismissLoadingDialogInAct()
        if (errorCode != 100) {
            tvProgress?.text = "暂无"
            tvProgress?.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            tvProgress?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 33f)
            tvProgress?.setTextColor(Color.parseColor("#EBEBEB"))
            tvTime?.text = "支持【示例科技】品牌设备检测连接强度"
            tvTime?.setTextColor(Color.parseColor("#D3D5DD"))
            showErrorTips()
        } else {
            ToastUtil.show(msg)
        }
    }

    /**
     * 暂不支持当前设备检测，弹窗确认
     */
    private fun showErrorTips() {
        val instance =
            TipDialog.getInstance("暂不支持当前设备检测", "若是示例科技设备可以将固件升级到最新版本后重试", "", "知道了", false, false)
        // Both buttons only dismiss the dialog and carry no other action.
        instance.setOperateListener(object : TipDialog.OnOperateListener {
            override fun onClickLeft() {
                instance.dismiss()
            }

            override fun onClickRight() {
                instance.dismiss()
            }
        })
        instance.show(this)
    }
}
