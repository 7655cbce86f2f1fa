package com.alnofen.zhiting.adapter

import com.alnofen.zhiting.R
import com.alnofen.zhiting.entity.mine.MemberDetailBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * The members of a home: nickname and role.
 */
class HCMemberAdapter : BaseQuickAdapter<MemberDetailBean, BaseViewHolder>(R.layout.item_hc_member) {
    override fun convert(helper: BaseViewHolder, item: MemberDetailBean) {
        helper.setText(R.id.tvNickname, item.nickname).setText(R.id.tvRole, item.role)
    }
}
