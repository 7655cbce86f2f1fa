/*
 * Fills the shared search-result row with a found device: the title as the name and its
 * plugin_title in the description line.
 */
package com.alnofen.zhiting.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.alnofen.zhiting.R
import com.alnofen.zhiting.bean.SearchResultBean

class SearchDeviceAdapter : BaseQuickAdapter<SearchResultBean.SearchDevice, BaseViewHolder>(R.layout.item_search_result) {

    override fun convert(helper: BaseViewHolder, item: SearchResultBean.SearchDevice) {
        helper.setText(R.id.tvName, item.title)
            .setText(R.id.tvDesc, item.plugin_title)
    }
}
