/*
 * Holds user_id, zero by default, and four nullable profile strings.
 */
package com.alnofen.zhiting.entity.mine

/**
 * The logged-in cloud user.
 */
class UserInfoBean {
    var user_id: Int = 0
    var phone: String? = null
    var email: String? = null
    var nickname: String? = null
    var avatar_url: String? = null
}
