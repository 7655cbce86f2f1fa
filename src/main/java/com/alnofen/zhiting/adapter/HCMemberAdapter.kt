/*
 * Fills one row per home member directly from the user bean. Nickname and role are shown as given,
 * and the adapter adds no click handling of its own.
 */
package com.alnofen.zhiting.adapter

import com.alnofen.zhiting.R
import com.alnofen.zhiting.entity.mine.MembersBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * The members of a home: nickname and role.
 */
class HCMemberAdapter : BaseQuickAdapter<MembersBean.UserBean, BaseViewHolder>(R.layout.item_hc_member) {
    override fun convert(helper: BaseViewHolder, item: MembersBean.UserBean) {
        helper.setText(R.id.tvNickname, item.nickname).setText(R.id.tvRole, item.role)
    }
}
