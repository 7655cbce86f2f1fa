/*
 * The class body is empty, so instances hold no state and only the type matters.
 */
package com.alnofen.zhiting.event

class FinishWebActEvent {
}
