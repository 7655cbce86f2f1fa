/*
 * Request carrying a name and department id; isCommon stays false unless the three-argument
 * constructor sets it.
 */
package com.alnofen.zhiting.request

import com.app.main.framework.httputil.request.Request

class ModifyDeviceDepartmentRequest(var name:String?,var department_id:Int) : Request() {

    // 是否是常用区域
    var isCommon = false

    constructor(name:String?,department_id:Int,is_common:Boolean):this(name,department_id){
        this.isCommon = is_common
    }
}
