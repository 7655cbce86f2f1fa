/*
 * Tests the recipient search used to start a transfer: the phone-number lookup, its local search
 * history in Room, and the Wi-Fi prompt that appears before a transfer. Unlike the other suites,
 * it starts its own `StandInServer` and points `HttpBaseUrl.baseSCUrlApi` at it. Search is typed
 * into the field, so the tests move the virtual main-looper clock forward in small steps until the
 * results appear. History is read straight from the database, which shows what was stored whatever
 * the UI displays.
 */
package com.alnofen.zhiting.transfer

import android.content.Context
import com.alnofen.zhiting.idleUntil
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alnofen.zhiting.R
import com.alnofen.zhiting.activity.ConfigWifiActivity
import com.alnofen.zhiting.activity.TransferSearchActivity
import com.alnofen.zhiting.dialog.MyDialog
import com.alnofen.zhiting.entity.mine.UserInfoBean
import com.alnofen.zhiting.room.DBHelper
import com.alnofen.zhiting.utils.UserUtils
import com.app.main.framework.config.HttpBaseUrl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
class TransferTest {
    private lateinit var server: StandInServer
    private val context: Context get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // A fresh server for each test, so request counts and history begin empty.
        server = StandInServer().start()
        HttpBaseUrl.baseSCUrlApi = server.url() + "/api"
        UserUtils.saveUser(UserInfoBean().apply { user_id = 1; phone = "13800000001" })
    }

    @After
    fun tearDown() {
        // Runs pending main-thread work before the server shuts down, so late callbacks still
        // reach a live server.
        shadowOf(Looper.getMainLooper()).idle()
        server.shutdown()
    }

    /**
     * Advances Robolectric's clock by `ms` and runs any tasks that become due, so timed work such
     * as a typing delay can fire.
     */
    private fun idle(ms: Long = 10) = shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(ms))

    /**
     * Lays out the list at a fixed 1080x1920 so its children exist, then reads the text view `id`
     * from each visible row.
     */
    private fun rows(rv: RecyclerView, id: Int): List<String> {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 1920)
        return (0 until rv.childCount).map { rv.getChildAt(it).findViewById<TextView>(id).text.toString() }
    }

    private fun history(): List<String> {
        var phones = listOf<String>()
        // Queries on a separate thread and `join`s before returning; the join makes the thread's
        // write to `phones` visible here.
        Thread { phones = DBHelper.getInstance().getZTDatabase().getPhoneSearchHistoryDao().getAllHistory().map { it.user_phone } }.apply { start(); join() }
        return phones
    }

    @Test
    fun searchListsTheRecipientsHomesKeepsHistoryAndPromptsForWifi() {
        val activity = Robolectric.buildActivity(TransferSearchActivity::class.java).setup().get()
        val search = activity.findViewById<TextView>(R.id.et_search)
        val results = activity.findViewById<RecyclerView>(R.id.rv_search_data)
        search.text = "1390000"
        // 600 ms is enough for any typing delay to pass, yet a seven-digit prefix sends no area
        // request.
        idle(600)
        assertEquals(0, server.requests("GET", "/api/transfer/areas").size)

        search.text = "13900000020"
        idleUntil("the recipient's homes", stepMs = 10) { rows(results, R.id.tv_name).size == 2 }
        // The recipient's two homes arrive in the server's order.
        assertEquals(listOf("Casey Studio", "Casey Home"), rows(results, R.id.tv_name))
        // A search that succeeds also adds the number to history once.
        idleUntil("the history row", stepMs = 10) { history() == listOf("13900000020") }
        activity.findViewById<View>(R.id.tv_search_record).performClick()
        idle()
        // The clear button only opens a confirmation dialog; history stays until the dialog is
        // confirmed.
        assertEquals(listOf("13900000020"), history())
        activity.supportFragmentManager.fragments.filterIsInstance<MyDialog>().single().requireView().findViewById<View>(R.id.tvConfirm).performClick()
        idleUntil("the history cleared", stepMs = 10) { history().isEmpty() }

        search.text = "13900000021"
        idleUntil("Dana's home", stepMs = 10) { rows(results, R.id.tv_name) == listOf("Dana Home") }
        // Choosing Dana Home shows a MyDialog Wi-Fi prompt, and confirming it opens the Wi-Fi
        // config screen.
        results.getChildAt(0).performClick()
        idleUntil("the Wi-Fi prompt", stepMs = 10) { activity.supportFragmentManager.fragments.any { it is MyDialog } }
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<MyDialog>().single()
        dialog.requireView().findViewById<View>(R.id.tvConfirm).performClick()
        assertEquals(ConfigWifiActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun tappingAHistoryEntrySearchesItOnce() {
        val first = Robolectric.buildActivity(TransferSearchActivity::class.java).setup()
        first.get().findViewById<TextView>(R.id.et_search).text = "13900000020"
        idleUntil("the recipient's homes", stepMs = 10) { rows(first.get().findViewById(R.id.rv_search_data), R.id.tv_name).size == 2 }
        idleUntil("the history row", stepMs = 10) { history() == listOf("13900000020") }
        // Destroys the first screen, so only the second one can make requests later.
        first.pause().stop().destroy()
        val searches = { server.requests("GET", "/api/transfer/areas").count { it.q("phone") == "13900000020" } }
        assertEquals(1, searches())

        val activity = Robolectric.buildActivity(TransferSearchActivity::class.java).setup().get()
        val entries = activity.findViewById<RecyclerView>(R.id.rv_searchAjax)
        idleUntil("the history entry", stepMs = 10) { rows(entries, R.id.tv_phone) == listOf("13900000020") }
        entries.getChildAt(0).performClick()
        // Notes the tap time, so the wait below can cover any debounce a text change might start.
        val tapped = SystemClock.uptimeMillis()
        val results = activity.findViewById<RecyclerView>(R.id.rv_search_data)
        idleUntil("the recipient's homes", stepMs = 10) { rows(results, R.id.tv_name).size == 2 }
        // Waits more than 1.5 s past the tap, so a delayed search from the field change would have
        // had time to run.
        idleUntil("well past the typing delay", stepMs = 10) { SystemClock.uptimeMillis() > tapped + 1500 }
        // Two searches in total: one from the first screen and one from the tap, so the tap did
        // not also trigger a second search after the typing delay.
        assertEquals(2, searches())
        // Searching the same number again does not add a second history row.
        assertEquals(listOf("13900000020"), history())
    }
}
