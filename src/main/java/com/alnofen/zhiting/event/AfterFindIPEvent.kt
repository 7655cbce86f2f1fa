package com.alnofen.zhiting.event

/**
 * 查找设备后产生的事件
 */
class AfterFindIPEvent
