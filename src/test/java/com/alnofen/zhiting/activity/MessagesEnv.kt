package com.alnofen.zhiting.activity

import android.os.Looper
import com.alnofen.zhiting.homeBean
import com.alnofen.zhiting.idleUntil
import com.alnofen.zhiting.entity.mine.UserInfoBean
import com.app.main.framework.config.HttpBaseUrl
import com.alnofen.zhiting.utils.HomeUtil
import com.alnofen.zhiting.utils.UserUtils
import com.alnofen.zhiting.websocket.IWebSocketListener
import com.alnofen.zhiting.websocket.WSocketManager
import com.google.gson.JsonObject
import okhttp3.Response
import okhttp3.WebSocket
import org.robolectric.Shadows.shadowOf
import standin.StandInServer

/** The stand-in, the seeded user logged in and a seeded home current, as the login and home switch leave them. */
class MessagesEnv {
    val server: StandInServer = StandInServer().start()

    init {
        HttpBaseUrl.baseSCUrlApi = server.url() + "/api"
        UserUtils.saveUser(StandInServer.GSON.fromJson(server.state.getAsJsonArray("users")[0], UserInfoBean::class.java))
        useHome(1)
    }

    fun home(id: Long) = server.homeBean(id)

    fun useHome(id: Long) = HomeUtil.changeEnvironment(home(id))

    /** Starts the app's WebSocket to the current home's SA and waits until it is open. */
    fun openWebSocket() {
        var open = false
        WSocketManager.getInstance().addWebSocketListener(object : IWebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) { open = true }
        })
        WSocketManager.getInstance().start()
        idleUntil("the WebSocket open") { open }
    }

    fun message(id: Int): JsonObject = server.state.getAsJsonArray("messages").map { it.asJsonObject }.first { it.get("id").asInt == id }

    /** Idles first, so that the click debounce of the bindings is re-enabled for the next test. */
    fun stop() {
        shadowOf(Looper.getMainLooper()).idle()
        WSocketManager.getInstance().close()
        server.shutdown()
    }
}
