/*
 * Holds one possibly null MembersBean.UserBean and no other state.
 */
package com.alnofen.zhiting.entity.mine

class SelectUserBean(val user: MembersBean.UserBean?)
