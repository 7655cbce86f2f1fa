package com.alnofen.zhiting.entity

/**
 * Body of the email bind, change and unbind request.
 */
class BindEmailRequest {
    var new_email: String? = null
    var email: String? = null
    var captcha: String? = null
    var type: String? = null
    var captcha_id: String? = null
    var captcha_type: String? = null
    var country_code: String? = null
}
