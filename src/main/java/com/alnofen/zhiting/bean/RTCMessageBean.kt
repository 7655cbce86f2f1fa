package com.alnofen.zhiting.bean

class RTCMessageBean
