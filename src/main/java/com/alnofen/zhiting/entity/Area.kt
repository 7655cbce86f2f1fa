/*
 * Holds one area record and sorts areas by serial_id, smallest first.
 */
package com.alnofen.zhiting.entity

data class Area(
        var area_type: Long = 0,
        var id: Long = 0,
        var is_bind_sa: Boolean = false,
        var name: String = "",
        var user_phone: String = "",
        var serial_id: Int = 0
) : Comparable<Area> {
    /**
     * Subtracts the serial ids, so an area with serial_id 3 compared with one of 5 gives -2 and
     * sorts ahead of it.
     */
    override fun compareTo(other: Area): Int {
        return this.serial_id - other.serial_id
    }
}
