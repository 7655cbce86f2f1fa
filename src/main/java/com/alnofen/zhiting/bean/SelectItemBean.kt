/*
 * Holds a nullable list of SelectItemValBean entries; implementing Serializable lets Java
 * serialization carry it.
 */
package com.alnofen.zhiting.bean

import com.alnofen.zhiting.entity.SelectItemValBean

import java.io.Serializable

class SelectItemBean:Serializable {

    var items: List<SelectItemValBean>? = null

}
