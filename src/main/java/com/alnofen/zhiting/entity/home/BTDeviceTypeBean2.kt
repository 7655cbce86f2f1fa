package com.alnofen.zhiting.entity.home

//对应的可变参数
data class BTDeviceTypeBean2(
    var base: Base = Base(),
    var light: Light = Light(),
    var model: String = "",
    var name: String = "",
    var pin_list: List<Pin> = listOf(),
    var switch: Switch = Switch()
)
