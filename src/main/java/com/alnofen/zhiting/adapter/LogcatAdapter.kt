/*
 * Binds parsed log lines into item_logcat rows, showing the time, a level/tag label and the
 * message text. Rows whose line parsed cleanly show all three fields, while other rows show only
 * the content. Text color depends on the log level and, for ordinary levels, on whether the list
 * sits on a transparent background.
 */
package com.alnofen.zhiting.adapter

import android.graphics.Color
import android.widget.TextView

import com.app.main.framework.baseutil.UiUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.alnofen.zhiting.R
import com.alnofen.zhiting.utils.logcat.LogcatUiItem

/**
 * When isTransparent is true, ordinary lines use white text; otherwise they use color_3F4663.
 */
class LogcatAdapter(private val isTransparent: Boolean) :
    BaseQuickAdapter<LogcatUiItem, BaseViewHolder>(R.layout.item_logcat) {
    override fun convert(helper: BaseViewHolder, item: LogcatUiItem?) {
        val txvDateTime = helper.getView<TextView>(R.id.txvDateTime)
        val txvLogLeveTag = helper.getView<TextView>(R.id.txvLogLevelTag)
        val txvContent = helper.getView<TextView>(R.id.txvContent)
        val dateTime = item?.time
        // The label is the level, a slash, then the tag, so level "D" with tag "Http" gives
        // "D/Http".
        val logLevelTag = "${item?.logLevel}/${item?.tag}"
        val content = item?.content
        if (item?.parseLineRight == true) {
            txvDateTime.text = dateTime
            txvLogLeveTag.text = logLevelTag
            txvContent.text = content
        } else {
            // Lines that failed to parse have their time and label cleared, so a recycled row
            // keeps no stale values.
            txvDateTime.text = ""
            txvLogLeveTag.text = ""
            txvContent.text = content
        }
        // Every branch sets the color of all three views, so a reused row never keeps the color
        // from an earlier level.
        when (item?.logLevel) {
            "E" -> {
                txvDateTime.setTextColor(Color.parseColor("#ffff0000"))
                txvLogLeveTag.setTextColor(Color.parseColor("#ffff0000"))
                txvContent.setTextColor(Color.parseColor("#ffff0000"))
            }

            "W" -> {
                txvDateTime.setTextColor(Color.parseColor("#ffff0000"))
                txvLogLeveTag.setTextColor(Color.parseColor("#ffff0000"))
                txvContent.setTextColor(Color.parseColor("#ffff0000"))
            }

            else -> {
                txvDateTime.setTextColor(if (isTransparent) UiUtil.getColor(R.color.white) else UiUtil.getColor(R.color.color_3F4663))
                txvLogLeveTag.setTextColor(if (isTransparent) UiUtil.getColor(R.color.white) else UiUtil.getColor(R.color.color_3F4663))
                txvContent.setTextColor(if (isTransparent) UiUtil.getColor(R.color.white) else UiUtil.getColor(R.color.color_3F4663))
            }
        }
    }
}
