/*
 * Lists devices with a do-not-disturb switch that is set from isState. A tap on the switch frame
 * of an enabled row reports the opposite state to the listener and leaves the item unchanged.
 * setAllDeviceOpen turns the rows' enabled state on or off together.
 */
package com.alnofen.zhiting.adapter

import android.view.View
import android.widget.Switch
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.alnofen.zhiting.R
import com.alnofen.zhiting.entity.mine.UnDisturbDeviceBean

class UnDisturbDeviceAdapter :
    BaseQuickAdapter<UnDisturbDeviceBean, BaseViewHolder>(R.layout.item_device_switch) {
    private var changeListener: OnSwitchChangeListener? = null

    fun setChangeListener(listener: OnSwitchChangeListener) {
        changeListener = listener
    }

    /**
     * With all devices undisturbed the rows can't be changed one by one.
     */
    fun setAllDeviceOpen(isAllDevice: Boolean) {
        // isEnable becomes the opposite of the flag. For example, true disables and dims every
        // row.
        data.forEach { it.isEnable = !isAllDevice }
        notifyDataSetChanged()
    }

    override fun convert(helper: BaseViewHolder, item: UnDisturbDeviceBean) {
        helper.setText(R.id.tvName, item.name).setText(R.id.tvLocation, item.location)
        helper.getView<Switch>(R.id.switchDevice).isChecked = item.isState
        // Disabled rows are dimmed but still receive taps, which the click handler below ignores.
        helper.getView<View>(R.id.flSwitch).alpha = if (item.isEnable) 1f else 0.5f
        helper.getView<View>(R.id.flSwitch).setOnClickListener {
            // The item is not flipped here. The row shows the new state once isState changes and
            // the row is bound again.
            if (item.isEnable) changeListener?.onDeviceStateChange(item.id, !item.isState)
        }
    }

    interface OnSwitchChangeListener {
        fun onDeviceStateChange(deviceId: Long, isChecked: Boolean)
    }
}
