package com.alnofen.zhiting.account

import android.os.Looper
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.app.main.framework.config.Constant
import com.app.main.framework.config.HttpBaseUrl
import com.app.main.framework.entity.HomeCompanyBean
import com.app.main.framework.httputil.comfig.HttpConfig
import com.alnofen.zhiting.config.HttpUrlConfig
import com.alnofen.zhiting.entity.mine.UserInfoBean
import com.alnofen.zhiting.utils.UserUtils
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Before
import org.robolectric.Shadows.shadowOf
import standin.StandInServer

/** Starts the stand-in, points the cloud and SA addresses at it, logs the seeded user in and selects home 1. */
abstract class AccountTestSupport {
    lateinit var server: StandInServer

    @Before
    fun startServer() {
        server = StandInServer().start()
        HttpBaseUrl.baseSCUrlApi = server.url() + "/api"
        HttpUrlConfig.apiSAUrl = server.url() + "/sa/api/"
        HttpConfig.addHeader("sa-token-home-alex")
        HttpConfig.addAreaIdHeader("Area-ID", "1")
        login()
        Constant.CurrentHome = HomeCompanyBean().apply { id = 1; area_id = 1; name = "My Home"; isIs_bind_sa = true }
    }

    @After
    fun stopServer() {
        // runs ButterKnife's pending re-enable of clicks, which a later test would otherwise miss
        shadowOf(Looper.getMainLooper()).idle()
        server.shutdown()
        Constant.CurrentHome = null
        UserUtils.saveUser(null)
    }

    /** Saves the seeded user as logged in, as the stand-in holds it now. */
    fun login() = UserUtils.saveUser(UserInfoBean().apply { user_id = 1; phone = "13800000001"; email = user().get("email").asString })

    fun user(): JsonObject = server.state.getAsJsonArray("users")[0].asJsonObject

    /** The last code the stand-in sent. */
    fun lastCode(): JsonObject = server.state.getAsJsonArray("captchas").last().asJsonObject

    /** The view of a showing dialog fragment of this class. */
    fun <T : View> dialogView(activity: FragmentActivity, tag: String, id: Int): T =
        (activity.supportFragmentManager.findFragmentByTag(tag) as DialogFragment).requireDialog().findViewById(id)
}
