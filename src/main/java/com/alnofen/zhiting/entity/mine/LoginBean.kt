package com.alnofen.zhiting.entity.mine

/**
 * Reply of login and register.
 */
class LoginBean {
    var user_info: UserInfoBean? = null
}
