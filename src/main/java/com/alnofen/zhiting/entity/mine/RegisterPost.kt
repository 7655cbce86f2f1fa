package com.alnofen.zhiting.entity.mine

/**
 * Body of a cloud login with phone and password.
 */
class RegisterPost(var phone: String?, var password: String?) {
    var country_code: String? = null
}
