/*
 * Binds each device category to a row that shows its name. The row's name view takes the item's
 * isSelected flag as its selected state, which lets the layout style the chosen category.
 */
package com.alnofen.zhiting.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.alnofen.zhiting.R
import com.alnofen.zhiting.entity.home.DeviceTypeBean

/**
 * Device categories, the selected one marked.
 */
open class DeviceCategoryAdapter : BaseQuickAdapter<DeviceTypeBean, BaseViewHolder>(R.layout.item_device_category) {
    override fun convert(helper: BaseViewHolder, item: DeviceTypeBean) {
        helper.setText(R.id.tvName, item.name)
        // The selected state is reapplied on every bind, so a recycled row never keeps another
        // category's mark.
        helper.getView<android.view.View>(R.id.tvName).isSelected = item.isSelected
    }
}
