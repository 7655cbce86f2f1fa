package com.alnofen.zhiting.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.alnofen.zhiting.R
import com.alnofen.zhiting.bean.MemberInfo

/**
 * A member can be chosen only when reachable by the message type: bound to the cloud (except for
 * app messages), with a phone for SMS (1) and an email for email (2).
 */
class SceneSelectMemberAdapter : BaseQuickAdapter<MemberInfo, BaseViewHolder>(R.layout.item_select_member) {
    val canSelectedMembersCount: Int get() = data.count { canSelect(it) }

    fun getSelectedMembersId(): ArrayList<Int> = ArrayList(data.filter { it.selected }.map { it.user_id })

    private fun canSelect(m: MemberInfo): Boolean = when {
        m.message_type != 3 && !m.is_bind -> false
        m.message_type == 1 -> !m.phone.isNullOrEmpty()
        m.message_type == 2 -> !m.email.isNullOrEmpty()
        else -> true
    }

    override fun convert(helper: BaseViewHolder, item: MemberInfo) {
        val tip = when {
            item.message_type != 3 && !item.is_bind -> "Not bound to the cloud"
            item.message_type == 1 && item.phone.isNullOrEmpty() -> "No phone number"
            item.message_type == 2 && item.email.isNullOrEmpty() -> "No email"
            else -> ""
        }
        helper.setText(R.id.tvName, item.nickname).setText(R.id.tvTips, tip)
        helper.getView<View>(R.id.ivSel).isSelected = item.selected
        helper.getView<View>(R.id.viewContent).isEnabled = canSelect(item)
        helper.getView<View>(R.id.viewContent).alpha = if (canSelect(item)) 1f else 0.5f
    }
}
