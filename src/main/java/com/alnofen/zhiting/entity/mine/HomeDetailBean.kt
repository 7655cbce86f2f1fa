package com.alnofen.zhiting.entity.mine

/**
 * A home's detail from its SA.
 */
class HomeDetailBean(var name: String? = null, var area_type: Int = 0, var location_count: Int = 0, var department_count: Int = 0)
