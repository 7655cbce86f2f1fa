package com.alnofen.zhiting.request

import com.app.main.framework.httputil.request.Request

class IsResetRequest(var is_reset: Boolean) : Request()
/*
参数名称	参数类型	参数说明
is_reset	boolean	是否恢复出厂设置*/
