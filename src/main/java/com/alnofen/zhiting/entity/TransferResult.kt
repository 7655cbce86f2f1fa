/*
 * Holds a task_id string, empty until it is set.
 */
package com.alnofen.zhiting.entity

data class TransferResult(
    var task_id: String = ""
)
