package com.alnofen.zhiting.entity.mine

/**
 * Reply of an SMS code request: the id the code is checked under.
 */
class CaptchaBean(var captcha_id: String = "")
