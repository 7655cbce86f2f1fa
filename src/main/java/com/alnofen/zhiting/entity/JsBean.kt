/*
 * A bridge call: func, an optional ParamsBean, and a callbackID that starts empty rather than
 * null.
 */
package com.alnofen.zhiting.entity

class JsBean {
    var func: String? = null
    var params: ParamsBean? = null
    var callbackID: String = ""

    class ParamsBean {
        var title: String? = null
        var show: Boolean? = null
        var user: String? = null
        var uid: String? = null
    }
}
