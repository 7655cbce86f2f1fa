package com.alnofen.zhiting.entity

/**
 * Id of the code sent by email.
 */
class GetEmailCodeResult {
    var captcha_id: String? = null
}
