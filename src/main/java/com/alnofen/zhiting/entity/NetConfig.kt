/*
 * Holds a MAC, an optional IP and a port, and compares and hashes on all three fields. The hash
 * folds each field in with a multiplier of 31.
 */
package com.alnofen.zhiting.entity

data class NetConfig(
    val mac: String = "",
    val ip: String?,
    val port: Int
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as NetConfig

        if (mac != other.mac) return false
        if (ip != other.ip) return false
        return port == other.port
    }

    override fun hashCode(): Int {
        var result = mac.hashCode()
        // A null ip adds 0 to the hash.
        result = 31 * result + (ip?.hashCode() ?: 0)
        result = 31 * result + port
        return result
    }
}
