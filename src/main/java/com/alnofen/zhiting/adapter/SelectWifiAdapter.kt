/*
 * Lists remembered Wi-Fi names. Setting selectedPosition redraws all rows so that only that row
 * shows the check mark; -1 shows none.
 */
package com.alnofen.zhiting.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.alnofen.zhiting.R
import com.alnofen.zhiting.entity.WifiBean

/**
 * Remembered Wi-Fi names; the row at selectedPosition carries the check mark.
 */
class SelectWifiAdapter : BaseQuickAdapter<WifiBean, BaseViewHolder>(R.layout.item_select_wifi) {
    var selectedPosition = -1
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun convert(helper: BaseViewHolder, item: WifiBean) {
        helper.setText(R.id.tv_name, item.name)
        // INVISIBLE keeps the mark's space in every row, unlike GONE.
        helper.getView<View>(R.id.iv_select).visibility = if (helper.layoutPosition == selectedPosition) View.VISIBLE else View.INVISIBLE
    }
}
