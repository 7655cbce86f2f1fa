package com.alnofen.zhiting.activity

import android.content.Intent
import com.alnofen.zhiting.R
import com.alnofen.zhiting.dialog.TipDialog
import com.alnofen.zhiting.fragment.DeviceCategoryFragment
import com.app.main.framework.baseview.BaseActivity

/**
 * Adding a device to the home whose local id is the extra "id": the device categories and models to pick from.
 */
class ScanDevice2Activity : BaseActivity() {
    var homeLocalId = -1L

    override fun getLayoutId() = R.layout.activity_scan_device2

    override fun initIntent(intent: Intent?) {
        homeLocalId = intent?.getLongExtra("id", -1L) ?: -1L
    }

    override fun initUI() {
        setTitleCenter(getString(R.string.add_device_title))
        if (supportFragmentManager.findFragmentById(R.id.flContent) == null)
            supportFragmentManager.beginTransaction().add(R.id.flContent, DeviceCategoryFragment()).commitNow()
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
