package com.alnofen.zhiting.entity.mine

/**
 * The rooms of a home, or the departments of a company.
 */
class LocationListBean(var locations: List<LocationBean>? = null, var departments: List<LocationBean>? = null)
