/*
 * Lists saved Wi-Fi entries, tracks which ones are selected in edit mode, and updates an entry
 * once its name is decrypted. Row clicks go to an optional listener with the position and the
 * item, and that listener decides what a click does.
 */
package com.alnofen.zhiting.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.alnofen.zhiting.R
import com.alnofen.zhiting.entity.ConfigWifiBean

/**
 * Saved Wi-Fi entries of one band: the decrypted name, or a placeholder, and a selection mark in
 * edit mode.
 */
class ConfigWifiListAdapter : BaseQuickAdapter<ConfigWifiBean, BaseViewHolder>(R.layout.item_config_wifi) {
    /**
     * This list is public and matched with the bean's equals, so callers can read the chosen
     * entries. It is emptied whenever edit mode changes.
     */
    val selectList = ArrayList<ConfigWifiBean>()
    private var isEdit = false
    private var onWifiClickListener: OnWifiClickListener? = null

    init {
        setOnItemClickListener { _, _, position -> onWifiClickListener?.onItemClick(position, getItem(position)) }
    }

    override fun convert(helper: BaseViewHolder, item: ConfigWifiBean) {
        helper.setText(R.id.tv_name, if (item.isDecrypt) item.wifiName else mContext.getString(R.string.wifi_not_decrypted))
            .setImageResource(R.id.iv_select, if (selectList.contains(item)) R.drawable.icon_select_ok else R.drawable.icon_select_no)
        helper.getView<View>(R.id.iv_select).visibility = if (isEdit) View.VISIBLE else View.GONE
    }

    fun setOnWifiClickListener(listener: OnWifiClickListener) {
        onWifiClickListener = listener
    }

    fun setEdit(edit: Boolean) {
        isEdit = edit
        selectList.clear()
        notifyDataSetChanged()
    }

    fun toggleSelect(item: ConfigWifiBean?) {
        if (item == null) return
        // remove returns false when the item was absent, so one call selects the item and the next
        // call deselects it.
        if (!selectList.remove(item)) selectList.add(item)
        notifyDataSetChanged()
    }

    fun decryptItem(position: Int, name: String?) {
        // A position with no item is ignored.
        val item = getItem(position) ?: return
        item.wifiName = name
        // The bean is changed in place, so the decrypted name stays with the item through later
        // redraws.
        item.isDecrypt = true
        notifyItemChanged(position)
    }

    interface OnWifiClickListener {
        fun onItemClick(pos: Int, item: ConfigWifiBean?)
    }
}
