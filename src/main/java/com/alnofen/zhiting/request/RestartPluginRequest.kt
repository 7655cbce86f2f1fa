package com.alnofen.zhiting.request

import com.app.main.framework.httputil.request.Request

class RestartPluginRequest(var plugin: String) : Request()
/*
参数名称	参数类型	参数说明
plugin	String	重启插件名称*/
