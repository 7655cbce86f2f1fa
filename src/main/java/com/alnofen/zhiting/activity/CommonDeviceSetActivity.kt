/*
 * Lets the user choose which of the home's devices are common ones. The sticky
 * CommonDeviceDataEvent supplies all devices and the current common ones. selected holds their ids
 * in the order chosen, and the adapter reads it to draw each tick. Saving sends selected to the
 * presenter as a JSON body; on success it posts RefreshHomeEvent and closes the screen.
 */
package com.alnofen.zhiting.activity

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alnofen.zhiting.R
import com.alnofen.zhiting.activity.contract.DevicesSortContract
import com.alnofen.zhiting.activity.presenter.DevicesSortPresenter
import com.alnofen.zhiting.entity.home.DeviceMultipleBean
import com.alnofen.zhiting.event.CommonDeviceDataEvent
import com.alnofen.zhiting.event.RefreshHomeEvent
import com.app.main.framework.baseutil.toast.ToastUtil
import com.app.main.framework.baseview.MVPBaseActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Chooses the home's common devices among all its devices (sticky CommonDeviceDataEvent) and saves the choice, in the order chosen.
 */
class CommonDeviceSetActivity : MVPBaseActivity<DevicesSortContract.View, DevicesSortPresenter>(), DevicesSortContract.View {
    /**
     * Order matters: an id that is removed and tapped again moves to the end, so the saved order
     * is the order of the last taps.
     */
    private val selected = mutableListOf<Int>()
    private val adapter = object : BaseQuickAdapter<DeviceMultipleBean, BaseViewHolder>(R.layout.item_common_device_set) {
        override fun convert(helper: BaseViewHolder, item: DeviceMultipleBean) {
            helper.setText(R.id.tvName, item.name)
            helper.getView<View>(R.id.ivSel).isSelected = item.id in selected
        }
    }

    override fun getLayoutId() = R.layout.activity_common_device_set

    override fun bindEventBus() = true

    override fun initUI() {
        setTitleCenter(getString(R.string.add_device_common_title))
        setTitleRightText(getString(R.string.add_device_save))
        getRightTitleText()?.setOnClickListener {
            showLoadingView()
            // Kotlin prints a list as [a, b], so selected [5, 3] gives {"device_ids":[5, 3]}, a
            // JSON array. An empty selection sends [].
            mPresenter?.sorCommon("{\"device_ids\":${selected}}")
        }
        val rv = findViewById<RecyclerView>(R.id.rvDevice)
        rv.layoutManager = LinearLayoutManager(this)
        rv.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            val id = adapter.getItem(position)?.id ?: return@setOnItemClickListener
            // remove returns false when the id was not selected, and the id is then added, so each
            // tap toggles it.
            if (!selected.remove(id)) selected.add(id)
            adapter.notifyItemChanged(position)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onCommonDeviceDataEvent(event: CommonDeviceDataEvent) {
        // Removing the sticky event stops it from being delivered again to a later subscriber.
        EventBus.getDefault().removeStickyEvent(event)
        selected.clear()
        // Items of itemType 2 are left out of both the selection and the list, so they can never
        // be chosen.
        event.devices?.forEach { if (it.itemType != 2) selected.add(it.id) }
        adapter.setNewData(event.allDevices.orEmpty().filter { it.itemType != 2 }.toMutableList())
    }

    override fun sortSuccess() {
        EventBus.getDefault().post(RefreshHomeEvent())
        finish()
    }

    override fun sortFail(code: Int, msg: String?) {
        ToastUtil.show(msg)
    }
}
