/*
 * Holds an optional user name that is read through getUserName and stays null when built with the
 * no-argument constructor.
 */
package com.alnofen.zhiting.event

/**
 * 忘记密码
 */
class ForgetPwdEvent {
    private var userName: String? = null

    constructor() {}

    constructor(userName: String?) {
        this.userName = userName
    }

    fun getUserName(): String? {
        return userName
    }
}
