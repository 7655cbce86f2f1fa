/*
 * Request with a nullable String area_id and an Int app_id for unbinding.
 */
package com.alnofen.zhiting.request

import com.app.main.framework.httputil.request.Request

class UnbindRequest(var area_id: String?, var app_id: Int) : Request()
/*
设备绑定取消引导的 请求参数
*/
