/*
 * Multi-select list of users that toggles only while enable is true. A tap flips the user's
 * isSelected, redraws that row and tells the listener whether every row is now selected.
 * selectAllItem and setEnable change all rows at once. getUserIds collects the ids of selected
 * users and skips items that have no user.
 */
package com.alnofen.zhiting.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.alnofen.zhiting.R
import com.alnofen.zhiting.entity.mine.SelectUserBean

class SelectUserAdapter : BaseQuickAdapter<SelectUserBean, BaseViewHolder>(R.layout.item_select_user) {
    private var selectedChangeListener: ((Boolean) -> Unit)? = null
    private var enable = false

    init {
        setOnItemClickListener { _, _, position ->
            val user = data[position].user ?: return@setOnItemClickListener
            // Taps are ignored while the list is disabled and for items without a user.
            if (!enable) return@setOnItemClickListener
            user.isSelected = !user.isSelected
            notifyItemChanged(position)
            selectedChangeListener?.invoke(isSelectAllItem())
        }
    }

    fun setSelectedChangeListener(listener: (Boolean) -> Unit) {
        selectedChangeListener = listener
    }

    /**
     * An empty list never counts as all selected. A row with a null user keeps the result false.
     */
    fun isSelectAllItem(): Boolean = data.isNotEmpty() && data.all { it.user?.isSelected == true }

    /**
     * The !! cannot fail, because the filter keeps only items whose user is non-null.
     */
    fun getUserIds(): List<Int>? = data.filter { it.user?.isSelected == true }.map { it.user!!.user_id }

    fun selectAllItem(selected: Boolean) {
        // Items without a user are skipped, and the listener is not called here.
        data.forEach { it.user?.isSelected = selected }
        notifyDataSetChanged()
    }

    fun setEnable(enable: Boolean) {
        this.enable = enable
        notifyDataSetChanged()
    }

    override fun convert(helper: BaseViewHolder, item: SelectUserBean) {
        helper.setText(R.id.tvName, item.user?.nickname)
        helper.getView<android.view.View>(R.id.ivSel).isSelected = item.user?.isSelected == true
        // Disabled rows stay visible but dimmed to half opacity.
        helper.getView<android.view.View>(R.id.ivSel).alpha = if (enable) 1f else 0.5f
    }
}
