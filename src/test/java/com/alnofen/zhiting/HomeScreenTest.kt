/*
 * Robolectric tests of the home screen, run with the standIn rule, which provides a server with
 * seeded state and helpers to start activities and wait for conditions. Helpers read a tab's rows
 * as "name:state" strings, find a device's switch on tab 1 and list the tab titles. Most tests log
 * in first and wait until tab 1 shows all three seeded device states. They then check the tabs,
 * switching over the WebSocket, the kept layout mode, pull-to-refresh and where the home title
 * leads. Some tests change the server's state directly so later requests see different data.
 */
package com.alnofen.zhiting

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.alnofen.zhiting.activity.HCDetailActivity
import com.alnofen.zhiting.activity.LoginActivity
import com.alnofen.zhiting.activity.MainActivity
import com.google.android.material.tabs.TabLayout
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.StandInServer.list
import standin.StandInServer.str

@RunWith(RobolectricTestRunner::class)
class HomeScreenTest {
    @get:Rule val standIn = StandIn()

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** "name:state" of each row of a tab. */
    private fun FragmentActivity.rows(pos: Int) = homeRows(pos).map { it.text(R.id.tvName) + ":" + it.text(R.id.tvStatus) }

    /**
     * single fails unless exactly one row on tab 1 has that name, so duplicate names break the
     * lookup.
     */
    private fun FragmentActivity.switchOf(name: String) = homeRows(1).single { it.text(R.id.tvName) == name }.findViewById<View>(R.id.ivSwitch)

    /**
     * Collects every tab's title, from 0 up to tabCount.
     */
    private fun FragmentActivity.tabs() = findViewById<TabLayout>(R.id.tabLayout).let { t -> (0 until t.tabCount).map { t.getTabAt(it)!!.text.toString() } }

    private fun homeAfterLogin(): MainActivity {
        // Logging in before the activity starts makes MainActivity load the user's home instead of
        // the empty one.
        standIn.logIn()
        val main = standIn.start(MainActivity::class.java)
        // containsAll rather than equality, because the tab can also hold rows such as "Add
        // device:". Waiting for all three states keeps assertions from racing the asynchronous
        // loads.
        standIn.waitUntil("the devices' states") { main.rows(1).containsAll(listOf("Ceiling light:On", "Desk plug:Off", "Bedside lamp:Offline")) }
        return main
    }

    @Test
    fun startShowsEmptyHomeThenTheSeededHomeAfterLogin() {
        // Without logIn the screen starts in its logged-out state.
        val fresh = standIn.start(MainActivity::class.java)
        // Before login only the two fixed tabs exist.
        standIn.waitUntil("the empty tabs") { fresh.tabs() == listOf("Common", "All") }
        assertEquals("Log in", fresh.findViewById<TextView>(R.id.tvMyHome).text.toString())
        assertEquals(View.VISIBLE, fresh.homeTab(1).scrollView!!.visibility)
        assertEquals("No devices yet", fresh.homeTab(1).tvTips!!.text.toString())

        val main = homeAfterLogin()
        assertEquals("My Home", main.findViewById<TextView>(R.id.tvMyHome).text.toString())
        assertEquals(listOf("Common", "All", "Living room", "Bedroom"), main.tabs())
        assertEquals(0, main.findViewById<ViewPager>(R.id.vpContent).currentItem) // the seeded common device keeps the Common tab
        // Index 3 is Bedroom, the second room tab. It should hold the plug, the lamp and an "Add
        // device" row whose status text is empty, but not the ceiling light.
        assertTrue(main.rows(3).containsAll(listOf("Desk plug:Off", "Bedside lamp:Offline", "Add device:")))
        assertFalse(main.rows(3).any { it.startsWith("Ceiling light") })
    }

    @Test
    fun switchTogglesOnlineDevicesOverTheWebSocket() {
        val main = homeAfterLogin()
        main.switchOf("Ceiling light").performClick()
        // The row changes only after the server's reply arrives.
        standIn.waitUntil("the light off") { "Ceiling light:Off" in main.rows(1) }
        // Reads the server's own record for light-0001, following instances[0], services[0] and
        // attributes[0]. A value of off proves the click reached the server, not only the UI.
        val power = list(list(list(standIn.server.device("light-0001"), "instances")[0], "services")[0], "attributes")[0]
        assertEquals("off", str(power, "val"))
        // The offline lamp shows no switch.
        assertEquals(View.GONE, main.switchOf("Bedside lamp").visibility)
        // The WebSocket log on /sa/ws must contain no set_attributes message naming the offline
        // lamp's id.
        assertFalse(standIn.server.requests("WS", "/sa/ws").any { it.body.contains("set_attributes") && it.body.contains("light-0002") })
    }

    @Test
    fun layoutModeSurvivesARestart() {
        val main = homeAfterLogin()
        // Tab 1 starts in the grid layout.
        assertTrue(main.homeTab(1).recyclerView!!.layoutManager is GridLayoutManager)
        main.findViewById<View>(R.id.ivLayoutMode).performClick()
        assertFalse(main.homeTab(1).recyclerView!!.layoutManager is GridLayoutManager)
        // A second MainActivity in the same test must still show the list layout, so the choice
        // outlives the first activity.
        val again = standIn.start(MainActivity::class.java)
        // Waiting for four tabs ensures the home has loaded before the layout is checked.
        standIn.waitUntil("the tabs") { again.tabs().size == 4 }
        assertFalse(again.homeTab(1).recyclerView!!.layoutManager is GridLayoutManager)
    }

    @Test
    fun pullToRefreshShowsAddedDevice() {
        val main = homeAfterLogin()
        // A copy of light-0002 with a new iid, name and id 9 makes a distinct device. It exists
        // only on the server, so only a refresh can bring it onto the screen.
        val lamp = standIn.server.device("light-0002").deepCopy().apply { addProperty("iid", "lamp-0003"); addProperty("name", "Hall lamp"); addProperty("id", 9) }
        standIn.server.home(1).getAsJsonArray("devices").add(lamp)
        // autoRefresh starts the pull-to-refresh from code.
        main.findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoRefresh()
        standIn.waitUntil("the new lamp") { main.rows(1).any { it.startsWith("Hall lamp") } }
    }

    @Test
    fun myHomeOpensDetailOrLogin() {
        val main = homeAfterLogin()
        main.findViewById<View>(R.id.tvMyHome).performClick()
        // Waits until the click has started some activity; startNext is then given the class
        // expected.
        standIn.waitUntil("a screen started") { org.robolectric.Shadows.shadowOf(main).peekNextStartedActivity() != null }
        val detail = standIn.startNext(main, HCDetailActivity::class.java)
        standIn.waitUntil("the members and rooms") {
            // Two member rows and a room count of "2", matching the two seeded rooms Living room
            // and Bedroom.
            detail.findViewById<RecyclerView>(R.id.rvMember).childCount == 2 && detail.findViewById<TextView>(R.id.tvRoom).text.toString() == "2"
        }
        assertEquals("My Home", detail.findViewById<TextView>(R.id.tvName).text.toString())

        // With the SA marked unreachable, the same click must lead to LoginActivity instead of the
        // detail screen.
        standIn.server.state.getAsJsonObject("sa").addProperty("reachable", false)
        main.findViewById<View>(R.id.tvMyHome).performClick()
        standIn.waitUntil("a screen started") { org.robolectric.Shadows.shadowOf(main).peekNextStartedActivity() != null }
        standIn.startNext(main, LoginActivity::class.java)
    }
}
