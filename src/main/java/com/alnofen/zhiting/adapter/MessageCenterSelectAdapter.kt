/*
 * Lists homes for selection and marks the chosen one through the selected state of each name view.
 */
package com.alnofen.zhiting.adapter

import android.widget.TextView

import com.app.main.framework.entity.HomeCompanyBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.alnofen.zhiting.R
import com.alnofen.zhiting.utils.CollectionUtil

class MessageCenterSelectAdapter: BaseQuickAdapter<HomeCompanyBean, BaseViewHolder>(R.layout.item_message_center_select) {

    override fun convert(helper: BaseViewHolder, item: HomeCompanyBean) {
        helper.getView<TextView>(R.id.tvName).run {
            isSelected = item.isSelected
            text = item.name
        }
    }

    /**
     * Returns the index of the first selected home, or 0 when nothing is selected or the list is
     * empty.
     */
    fun getSelectedPosition(): Int {
        if (CollectionUtil.isNotEmpty(data)) {
            data.forEachIndexed { index, homeCompanyBean ->
                if (homeCompanyBean.isSelected) {
                    return index
                }
            }
        }
        return 0
    }
}
