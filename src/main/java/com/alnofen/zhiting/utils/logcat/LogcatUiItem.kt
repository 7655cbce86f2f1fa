package com.alnofen.zhiting.utils.logcat

/** One logcat line; when it does not parse, parseLineRight is false and content holds the raw line. */
class LogcatUiItem {
    var time: String? = null
    var logLevel: String? = null
    var tag: String? = null
    var content: String? = null
    var parseLineRight = false
}
