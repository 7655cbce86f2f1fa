/*
 * Wraps three home and member requests in HTTPCaller calls. Each passes the caller's callback
 * straight through, so the response or failure comes back unchanged. The class keeps no state, so
 * any instance serves and the calls can come in any order.
 */
package com.alnofen.zhiting.activity.model

import com.alnofen.zhiting.config.HttpUrlConfig
import com.alnofen.zhiting.entity.mine.HomeDetailBean
import com.alnofen.zhiting.entity.mine.MembersBean
import com.app.main.framework.httputil.HTTPCaller
import com.app.main.framework.httputil.RequestDataCallback

class HCDetailModel {
    fun getDetail(id: Long, callback: RequestDataCallback<HomeDetailBean>) {
        // The id goes into the path, so id 7 asks for "areas/7".
        HTTPCaller.getInstance().get(HomeDetailBean::class.java, HttpUrlConfig.getUrl("areas/$id"), callback)
    }

    fun getMembers(callback: RequestDataCallback<MembersBean>) {
        HTTPCaller.getInstance().get(MembersBean::class.java, HttpUrlConfig.getUrl("members"), callback)
    }

    /** Removes the member from the home; for one's own id, quits it. */
    fun quit(userId: Int, callback: RequestDataCallback<Any>) {
        // The path is the same "members/..." shape a member detail is read from, and the empty
        // string is sent as the DELETE body.
        HTTPCaller.getInstance().delete(Any::class.java, HttpUrlConfig.getUrl("members/$userId"), "", callback)
    }
}
