/*
 * Holds a nullable list of nullable user ids, null by default.
 */
package com.alnofen.zhiting.entity.mine

class UserIdListResponseBean(var user_id: List<Int?>? = null)
