/*
 * Each second-level category row holds its own three-column grid of device models. Every bind
 * builds a new grid adapter for the category's devices. A tap on a model is passed to the outer
 * listener together with the category's type.
 */
package com.alnofen.zhiting.adapter

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.alnofen.zhiting.R
import com.alnofen.zhiting.entity.home.DeviceTypeBean
import com.alnofen.zhiting.entity.home.DeviceTypeDeviceBean

/**
 * Second-level categories, each with a grid of its device models; a tap on a model goes to the listener.
 */
class DeviceSecondCategoryAdapter : BaseQuickAdapter<DeviceTypeBean, BaseViewHolder>(R.layout.item_device_second_category) {
    private var clickDeviceListener: OnClickDeviceListener? = null

    fun interface OnClickDeviceListener {
        fun onClickDevice(type: String?, bean: DeviceTypeDeviceBean)
    }

    fun setClickDeviceListener(listener: OnClickDeviceListener) {
        clickDeviceListener = listener
    }

    override fun convert(helper: BaseViewHolder, item: DeviceTypeBean) {
        helper.setText(R.id.tvName, item.name)
        val rv = helper.getView<RecyclerView>(R.id.rvDevice)
        // The layout manager and adapter are set again on every bind, because a recycled row may
        // still hold another category's grid.
        rv.layoutManager = GridLayoutManager(mContext, 3)
        rv.adapter = ModelAdapter().apply {
            // A null devices list gives an empty grid. toMutableList makes a new list, so the grid
            // never edits the bean's own list.
            setNewData(item.devices.orEmpty().toMutableList())
            // A null item from getItem drops the tap. The listener is read when the tap happens,
            // so one set after binding still receives it.
            setOnItemClickListener { _, _, position -> getItem(position)?.let { clickDeviceListener?.onClickDevice(item.type, it) } }
        }
    }

    private class ModelAdapter : BaseQuickAdapter<DeviceTypeDeviceBean, BaseViewHolder>(R.layout.item_device_model) {
        override fun convert(helper: BaseViewHolder, item: DeviceTypeDeviceBean) {
            helper.setText(R.id.tvName, item.name)
        }
    }
}
