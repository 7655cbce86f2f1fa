package com.alnofen.zhiting.bean

class DeviceDetailBean
