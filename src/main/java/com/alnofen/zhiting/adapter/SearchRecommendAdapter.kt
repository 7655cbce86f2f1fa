/*
 * Binds each home or company of the searched recipient to a row with its name and kind.
 */
package com.alnofen.zhiting.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.alnofen.zhiting.R
import com.alnofen.zhiting.entity.Area

/** The homes and companies of the searched recipient. */
class SearchRecommendAdapter : BaseQuickAdapter<Area, BaseViewHolder>(R.layout.item_search_recommend) {
    override fun convert(helper: BaseViewHolder, item: Area?) {
        helper.setText(R.id.tv_name, item?.name)
        // area_type 2 shows the company label. Any other value, or a null item, shows the home
        // label.
        helper.setText(R.id.tv_type, if (item?.area_type == 2L) R.string.transfer_company else R.string.transfer_home)
    }
}
