/*
 * Wraps a list of Area values, empty by default.
 */
package com.alnofen.zhiting.entity

data class SearchAreasResp(
    var area_list: ArrayList<Area> = arrayListOf(),
)
