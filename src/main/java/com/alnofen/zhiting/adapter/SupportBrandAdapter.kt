/*
 * Binds a brand row with its plugin count and an action button. The button's text and enabled
 * state follow the item's updating, is_added and is_newest flags. Taps on it reach the adapter's
 * child-click listener.
 */
package com.alnofen.zhiting.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.alnofen.zhiting.R
import com.alnofen.zhiting.entity.mine.BrandsBean

/** A brand row with its plugin count and an add/update button (hidden when hideOperate). */
class SupportBrandAdapter(private val hideOperate: Boolean) : BaseQuickAdapter<BrandsBean, BaseViewHolder>(R.layout.item_support_brand) {

    override fun convert(helper: BaseViewHolder, item: BrandsBean) {
        // done means the brand is both added and newest, so no action remains.
        val done = item.is_added && item.is_newest
        helper.setText(R.id.tvName, item.name)
            .setText(R.id.tvDesc, mContext.getString(R.string.plugin_count, item.plugins?.size ?: 0))
            .setText(R.id.tvUpdate, when {
                // The first matching case wins. For example, an added brand that is not newest and
                // not updating reads as update.
                item.updating -> R.string.plugin_updating
                done -> R.string.plugin_added
                item.is_added -> R.string.plugin_update
                else -> R.string.plugin_add
            })
            .addOnClickListener(R.id.tvUpdate)
        helper.getView<View>(R.id.tvUpdate).run {
            visibility = if (hideOperate) View.GONE else View.VISIBLE
            // A disabled button takes no taps, so only add and update taps reach the child-click
            // listener.
            isEnabled = !item.updating && !done
        }
    }
}
