package com.alnofen.zhiting.utils.diffutil

import com.alnofen.zhiting.entity.home.DeviceMultipleBean
import com.chad.library.adapter.base.diff.BaseQuickDiffCallback

/**
 * Rows are the same device by item type and iid; a changed name, online state or switch value redraws them.
 */
class DeviceDiffCallback(newList: List<DeviceMultipleBean>?) : BaseQuickDiffCallback<DeviceMultipleBean>(newList) {
    override fun areItemsTheSame(oldItem: DeviceMultipleBean, newItem: DeviceMultipleBean) =
        oldItem.itemType == newItem.itemType && oldItem.iid == newItem.iid

    override fun areContentsTheSame(oldItem: DeviceMultipleBean, newItem: DeviceMultipleBean) =
        oldItem.name == newItem.name && oldItem.isOnline == newItem.isOnline && oldItem.attributes?.`val` == newItem.attributes?.`val`
}
