package com.alnofen.zhiting.entity.home

class RoomDeviceListBean
