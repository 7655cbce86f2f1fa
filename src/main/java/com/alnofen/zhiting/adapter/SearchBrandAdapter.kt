/*
 * Shows each search result by its title alone in the shared search-result row. The class is open
 * so other result lists can reuse this binding.
 */
package com.alnofen.zhiting.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.alnofen.zhiting.R
import com.alnofen.zhiting.bean.SearchResultBean

open class SearchBrandAdapter : BaseQuickAdapter<SearchResultBean.SearchResultItem, BaseViewHolder>(R.layout.item_search_result) {

    override fun convert(helper: BaseViewHolder, item: SearchResultBean.SearchResultItem) {
        helper.setText(R.id.tvName, item.title)
    }
}
