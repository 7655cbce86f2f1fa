package com.alnofen.zhiting.entity.mine

/**
 * 插件自动升级设置
 */
data class PluginAutoUpdateSettingBean(
    var enable: Boolean = false, //是否开启插件自动更新 true 开启 false 关闭
    var start_time: Long = 0, //开始时间
    var end_time: Long = 0 //结束时间
)
