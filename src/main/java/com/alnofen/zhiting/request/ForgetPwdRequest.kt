/*
 * Request carrying a phone with its country_code, the new_password, and a captcha with its
 * captcha_id.
 */
package com.alnofen.zhiting.request

import com.app.main.framework.httputil.request.Request

class ForgetPwdRequest(
    var country_code: String?,
    var phone: String?,
    var new_password: String?,
    var captcha: String?,
    var captcha_id: String?
) : Request()
