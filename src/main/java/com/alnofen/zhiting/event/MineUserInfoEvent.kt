package com.alnofen.zhiting.event

/**
 * The user shown on the "mine" page changed (login, logout, profile edit).
 */
class MineUserInfoEvent(var isRefresh: Boolean)
