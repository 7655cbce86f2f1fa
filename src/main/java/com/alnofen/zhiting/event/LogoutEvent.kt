package com.alnofen.zhiting.event

/**
 * 退出登录
 */
class LogoutEvent
