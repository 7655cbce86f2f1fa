/*
 * Drives MessageCenterActivity and its tab fragments against the message server of MessagesEnv.
 * Tabs are found by their MessageCenterTabBean type: 0 all, 1 alarms and reminders, 2 home and
 * company. Their lists are read from each MessageAdapter's data or from laid-out rows. The tests
 * cover newest-first paging by last id, marking all read, opening a detail, a pushed message
 * landing at the top of an empty tab, and switching home through the popup list.
 */
package com.alnofen.zhiting.activity

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alnofen.zhiting.R
import com.alnofen.zhiting.click
import com.alnofen.zhiting.idleUntil
import com.alnofen.zhiting.adapter.MessageAdapter
import com.alnofen.zhiting.db.DBManager
import com.alnofen.zhiting.entity.mine.MessageCenterTabBean
import com.alnofen.zhiting.fragment.MessageCenterItemFragment
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.MessageRoutes

@RunWith(RobolectricTestRunner::class)
class MessageCenterTest {
    private val env = MessagesEnv()

    @After
    fun tearDown() = env.stop()

    private fun start(index: Int): MessageCenterActivity =
        Robolectric.buildActivity(MessageCenterActivity::class.java, Intent().putExtra("key_index", index)).setup().get()

    /** The page of tab type [type] (0 all, 1 alarms/reminders, 2 home/company). */
    private fun fragment(a: MessageCenterActivity, type: Int): MessageCenterItemFragment =
        a.supportFragmentManager.fragments.filterIsInstance<MessageCenterItemFragment>()
            .first { f -> (f.requireArguments().getSerializable("key_title") as MessageCenterTabBean).type == type }

    /**
     * The index argument is used as a tab type, which fragment() matches against.
     */
    private fun rvOf(a: MessageCenterActivity, index: Int): RecyclerView = fragment(a, index).requireView().findViewById(R.id.recyclerView)

    private fun titlesOf(a: MessageCenterActivity, index: Int): List<String> {
        val adapter = rvOf(a, index).adapter as MessageAdapter
        // A message with no title counts as an empty string.
        return adapter.data.map { m -> m.title ?: "" }
    }

    /** Lays the list out and returns its rows. */
    private fun rows(rv: RecyclerView): List<View> {
        rv.measure(0, 0)
        // A 10000-pixel-high box lets every loaded row be laid out, so none is left out of the
        // returned list.
        rv.layout(0, 0, 1080, 10000)
        return (0 until rv.childCount).map { i -> rv.getChildAt(i) }
    }

    @Test
    fun tabsListTheirMessagesNewestFirstAndPageByLastId() {
        // Adds 11 reminders of type 1, ids 10 to 20, to the three messages already there.
        for (i in 10..20) env.server.state.getAsJsonArray("messages").add(JsonParser.parseString(
            """{"id":$i,"home_id":1,"type":1,"sub_type":7,"title":"Reminder $i","content":"c","created_time":1700001000}"""))
        val a = start(1)
        // Tabs 0 and 1 each show a first page of 10 rows, while tab 2 holds only the one home
        // message.
        idleUntil("the three tabs") { titlesOf(a, 1).size == 10 && titlesOf(a, 0).size == 10 && titlesOf(a, 2).size == 1 }
        val newest: List<String> = (20 downTo 11).map { i -> "Reminder $i" }
        assertEquals(newest, titlesOf(a, 0))
        assertEquals(newest, titlesOf(a, 1))
        assertEquals(listOf("Member joined"), titlesOf(a, 2))
        val f = fragment(a, 1)
        // Calls the fragment's load-more handler directly instead of pulling the list.
        f.onLoadMore(f.refreshLayout!!)
        idleUntil("the next page") { titlesOf(a, 1).size == 13 }
        // The next page continues after id 11: Reminder 10, then the two older type-1 messages.
        assertEquals(listOf("Reminder 10", "Device reminder", "Device alarm"), titlesOf(a, 1).drop(10))
        // The page request sends the id of the last row shown as last_id.
        assertEquals("11", env.server.requests("GET", "/sa/api/messages").last().q("last_id"))
    }

    @Test
    fun allReadMarksEveryMessageReadOnTheServerAndInTheList() {
        val a = start(0)
        idleUntil("the messages") { titlesOf(a, 0).size == 3 }
        a.findViewById<View>(R.id.tvAllRead).performClick()
        // All-read updates the server; message 2 is checked once message 1 shows as read.
        idleUntil("message 1 read") { env.message(1).get("is_read").asBoolean }
        assertTrue(env.message(2).get("is_read").asBoolean)
        // Read messages lose their unread dot in every laid-out row of the all tab.
        idleUntil("the dots gone") { rows(rvOf(a, 0)).all { r -> r.findViewById<View>(R.id.viewDot).visibility == View.GONE } }
    }

    @Test
    fun tappingAMessageOpensItsDetailAndMarksItRead() {
        val a = start(0)
        idleUntil("the messages") { titlesOf(a, 0).size == 3 }
        // Row 1 of the all tab holds message id 2.
        rows(rvOf(a, 0))[1].performClick()
        val next: Intent = shadowOf(a).nextStartedActivity
        assertEquals(MessageCenterMessageDetailActivity::class.java.name, next.component!!.className)
        assertEquals(2, next.getIntExtra("id", 0))
        // The dot disappears as soon as the row is tapped, before the detail screen opens.
        assertEquals(View.GONE, rows(rvOf(a, 0))[1].findViewById<View>(R.id.viewDot).visibility)
        // The server marks the message read only once the detail screen is set up.
        Robolectric.buildActivity(MessageCenterMessageDetailActivity::class.java, next).setup()
        idleUntil("message 2 read") { env.message(2).get("is_read").asBoolean }
    }

    @Test
    fun aPushedMessageAppearsAtTheTopAlsoOfAnEmptyList() {
        env.useHome(2)
        // The websocket is opened before the activity starts, so pushes reach its lists.
        env.openWebSocket()
        val a = start(1)
        // Each tab sends its own first request, three in all. Home 2 starts with messages in tabs
        // 0 and 2 only.
        idleUntil("the lists") { env.server.requests("GET", "/sa/api/messages").size == 3 && titlesOf(a, 0).isNotEmpty() && titlesOf(a, 2).isNotEmpty() }
        assertEquals(0, titlesOf(a, 1).size)
        MessageRoutes.addMessage(env.server, JsonParser.parseString(
            """{"id":30,"home_id":2,"type":1,"sub_type":1,"title":"Smoke alarm","content":"c","created_time":1700002000}""").asJsonObject)
        // each tab's list takes the pushed message on its own
        idleUntil("the pushed message") { titlesOf(a, 1).size == 1 && titlesOf(a, 0).firstOrNull() == "Smoke alarm" }
        // The pushed message is type 1, so tab 2 does not take it and keeps its one message.
        assertEquals(listOf("Device added"), titlesOf(a, 2))
        val title: TextView = rows(rvOf(a, 1))[0].findViewById(R.id.tvTitle)
        assertEquals("Smoke alarm", title.text.toString())
    }

    @Test
    fun switchingHomeListsTheOtherHomesMessages() {
        // Both homes must be in the local database for the home picker to list them.
        listOf(1L, 2L).forEach { id -> DBManager.getInstance(RuntimeEnvironment.getApplication()).insertCloudHomeCompany(env.home(id)) }
        val a = start(0)
        idleUntil("the messages") { titlesOf(a, 0).size == 3 }
        click(a.findViewById(R.id.llMyHome))
        // Tapping llMyHome opens a popup window whose rvHome list holds the homes.
        val homes: RecyclerView = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById(R.id.rvHome)
        click(rows(homes)[1])
        // Picking the second home reloads the tabs with home 2's messages.
        idleUntil("the other home's messages") { titlesOf(a, 0) == listOf("Device added") && titlesOf(a, 2) == listOf("Device added") }
        assertEquals(0, titlesOf(a, 1).size)
        // The header shows the chosen home's name.
        assertEquals("Acme Office", a.findViewById<TextView>(R.id.tvMyHome).text.toString())
    }
}
