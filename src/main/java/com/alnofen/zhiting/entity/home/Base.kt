package com.alnofen.zhiting.entity.home

/**
 * Every field defaults to 0, so Base() can serve as the empty default in BTDeviceTypeBean2.
 */
data class Base(
    //蓝牙连接类型
    var communicate: Int = 0,
    //通讯方式
    var solution: Int = 0,
    //设备大类
    var type_id: Int = 0,
    //设备子类
    var type_pid: Int = 0
)
