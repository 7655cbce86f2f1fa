/*
 * Binds a plugin's supported device into the shared search-result row, with the name as the title
 * and the model as the description.
 */
package com.alnofen.zhiting.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.alnofen.zhiting.R
import com.alnofen.zhiting.entity.mine.PluginsBean

open class SupportedDeviceAdapter : BaseQuickAdapter<PluginsBean.SupportDeviceBean, BaseViewHolder>(R.layout.item_search_result) {

    override fun convert(helper: BaseViewHolder, item: PluginsBean.SupportDeviceBean) {
        helper.setText(R.id.tvName, item.name)
            .setText(R.id.tvDesc, item.model)
    }
}
