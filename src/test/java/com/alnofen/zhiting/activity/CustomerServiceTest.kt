/*
 * Checks the customer-service screens against the message server that MessagesEnv runs. The list
 * screen loads page 1, and the test opens the detail screen from the intent a row tap starts. On
 * that screen it checks the contact fields, the product chips and the copied text. The setting
 * screen is driven through edit, member selection, save and the switch, and each result is read
 * from the server's JSON state. A last test pulls up repeatedly and checks which pages were
 * requested and how many rows result.
 */
package com.alnofen.zhiting.activity

import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alnofen.zhiting.R
import com.alnofen.zhiting.click
import com.alnofen.zhiting.idleUntil
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class CustomerServiceTest {
    /**
     * JUnit makes a new instance per test, so each test gets its own environment, and tearDown
     * stops it.
     */
    private val env = MessagesEnv()

    @After
    fun tearDown() = env.stop()

    private fun row(rv: RecyclerView, i: Int): View {
        // A RecyclerView in Robolectric has no children until it is measured and laid out, so it
        // is given a 1080×5000 box first. getChildAt returns null if fewer than i+1 rows fit.
        rv.measure(0, 0); rv.layout(0, 0, 1080, 5000)
        return rv.getChildAt(i)
    }

    @Test
    fun listOpensTheDetailWithItsFieldsAndCopy() {
        val a = Robolectric.buildActivity(CustomerServiceCenterActivity::class.java).setup().get()
        val rv = a.findViewById<RecyclerView>(R.id.rvCustomerServiceCenter)
        // Waits both for the single message row and for the settings icon, which the list screen
        // shows only after loading.
        idleUntil("the list") { rv.adapter!!.itemCount == 1 && a.findViewById<View>(R.id.ivSetting).visibility == View.VISIBLE }
        assertEquals("1", env.server.requests("GET", "/sa/api/customer_service/messages")[0].q("page"))
        row(rv, 0).performClick()
        // Starts the detail from the exact intent the row click launched, so its extras are what
        // the list passed.
        val d = Robolectric.buildActivity(CustomerServiceMessageDetailActivity::class.java, shadowOf(a).nextStartedActivity).setup().get()
        assertEquals("13800000002", d.findViewById<TextView>(R.id.tvContactNumber).text.toString())
        assertEquals("1 Main St", d.findViewById<TextView>(R.id.tvAddress).text.toString())
        assertEquals(2, d.findViewById<com.google.android.flexbox.FlexboxLayout>(R.id.flProducts).childCount)
        d.findViewById<View>(R.id.tvCopy).performClick()
        val clip = (d.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        // The copy button puts the contact name and number, joined by a space, on the clipboard.
        assertEquals("Bea Wang 13800000002", clip.getItemAt(0).text.toString())
    }

    @Test
    fun ownerSavesTheSwitchAndTheChosenMembers() {
        val a = Robolectric.buildActivity(CustomerServiceCenterSettingActivity::class.java).setup().get()
        val rv = a.findViewById<RecyclerView>(R.id.rvUser)
        idleUntil("the members") { rv.adapter!!.itemCount == 2 }
        // tvEdit switches the member list into edit mode, where tapping a row toggles that member.
        click(a.findViewById(R.id.tvEdit))
        row(rv, 1).performClick()
        click(a.findViewById(R.id.tvSave))
        val service = env.server.state.getAsJsonArray("customer_service")[0].asJsonObject
        // Reads the first customer-service entry from the server state; after saving, its user_ids
        // hold two members.
        idleUntil("the saved members") { service.getAsJsonArray("user_ids").size() == 2 }
        a.findViewById<View>(R.id.flSwitch1).performClick()
        idleUntil("the switch off") { service.get("config_value").asString == "0" }
        // After the save, the screen goes back to view mode, which hides cvEdit.
        idleUntil("the view mode") { a.findViewById<View>(R.id.cvEdit).visibility == View.GONE }
    }

    @Test
    fun pullingUpLoadsThePagesUntilAllAreShown() {
        val requests = env.server.state.getAsJsonArray("customer_service")[0].asJsonObject.getAsJsonArray("messages")
        // Copies message 1 under ids 2 to 25, giving 25 messages in all.
        for (i in 2..25) requests.add(requests[0].asJsonObject.deepCopy().apply { addProperty("id", i) })
        val a = Robolectric.buildActivity(CustomerServiceCenterActivity::class.java).setup().get()
        val rv = a.findViewById<RecyclerView>(R.id.rvCustomerServiceCenter)
        val layout = a.findViewById<SmartRefreshLayout>(R.id.refreshLayout)
        // The first page shows 10 rows, so the server returns 10 messages per page.
        idleUntil("the first page") { rv.adapter!!.itemCount == 10 }
        val pages = { env.server.requests("GET", "/sa/api/customer_service/messages").map { it.q("page") } }
        for (page in 2..5) {
            layout.autoLoadMore()
            // Each pull must end, with the layout back to None, after exactly one new request.
            // With 25 messages, pages 1–3 bring 10, 20 and 25 rows, and page 4 is still requested.
            // The fifth pull sends nothing, hence minOf(page, 4).
            idleUntil("the pull's end", 5000, 10) { pages().size == minOf(page, 4) && layout.state == RefreshState.None }
        }
        assertEquals(listOf("1", "2", "3", "4"), pages())
        assertEquals(25, rv.adapter!!.itemCount)
        // No toast may be shown by the last pulls, when no more pages are left.
        assertNull(ShadowToast.getTextOfLatestToast())
    }
}
