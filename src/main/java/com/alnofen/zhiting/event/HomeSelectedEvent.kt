/*
 * Has no fields, so only its type carries any meaning.
 */
package com.alnofen.zhiting.event

class HomeSelectedEvent
