package com.alnofen.zhiting.tools

import android.os.Looper
import com.alnofen.zhiting.StandIn
import com.alnofen.zhiting.click
import com.alnofen.zhiting.confirm
import com.alnofen.zhiting.idleUntil
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.alnofen.zhiting.R
import com.alnofen.zhiting.activity.FindSAGuideActivity
import com.alnofen.zhiting.activity.MaintainActivity
import com.alnofen.zhiting.dialog.CenterAlertDialog
import com.alnofen.zhiting.entity.mine.UserInfoBean
import com.alnofen.zhiting.utils.HomeUtil
import com.alnofen.zhiting.utils.UserUtils
import com.app.main.framework.baseutil.SpUtil
import com.app.main.framework.config.Constant
import com.app.main.framework.httputil.comfig.HttpConfig
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowToast
import standin.StandInServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MaintainActivityTest {
    @get:Rule val standIn = StandIn()
    private val server get() = standIn.server

    @Before
    fun setUp() {
        // Saves user 2 locally, and the next line marks the current home as user 2's, so the
        // screen acts as that member and not as the seeded owner, user 1.
        UserUtils.saveUser(UserInfoBean().apply { user_id = 2 })
        standIn.useHome().apply { user_id = 2; cloud_user_id = 2 }
        member(2).addProperty("sc_user_id", 2)
        // Adds user 2 to the server's user list, so the token refresh can find that user's
        // nickname.
        server.state.getAsJsonArray("users").add(StandInServer.obj("user_id", 2, "nickname", "Bea"))
    }

    @After
    fun tearDown() { HomeUtil.tokenIsInvalid = false }

    /**
     * `single` throws when no member or more than one member has that id, so a duplicate or
     * missing member fails the test here.
     */
    private fun member(userId: Int): JsonObject = StandInServer.list(server.home(1), "members").single { it.get("user_id").asInt == userId }
    private fun maintain() = server.state.getAsJsonObject("sa_maintain")

    private fun start() = Robolectric.buildActivity(MaintainActivity::class.java).setup().get()

    @Test
    fun refreshesTheTokenThenResetsChangesOwnerAndExits() {
        // Sends a stale token header with the invalid flag set, so the screen must fetch a new
        // token before anything else.
        HttpConfig.addHeader("stale-token")
        HomeUtil.tokenIsInvalid = true
        val activity = start()
        idleUntil("the new token") { !HomeUtil.tokenIsInvalid }
        // The refreshed token is the one the server keeps for user 2 in this home.
        assertEquals("sa-token-home-bea", Constant.CurrentHome.sa_user_token)

        val switch = activity.findViewById<View>(R.id.llSwitch)
        click(switch)
        idleUntil("the reset on") { switch.isSelected }
        assertTrue(maintain().get("is_reset").asBoolean)
        // A reset must reach both the server and the local preference, and exiting later clears
        // both.
        assertTrue(SpUtil.getBoolean("key_sa_reset"))

        click(activity.findViewById(R.id.tvChangeOwner))
        confirm(activity)
        idleUntil("the toast") { ShadowToast.getTextOfLatestToast() == "Owner changed" }
        assertEquals("owner", member(2).get("role").asString)
        // The handover swaps roles: user 2 becomes owner and user 1 becomes a plain member.
        assertEquals("member", member(1).get("role").asString)

        click(activity.findViewById(R.id.tvExit))
        confirm(activity)
        idleUntil("the screen to close") { activity.isFinishing }
        assertFalse(maintain().get("in_maintain").asBoolean)
        assertFalse(SpUtil.getBoolean("key_sa_reset"))
    }

    @Test
    fun lostTokenOffersTheFindGuideAndBackAsksFirst() {
        // Without a stored token for user 2 the refresh cannot succeed, so the screen asks the
        // user to find the SA.
        member(2).remove("sa_user_token")
        HomeUtil.tokenIsInvalid = true
        val activity = start()
        idleUntil("the token prompt") { activity.supportFragmentManager.fragments.any { it is CenterAlertDialog } }
        confirm(activity)
        assertEquals(FindSAGuideActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // Opening the find guide leaves the flag set, because no token was obtained.
        assertTrue(HomeUtil.tokenIsInvalid)

        activity.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        // Back does not close the screen at once; it shows a confirmation, and only confirming it
        // finishes the activity.
        assertFalse(activity.isFinishing)
        confirm(activity)
        assertTrue(activity.isFinishing)
    }
}
