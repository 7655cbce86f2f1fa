/*
 * Mutable do-not-disturb settings holder; every argument has a default, so a no-argument instance
 * works.
 */
package com.alnofen.zhiting.entity.mine

class UnDisturbSettingBean(
    var state: Boolean = false,
    var is_all_device: Boolean = false,
    var effect_start: Long = 0L,
    var effect_end: Long = 0L,
    var repeat_type: Int = 0,
    var repeat_date: String? = null
)
