/*
 * A data class holding one type string, compared by value.
 */
package com.alnofen.zhiting.entity.home

data class Type(val type: String)
