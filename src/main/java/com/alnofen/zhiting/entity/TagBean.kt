/*
 * Holds a tag name and id, which default to null and 0.
 */
package com.alnofen.zhiting.entity

class TagBean(var name: String? = null, var id: Int = 0)
