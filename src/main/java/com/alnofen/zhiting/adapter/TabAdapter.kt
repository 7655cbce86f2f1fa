/*
 * Shows each tab's name and copies its isSelected flag into the text view's selected state for
 * styling. The adapter sets no click handling of its own.
 */
package com.alnofen.zhiting.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.alnofen.zhiting.R
import com.alnofen.zhiting.entity.TabBean

class TabAdapter : BaseQuickAdapter<TabBean, BaseViewHolder>(R.layout.item_tab) {

    override fun convert(helper: BaseViewHolder, item: TabBean) {
        helper.getView<TextView>(R.id.tvName).run {
            setText(item.name)
            isSelected = item.isSelected
        }
    }
}
