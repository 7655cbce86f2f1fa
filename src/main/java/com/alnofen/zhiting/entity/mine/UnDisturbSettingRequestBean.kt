/*
 * Carries a single mutable boolean state and nothing else.
 */
package com.alnofen.zhiting.entity.mine

class UnDisturbSettingRequestBean(var state: Boolean)
