package com.alnofen.zhiting.entity.mine

/**
 * Body of register and of login by phone (login_type 1: with an SMS code).
 */
class RegisterPost(
    var phone: String?,
    var password: String?
) {
    var country_code: String? = null
    var captcha: String? = null
    var captcha_id: String? = null
    var login_type: Int = 0

    constructor(country_code: String?, phone: String?, password: String?, captcha: String?, captcha_id: String?) : this(phone, password) {
        this.country_code = country_code
        this.captcha = captcha
        this.captcha_id = captcha_id
    }
}
