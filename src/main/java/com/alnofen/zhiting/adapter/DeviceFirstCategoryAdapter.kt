package com.alnofen.zhiting.adapter

/**
 * First-level device categories; the selected one is marked.
 */
class DeviceFirstCategoryAdapter : DeviceCategoryAdapter()
