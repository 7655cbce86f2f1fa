/*
 * Drives MessageCenterMessageDetailActivity under Robolectric against the server that MessagesEnv
 * starts and seeds. It checks what the detail screen shows in three cases: a message chosen by id,
 * a pop-up message pushed over the WebSocket, and a bean that belongs to another home. Each test
 * builds the activity from an Intent, waits with idleUntil for text that only the server reply can
 * fill, and then asserts on the views. tearDown stops the environment after every test, so each
 * test gets its own server and socket.
 */
package com.alnofen.zhiting.activity

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.alnofen.zhiting.R
import com.alnofen.zhiting.idleUntil
import com.alnofen.zhiting.db.DBManager
import com.alnofen.zhiting.entity.mine.MessageCenterBean
import com.app.main.framework.config.Constant
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.MessageRoutes
import java.text.SimpleDateFormat
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class MessageDetailTest {
    /**
     * JUnit makes a new test instance for each test, so every test builds its own MessagesEnv. Its
     * constructor saves the seeded user and makes home 1 current before any activity starts.
     */
    private val env = MessagesEnv()

    @After
    fun tearDown() = env.stop()

    private fun text(a: MessageCenterMessageDetailActivity, id: Int) = a.findViewById<TextView>(id).text.toString()

    @Test
    fun showsLabelDeviceHomeTimeAndContentForItsSubtype() {
        // The message is chosen by the "id" extra. Waiting for the title first keeps the later
        // assertions from reading views that are not yet filled.
        val a = Robolectric.buildActivity(MessageCenterMessageDetailActivity::class.java, Intent().putExtra("id", 1)).setup().get()
        idleUntil("the first message") { text(a, R.id.tvMessageTitle) == "Device alarm" }
        assertEquals("设备告警", text(a, R.id.tvNotificationType))
        assertEquals("Ceiling light", text(a, R.id.tvDeviceName))
        assertEquals("My Home", text(a, R.id.tvHomeName))
        // The expected text is formatted from epoch milliseconds 1700000000000 with the JVM's
        // default time zone, so the assertion does not depend on where the test runs.
        assertEquals(SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(1700000000000)), text(a, R.id.tvActionTime))
        assertEquals("Ceiling light reported an alarm", text(a, R.id.tvMessageDetail))
        // Only the device-alarm subtype is expected to show both the check-device-status tip and
        // the alarm icon.
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.viewCheckDeviceStatusTips).visibility)
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.ivAlarm).visibility)

        // Message 2 is a member change. For it, the device row and the alarm icon are expected to
        // be hidden.
        val b = Robolectric.buildActivity(MessageCenterMessageDetailActivity::class.java, Intent().putExtra("id", 2)).setup().get()
        idleUntil("the second message") { text(b, R.id.tvMessageTitle) == "Member joined" }
        assertEquals("成员变更", text(b, R.id.tvNotificationType))
        assertEquals(View.GONE, b.findViewById<View>(R.id.rlDeviceName).visibility)
        assertEquals(View.GONE, b.findViewById<View>(R.id.ivAlarm).visibility)
    }

    @Test
    fun aPushedPopUpMessagePostsANotificationThatOpensItsDetail() {
        // The WebSocket is opened first so that the messages added next reach the app as pushes.
        env.openWebSocket()
        val nm = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Message 40 has pop_up false and message 41 has pop_up true. Only 41 is expected to post
        // a notification.
        MessageRoutes.addMessage(env.server, JsonParser.parseString("""{"id":40,"home_id":1,"type":1,"sub_type":2,"title":"Device offline",
            "content":"Desk plug went offline","device_id":2,"created_time":1700003000,"pop_up":false}""").asJsonObject)
        MessageRoutes.addMessage(env.server, JsonParser.parseString("""{"id":41,"home_id":1,"type":1,"sub_type":1,"title":"Smoke alarm",
            "content":"Smoke in the living room","device_id":1,"created_time":1700003100,"pop_up":true}""").asJsonObject)
        idleUntil("a notification") { shadowOf(nm).allNotifications.isNotEmpty() }
        // After the first notification appears, the short sleep and an extra idle give a late
        // notification from message 40 time to be posted. single() then shows that pop_up false
        // posted none.
        Thread.sleep(100)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val n = shadowOf(nm).allNotifications.single()
        assertEquals("Smoke alarm", shadowOf(n).contentTitle)
        // The saved Intent of the notification's PendingIntent is used unchanged. This shows the
        // notification alone carries what the detail screen needs to load message 41.
        val intent = shadowOf(n.contentIntent).savedIntent
        val a = Robolectric.buildActivity(MessageCenterMessageDetailActivity::class.java, intent).setup().get()
        idleUntil("the detail") { text(a, R.id.tvMessageDetail) == "Smoke in the living room" }
        assertEquals("设备告警", text(a, R.id.tvNotificationType))
    }

    @Test
    fun aPushedMessageOfAnotherHomeSwitchesToThatHomeAndShowsItsDetail() {
        // Both homes are stored locally so that the activity can switch to home 2.
        listOf(1L, 2L).forEach { id -> DBManager.getInstance(RuntimeEnvironment.getApplication()).insertCloudHomeCompany(env.home(id)) }
        // Only id and homeId are set on the bean. The content, home name and current home must
        // therefore come from the switch to home 2 and the reply that follows.
        val pushed = Intent().putExtra("bean", MessageCenterBean(id = 4, homeId = 2))
        val a = Robolectric.buildActivity(MessageCenterMessageDetailActivity::class.java, pushed).setup().get()
        idleUntil("the other home's message") { text(a, R.id.tvMessageDetail) == "Printer plug was added" }
        assertEquals("Acme Office", text(a, R.id.tvHomeName))
        assertEquals(2L, Constant.CurrentHome!!.id)
        // The content view must hold exactly one child after the switch.
        assertEquals(1, a.findViewById<android.view.ViewGroup>(android.R.id.content).childCount)
    }
}
