/*
 * Holds one calendar month's number, year, date and editable display label; toString prints the
 * label, month and year in braces.
 */
package com.bralazo.todo.calendarview

import java.util.Date

/**
 * Represents a Month in the calendar
 */

class MonthDescriptor(val month: Int, val year: Int, val date: Date, var label: String) {

    override fun toString(): String {
        return "MonthDescriptor{" +
                "label='" + label + '\''.toString() +
                ", calendar_month=" + month +
                ", year=" + year +
                '}'.toString()
    }
}
