package com.alnofen.zhiting.bean

/** One camera function in the "more" popup; isSelect shows it as switched on. */
class CameraOperationBean(var name: String?, var isSelect: Boolean = false)
