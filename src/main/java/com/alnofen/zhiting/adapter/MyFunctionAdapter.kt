/*
 * Shows function entries as a name with an icon and passes row clicks to an optional listener.
 */
package com.alnofen.zhiting.adapter

import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.alnofen.zhiting.R
import com.alnofen.zhiting.bean.MyFunctionBean

class MyFunctionAdapter :
    BaseQuickAdapter<MyFunctionBean, BaseViewHolder>(R.layout.item_my_function) {


    override fun convert(helper: BaseViewHolder, item: MyFunctionBean?) {
        val tvName = helper.getView<TextView>(R.id.tvName)
        val ivIcon = helper.getView<ImageView>(R.id.ivIcon)
        tvName.text = item?.name
        // Falls back to icon_mine_value_add_services when the item or its icon is null.
        ivIcon?.setImageResource(item?.icon ?: R.drawable.icon_mine_value_add_services)
        // The listener is read at click time, so a listener set after binding still receives
        // clicks. If no listener is set, a click does nothing.
        helper.itemView.setOnClickListener {
            onMyFunctionClickListener?.onMyFunctionClick(item)
        }
    }

    var onMyFunctionClickListener: OnMyFunctionClickListener? = null
        set(value) {
            field = value
        }

    interface OnMyFunctionClickListener {
        fun onMyFunctionClick(item: MyFunctionBean?)
    }
}
