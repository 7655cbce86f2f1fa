/*
 * Holds daily and monthly sent counts beside their quota limits, plus an is_receive flag.
 */
package com.alnofen.zhiting.bean

data class ValueAddServicesInfoBean(
    val day_sent: Int,
    val month_sent: Int,
    val limit_quota_day: Int,
    val limit_quota_month: Int,
    val is_receive: Boolean
)
