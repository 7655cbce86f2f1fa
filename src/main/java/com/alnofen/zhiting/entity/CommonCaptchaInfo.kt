package com.alnofen.zhiting.entity

/**
 * 图形验证码实体
 */
class CommonCaptchaInfo(
    var captcha_base64: String? = null,
    var captcha_id: String? = null
)
