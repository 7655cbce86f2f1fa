package com.alnofen.zhiting.entity.mine

/**
 * The members of a home, from its SA.
 */
class MembersBean(var users: List<MemberDetailBean>? = null)
