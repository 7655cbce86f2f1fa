package com.alnofen.zhiting.entity.mine

import java.io.Serializable

/**
 * Implements Serializable, so every field type must stay serializable too, or writing an instance
 * fails.
 */
class TransferCodeCheck : Serializable {
    var sa_id: String? = ""           // 被转移绑定 SA 的 ID
    var sc_user_id: Long? = 0L           // 被转移用户 ID
    var area_id: Long? = 0L              // 家庭区域的 ID
    var area_type: Long? = 0L            // 家庭区域的类型
    var area_name: String? = ""   // 家庭区域的名称
    var is_cloud_sa: Boolean? = false      // 被转移绑定的 SA 是否是云实例
    var target_sa_token: String? = ""      // SA 验证 token
    var salt: String? = ""                // zt listener 使用的密码的随机盐值
    var ssid_hash: String? = ""           // SSID 的32进制的 SHA256 哈希值
    var password_encrypt: String? = ""    // 加密密码（临时 key 加密）
    var recipient: String? = ""           // 邮箱地址
    /**
     * The only non-null field here; it defaults to one attempt.
     */
    var frequency: Int = 1             // 邮件发送的最大尝试次数
}
