/*
 * Shows transfer history groups. Each group has a heading that names the other area, a date and a
 * nested list of devices with their results. A tap on the heading toggles the nested list and
 * stores the state in the item's isExpend, so a rebind restores it. type chooses the outgoing or
 * incoming heading text and applies to rows bound after it is set.
 */
package com.alnofen.zhiting.adapter

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.alnofen.zhiting.R
import com.alnofen.zhiting.entity.DeviceTransferLv1
import com.alnofen.zhiting.entity.DeviceTransferLv2

/**
 * Transfer history: one group per transfer (other area and date), expanded to its devices and their results.
 * type 0 = devices transferred out, 1 = devices received.
 */
class DeviceTransferExpandAdapter : BaseQuickAdapter<DeviceTransferLv1, BaseViewHolder>(R.layout.item_transfer_history) {
    var type = 0

    override fun convert(helper: BaseViewHolder, item: DeviceTransferLv1?) {
        item ?: return
        // type 0 picks the transferred-out wording and any other value the received wording.
        // area_name fills the string's placeholder.
        helper.setText(R.id.tv_area, mContext.getString(if (type == 0) R.string.transfer_log_out else R.string.transfer_log_in, item.area_name))
        helper.setText(R.id.tv_date, item.date)
        val rvDevices: RecyclerView = helper.getView(R.id.rv_devices)
        rvDevices.layoutManager = LinearLayoutManager(mContext)
        rvDevices.adapter = DeviceAdapter(item.devices)
        // Visibility comes from the item on every bind, because a recycled row may have been
        // toggled for another group.
        rvDevices.visibility = if (item.isExpend) View.VISIBLE else View.GONE
        helper.getView<View>(R.id.tv_area).setOnClickListener {
            item.isExpend = !item.isExpend
            // Only this row's view changes, so no adapter notify is needed for the toggle.
            rvDevices.visibility = if (item.isExpend) View.VISIBLE else View.GONE
        }
    }

    private class DeviceAdapter(data: List<DeviceTransferLv2>?) : BaseQuickAdapter<DeviceTransferLv2, BaseViewHolder>(R.layout.item_transfer_history_device, data) {
        override fun convert(helper: BaseViewHolder, item: DeviceTransferLv2?) {
            helper.setText(R.id.tv_name, item?.name)
            helper.setText(R.id.tv_result, item?.result)
        }
    }
}
