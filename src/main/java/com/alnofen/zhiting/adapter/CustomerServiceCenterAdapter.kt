/*
 * Renders customer service messages with a title, a subtitle, a formatted creation time and a dot
 * that marks unread ones.
 */
package com.alnofen.zhiting.adapter

import android.view.View
import com.app.main.framework.baseutil.TimeFormatUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.alnofen.zhiting.R
import com.alnofen.zhiting.entity.mine.CustomerServiceMessageBean

class CustomerServiceCenterAdapter :
    BaseQuickAdapter<CustomerServiceMessageBean, BaseViewHolder>(R.layout.item_customer_service_message) {
    override fun convert(helper: BaseViewHolder, item: CustomerServiceMessageBean) {
        helper.setText(R.id.tvTitle, item.title)
            .setText(R.id.tvContent, item.sub_title)
            .setText(R.id.tvTime, TimeFormatUtil.getFormatString(item.create_time * 1000, "yyyy-MM-dd HH:mm"))
        helper.getView<View>(R.id.viewDot).visibility = if (item.read) View.GONE else View.VISIBLE
    }
}
