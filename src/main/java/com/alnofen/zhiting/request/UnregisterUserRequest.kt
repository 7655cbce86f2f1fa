/*
 * Request carrying a captcha value and its captcha_id; both may be null.
 */
package com.alnofen.zhiting.request

import com.app.main.framework.httputil.request.Request

class UnregisterUserRequest(var captcha: String?, var captcha_id: String?) : Request()
