/*
 * Request body carrying the new config_value for a customer-service notification setting.
 */
package com.alnofen.zhiting.entity.mine

class CustomerServiceNotificationSettingRequestBean(var config_value: String)
