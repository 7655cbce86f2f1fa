/*
 * Immutable request body carrying a cid and a platform, both non-null strings.
 */
package com.alnofen.zhiting.entity.mine

class BindCidRequestBean(
    val cid: String,
    val platform: String
)
