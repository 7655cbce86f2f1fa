package com.alnofen.zhiting.activity

import android.bluetooth.BluetoothDevice
import com.alnofen.zhiting.R
import com.alnofen.zhiting.dialog.TipDialog
import com.alnofen.zhiting.entity.door_lock.DLDeviceBean
import com.alnofen.zhiting.event.BTDeviceAddEvent
import com.alnofen.zhiting.fragment.DeviceCategoryFragment
import com.alnofen.zhiting.utils.BluetoothUtil
import com.alnofen.zhiting.utils.ble.DLBtScanCallback
import com.app.main.framework.baseview.BaseActivity
import org.greenrobot.eventbus.EventBus

/**
 * Adding a device to the current home: the device categories and models to pick from, and the
 * Bluetooth devices found nearby (posted as BTDeviceAddEvent; the maker's "ZT-" modules are looked up by their mac).
 */
class ScanDevice2Activity : BaseActivity() {
    private val scanCallback = DLBtScanCallback(object : DLBtScanCallback.ScanListener {
        override fun originalDevice(device: BluetoothDevice) {}

        override fun transDevice(bean: DLDeviceBean) {
            EventBus.getDefault().post(BTDeviceAddEvent(bean.model, bean.iid, BluetoothUtil.isSupportBlueTooth(bean.model)))
        }
    }, null)

    override fun getLayoutId() = R.layout.activity_scan_device2

    override fun initUI() {
        setTitleCenter(getString(R.string.add_device_title))
        if (supportFragmentManager.findFragmentById(R.id.flContent) == null)
            supportFragmentManager.beginTransaction().add(R.id.flContent, DeviceCategoryFragment()).commitNow()
        ConfigNetworkWebActivity.macSet.clear()
    }

    /** Scans while shown, once the category fragment listens; a device is reported once per visit of this screen. */
    override fun onStart() {
        super.onStart()
        BluetoothUtil.startScanBluetooth(scanCallback)
    }

    override fun onStop() {
        BluetoothUtil.stopScanBluetooth(scanCallback)
        super.onStop()
    }

    /** Adding needs a login or the home's SA network. */
    fun showAlertDialog() {
        val dialog = TipDialog.getInstance(getString(R.string.app_add_hint1), getString(R.string.add_device_need_login), "", getString(R.string.add_device_got_it))
        dialog.setOperateListener(object : TipDialog.OnOperateListener {
            override fun onClickLeft() = dialog.dismiss()
            override fun onClickRight() = dialog.dismiss()
        })
        dialog.show(this)
    }
}
