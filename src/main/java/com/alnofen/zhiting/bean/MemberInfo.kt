/*
 * Describes one member; only selected is mutable and starts false, while phone, email and nickname
 * may be null.
 */
package com.alnofen.zhiting.bean

class MemberInfo(
        val is_bind:Boolean,
        val message_type:Int,
        val phone:String? = null,
        val email:String? = null,
        val nickname:String? = null,
        val user_id:Int
){
    var selected = false
}
