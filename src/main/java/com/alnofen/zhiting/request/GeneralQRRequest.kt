package com.alnofen.zhiting.request

import com.app.main.framework.httputil.request.Request

class GeneralQRRequest(
    /**
     * 要授权的用户 ID
     */
    var user_id: Int?,
    /**
     * 指明授权哪一个家庭的权限
     */
    var area_id: Long?,
    /**
     * 指明 user_id 删除时的操作人 id
     */
    var sc_user_id: Int?
) : Request()
