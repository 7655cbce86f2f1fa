/*
 * Keeps one selected position. A tap stores the position in currentSelect, whose setter redraws
 * every row, and then passes the position and item to the listener. Each row compares its layout
 * position with currentSelect, so -1 means nothing is selected.
 */
package com.alnofen.zhiting.adapter

import com.app.main.framework.entity.HomeCompanyBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.alnofen.zhiting.R

/** A single-choice list of homes or companies. */
class SelectHomeAdapter : BaseQuickAdapter<HomeCompanyBean, BaseViewHolder>(R.layout.item_select_home) {
    var onItemSelectListener: OnItemSelectListener? = null

    var currentSelect = -1
        set(value) {
            field = value
            // A full redraw is needed because both the old and the new selected row change.
            notifyDataSetChanged()
        }

    init {
        setOnItemClickListener { _, _, position ->
            currentSelect = position
            // getItem can return null for a position outside the data, hence the nullable home.
            onItemSelectListener?.onItemSelect(position, getItem(position))
        }
    }

    override fun convert(helper: BaseViewHolder, item: HomeCompanyBean?) {
        helper.setText(R.id.tv_name, item?.name)
        helper.getView<android.view.View>(R.id.iv_select).isSelected = helper.layoutPosition == currentSelect
    }

    interface OnItemSelectListener {
        fun onItemSelect(position: Int, home: HomeCompanyBean?)
    }
}
