/*
 * Accepts debug log calls and discards them, since both bodies are empty.
 */
package com.bralazo.todo.calendarview

object Logr {

    fun d(message: String?) {
    }

    fun d(message: String?, vararg args: Any) {
    }
}
