/*
 * Wraps a list of Level1Data devices, empty by default.
 */
package com.alnofen.zhiting.entity

data class TransferOutData(
    var devices: List<Level1Data> = arrayListOf()
)
