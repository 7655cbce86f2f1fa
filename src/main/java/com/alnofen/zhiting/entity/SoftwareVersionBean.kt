package com.alnofen.zhiting.entity

/** The SA's software version and the newest one available. */
class SoftwareVersionBean(var version: String?, var latest_version: String?)
