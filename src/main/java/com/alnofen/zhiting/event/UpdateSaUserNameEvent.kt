package com.alnofen.zhiting.event

/**
 * 修改用户的昵称
 */
class UpdateSaUserNameEvent
