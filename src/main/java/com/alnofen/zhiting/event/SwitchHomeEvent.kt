/*
 * Carries a single home id as a Long and nothing else.
 */
package com.alnofen.zhiting.event

class SwitchHomeEvent(val homeId: Long)
