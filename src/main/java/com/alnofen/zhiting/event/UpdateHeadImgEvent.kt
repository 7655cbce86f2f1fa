package com.alnofen.zhiting.event

/**
 * 更新用户的头像
 */
class UpdateHeadImgEvent
