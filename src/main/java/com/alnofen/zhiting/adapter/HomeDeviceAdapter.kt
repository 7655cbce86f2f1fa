package com.alnofen.zhiting.adapter

import android.view.View
import com.alnofen.zhiting.R
import com.alnofen.zhiting.entity.home.DeviceMultipleBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * The home's devices as grid tiles or list rows: name, online or on/off state, and the switch (ivSwitch) of an
 * online device with a power attribute. An itemType 2 row is the "add device" entry.
 */
class HomeDeviceAdapter(data: MutableList<DeviceMultipleBean>?, isLinear: Boolean) :
    BaseQuickAdapter<DeviceMultipleBean, BaseViewHolder>(if (isLinear) R.layout.item_home_device_list else R.layout.item_home_device_grid, data) {
    /** Shows every device as online until its real state arrives. */
    private var hideOffline = false

    fun setHideOffline(hideOffline: Boolean) {
        this.hideOffline = hideOffline
    }

    override fun convert(helper: BaseViewHolder, item: DeviceMultipleBean) {
        val power = item.attributes?.`val`
        val on = power == "on" || power == 1.0
        val online = item.isOnline || hideOffline
        val status = when {
            item.itemType == 2 -> null
            !online -> mContext.getString(R.string.home_offline)
            power == null -> null
            else -> mContext.getString(if (on) R.string.home_on else R.string.home_off)
        }
        helper.setText(R.id.tvName, if (item.itemType == 2) mContext.getString(R.string.home_add_device_item) else item.name)
            .setText(R.id.tvStatus, status)
            .setGone(R.id.ivSwitch, item.itemType == 1 && online && power != null)
            .addOnClickListener(R.id.ivSwitch)
        helper.getView<View>(R.id.ivSwitch).isSelected = on
    }
}
