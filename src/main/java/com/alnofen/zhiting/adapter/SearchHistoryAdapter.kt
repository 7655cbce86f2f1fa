/*
 * Binds saved phone searches and renders them through HTML whenever a highlight prefix is set and
 * matches.
 */
package com.alnofen.zhiting.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.alnofen.zhiting.R
import com.alnofen.zhiting.room.table.PhoneSearchHistory

/** The saved phone searches; the typed text is shown bold where a number starts with it. */
class SearchHistoryAdapter(data: MutableList<PhoneSearchHistory>) : BaseQuickAdapter<PhoneSearchHistory, BaseViewHolder>(R.layout.item_search_history, data) {
    /**
     * Empty by default, which turns the highlight off.
     */
    private var mSearchContent = ""

    /**
     * Does not redraw; rows pick up new content only when the adapter is notified.
     */
    fun setMSearchContent(content: String) {
        mSearchContent = content
    }

    override fun convert(helper: BaseViewHolder, item: PhoneSearchHistory?) {
        val phone = item?.user_phone ?: ""
        // For example, content "138" and phone "13812345678" give <b>138</b>12345678. Empty or
        // non-matching content shows the plain number.
        helper.setText(R.id.tv_phone, if (mSearchContent.isNotEmpty() && phone.startsWith(mSearchContent))
            android.text.Html.fromHtml("<b>$mSearchContent</b>${phone.substring(mSearchContent.length)}", 0) else phone)
    }
}
