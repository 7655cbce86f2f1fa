/*
 * Binds each entry's title and answer into its row. A null item passes null to both text views
 * through the safe calls.
 */
package com.alnofen.zhiting.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.alnofen.zhiting.R
import com.alnofen.zhiting.entity.QABean

/**
 * One question with its answer per row.
 */
class QAAdapter : BaseQuickAdapter<QABean, BaseViewHolder>(R.layout.item_qa) {
    override fun convert(helper: BaseViewHolder, item: QABean?) {
        helper.setText(R.id.tvTitle, item?.title)
        helper.setText(R.id.tvContent, item?.answer)
    }
}
