/*
 * Robolectric tests of LoginActivity run through the standIn rule: a successful login from the
 * home screen, rejected input, and a second user logging in after the first. Each test fills the
 * form with typeLogin and waits for the asynchronous results. It then checks the home title, the
 * stored cloud user id and the homes DBManager saved. Together they cover the login request, what
 * is stored, and the home screen behind the finished login screen updating itself.
 */
package com.alnofen.zhiting

import android.view.View
import android.widget.TextView
import com.alnofen.zhiting.activity.LoginActivity
import com.alnofen.zhiting.activity.MainActivity
import com.alnofen.zhiting.db.DBManager
import com.alnofen.zhiting.utils.UserUtils
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {
    @get:Rule val standIn = StandIn()

    @Test
    fun loginFromTheHomeScreenBringsTheUsersHomes() {
        val main = standIn.start(MainActivity::class.java)
        // Logged out, tapping the home title opens LoginActivity.
        main.findViewById<View>(R.id.tvMyHome).performClick()
        val login = standIn.startNext(main, LoginActivity::class.java)
        standIn.typeLogin(login, "13800000001", "Passw0rd!")
        // The title changing on main shows that the home screen underneath reacted to the login.
        standIn.waitUntil("the home's name") { main.findViewById<TextView>(R.id.tvMyHome).text.toString() == "My Home" }
        // After a successful login the login screen finishes itself.
        assertTrue(login.isFinishing)
        // 1 is the seeded first user's id.
        assertEquals(1, UserUtils.getCloudUserId())
        // Both of the user's homes are saved, in this order.
        assertEquals(listOf("My Home", "Acme Office"), DBManager.getInstance(main).queryHomeCompanyList().map { it.name })
    }

    @Test
    fun wrongPasswordOrEmptyPhoneStaysOnTheScreen() {
        val login = standIn.start(LoginActivity::class.java)
        standIn.typeLogin(login, "13800000001", "wrong")
        // The wrong password is sent to the server, and the reason in its reply is what the toast
        // shows.
        standIn.waitUntil("the server's message") { ShadowToast.getTextOfLatestToast() == "Wrong phone number or password" }
        // An empty phone is rejected before any request, so both attempts together leave a single
        // login POST.
        standIn.typeLogin(login, "", "Passw0rd!")
        assertEquals("Enter your phone number", ShadowToast.getTextOfLatestToast())
        assertEquals(1, standIn.server.requests("POST", "/api/sessions/login").size)
        assertFalse(login.isFinishing)
        // A failed login leaves no logged-in state behind.
        assertFalse(UserUtils.isLogin())
    }

    @Test
    fun anotherUserLoggingInFromTheHomeScreenSeesOnlyTheirHome() {
        standIn.logIn()
        val main = standIn.start(MainActivity::class.java)
        val title = main.findViewById<TextView>(R.id.tvMyHome)
        standIn.waitUntil("the first user's home") { title.text.toString() == "My Home" }
        val s = standIn.server
        // Adds a second user and a home with id 3 copied from home 1, in which that user is owner
        // with their own SA token, one room named Studio and one device.
        s.state.getAsJsonArray("users").add(JsonParser.parseString("{\"user_id\":2,\"phone\":\"13800000002\",\"password\":\"Bea-Pass1\"}"))
        s.state.getAsJsonArray("homes").add(s.home(1).deepCopy().apply {
            addProperty("id", 3); addProperty("name", "Bea's Flat")
            add("members", JsonParser.parseString("[{\"user_id\":1,\"sc_user_id\":2,\"role\":\"owner\",\"sa_user_token\":\"sa-token-flat-bea\"}]"))
            add("locations", JsonParser.parseString("[{\"id\":1,\"name\":\"Studio\"}]"))
            // Removing index 1 until one device remains keeps only the first, which is then
            // renamed.
            getAsJsonArray("devices").run { while (size() > 1) remove(1); this[0].asJsonObject.addProperty("name", "Flat lamp") }
        })
        // With the SA unreachable, tapping the title leads to login instead of the home's detail
        // screen.
        s.state.getAsJsonObject("sa").addProperty("reachable", false)
        click(title)
        standIn.waitUntil("a screen started") { shadowOf(main).peekNextStartedActivity() != null }
        // Made reachable again so the loads that follow the second login succeed.
        s.state.getAsJsonObject("sa").addProperty("reachable", true)
        standIn.typeLogin(standIn.startNext(main, LoginActivity::class.java), "13800000002", "Bea-Pass1")
        val tabs = main.findViewById<TabLayout>(R.id.tabLayout)
        standIn.waitUntil("the second user's home, rooms and devices") {
            // Title, tabs and rows load separately, so all three are awaited together.
            title.text.toString() == "Bea's Flat" && (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() } == listOf("Common", "All", "Studio")
                && main.homeRows(1).map { it.findViewById<TextView>(R.id.tvName).text.toString() } == listOf("Flat lamp", "Add device")
        }
        // Only the second user's home is stored; the first user's homes are gone rather than
        // merged in.
        assertEquals(listOf("Bea's Flat"), DBManager.getInstance(main).queryHomeCompanyList().map { it.name })
    }
}
