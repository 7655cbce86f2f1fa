/*
 * Key-value pair for a customer-service notification setting; either part may be null.
 */
package com.alnofen.zhiting.entity.mine

class CustomerServiceNotificationSettingResponseBean(var config_key: String? = null, var config_value: String? = null)
