package com.alnofen.zhiting.activity

import android.widget.FrameLayout

import butterknife.BindView

import com.app.main.framework.baseview.BaseActivity
import com.google.android.material.tabs.TabLayout
import com.alnofen.zhiting.R
import com.alnofen.zhiting.fragment.TransferItemFragment

/**
 * The transfer history of the current home: a tab for each kind, showing TransferItemFragment of
 * type 0 (transferred out) or 1 (received) in frame_layout_container.
 */
class TransferRecordActivity : BaseActivity() {
    @JvmField
    @BindView(R.id.frame_layout_container)
    var frameLayoutContainer: FrameLayout? = null

    override fun getLayoutId() = R.layout.activity_transfer_record

    override fun initUI() {
        super.initUI()
        setTitleCenter(getString(R.string.transfer_record_title))
        val tabs = findViewById<TabLayout>(R.id.tab_record)
        tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                supportFragmentManager.beginTransaction()
                    .replace(frameLayoutContainer!!.id, TransferItemFragment.getInstance(tab.position)).commit()
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        // The first tab added is selected, which shows its list.
        tabs.addTab(tabs.newTab().setText(R.string.transfer_record_out))
        tabs.addTab(tabs.newTab().setText(R.string.transfer_record_in))
    }
}
