/*
 * Lists devices that each have a notification switch, set from the item's permission. A tap on the
 * switch frame asks the registered listener for the opposite value and leaves the item unchanged.
 * setAllCheck writes one permission into every item and redraws the whole list, so it bypasses the
 * listener.
 */
package com.alnofen.zhiting.adapter

import android.widget.Switch
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.alnofen.zhiting.R
import com.alnofen.zhiting.entity.mine.NotificationSettingDeviceBean

class DeviceNotificationAdapter :
    BaseQuickAdapter<NotificationSettingDeviceBean, BaseViewHolder>(R.layout.item_device_switch) {
    private var changeListener: OnSwitchChangeListener? = null

    fun setChangeListener(listener: OnSwitchChangeListener) {
        changeListener = listener
    }

    fun setAllCheck(isChecked: Boolean) {
        // Changes only the local items and calls no listener, so the caller must persist the new
        // state itself.
        data.forEach { it.permission = isChecked }
        notifyDataSetChanged()
    }

    override fun convert(helper: BaseViewHolder, item: NotificationSettingDeviceBean) {
        helper.setText(R.id.tvName, item.name).setText(R.id.tvLocation, item.location)
        helper.getView<Switch>(R.id.switchDevice).isChecked = item.permission
        // The row's switch only answers while the device may be changed.
        helper.getView<android.view.View>(R.id.flSwitch).setOnClickListener {
            // The listener receives the wanted state, not a confirmation. The switch shows the new
            // value only after permission changes and the row is bound again.
            if (item.enable) changeListener?.onDeviceStateChange(item.id, !item.permission)
        }
    }

    interface OnSwitchChangeListener {
        fun onDeviceStateChange(deviceId: Long, isChecked: Boolean)
    }
}
