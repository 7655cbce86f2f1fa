/*
 * Fills each message-center row with the logo, title, content and formatted time. It also adds a
 * read-state dot and a label built from the current home and the message location.
 */
package com.alnofen.zhiting.adapter

import android.view.View
import android.widget.ImageView

import com.app.main.framework.baseutil.TimeFormatUtil
import com.app.main.framework.config.Constant
import com.app.main.framework.imageutil.GlideUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.alnofen.zhiting.R
import com.alnofen.zhiting.entity.mine.MessageCenterBean

class MessageAdapter: BaseQuickAdapter<MessageCenterBean, BaseViewHolder>(R.layout.item_message_center) {
    override fun convert(helper: BaseViewHolder, item: MessageCenterBean) {
        GlideUtil.load(item.logo_url)
            .defaultIcon()
            .into(helper.getView<ImageView>(R.id.ivAvatar))
        // created_time is scaled by 1000 before it is formatted with the year-to-minute pattern.
        val timeString = TimeFormatUtil.getFormatString(item.created_time * 1000, "yyyy-MM-dd HH:mm")
        helper.setText(R.id.tvTitle, item.title)
            .setText(R.id.tvContent, item.content)
            .setText(R.id.tvTime, timeString)
        helper.setGone(R.id.tvType, true)
        val label = item.location
        val home = Constant.CurrentHome?.name
        // The label joins the home name and the location with "｜", so home "A" and location "B"
        // give "A｜B". With one missing, only the other shows; with both missing, the text is
        // empty.
        val sb = StringBuilder()
        home?.let {
            sb.append(home)
        }
        if (label != null && label.isNotEmpty()) {
            if (sb.isNotEmpty()) {
                sb.append("｜")
            }
            sb.append(label)
        }
        helper.setText(R.id.tvType, sb)
        // The dot shows only while the message is unread.
        helper.getView<View>(R.id.viewDot).visibility = if (item.is_read) View.GONE else View.VISIBLE
    }
}
