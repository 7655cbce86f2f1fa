/*
 * Checks where SelectMessageSendingMethodActivity leads when the SMS row is tapped, depending on
 * whether the current home's SMS service is claimed. sendingMethod opens the screen and waits
 * until both the SMS and email quota tips have text. Each test then reads the Intent of the next
 * started activity.
 */
package com.alnofen.zhiting.activity

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.alnofen.zhiting.R
import com.alnofen.zhiting.click
import com.alnofen.zhiting.idleUntil
import com.alnofen.zhiting.entity.scene.SceneTaskEntity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MessageSendingMethodTest {
    private val env = MessagesEnv()

    @After
    fun tearDown() = env.stop()

    private fun sendingMethod(intent: Intent): SelectMessageSendingMethodActivity {
        val a = Robolectric.buildActivity(SelectMessageSendingMethodActivity::class.java, intent).setup().get()
        // The wait covers both tips, because the screen is filled only after its quotas are
        // loaded.
        idleUntil("the quotas") { listOf(R.id.tvMsgTips, R.id.tvEmailTips).all { id -> a.findViewById<TextView>(id).text.isNotEmpty() } }
        return a
    }

    @Test
    fun aClaimedSmsServiceLeadsToTheReceiversOfTheTask() {
        // A type-6 task with id 3 and one member is passed as bean_message, so its id can be
        // traced to the next screen.
        val task = SceneTaskEntity(6).apply { id = 3; members = arrayListOf(1) }
        val a = sendingMethod(Intent().putExtra("bean_message", task))
        assertEquals(View.GONE, a.findViewById<View>(R.id.tvToGetMsg).visibility)
        click(a.findViewById(R.id.viewSendMessage))
        val next = shadowOf(a).nextStartedActivity
        assertEquals(SelectMessageReceivingUserActivity::class.java.name, next.component!!.className)
        // The receivers screen is opened with type 1, the SMS type.
        assertEquals(1, next.getIntExtra("type", 0))
        // The same task, id 3, travels on under the "bean" extra.
        assertEquals(3, (next.getSerializableExtra("bean") as SceneTaskEntity).id)
    }

    @Test
    fun anUnclaimedSmsServiceLeadsToTheValueAddedServices() {
        // Home 2 is made current, and the service entry added next has area_id 2 and is_receive
        // false. That leaves SMS unclaimed for this screen.
        env.useHome(2)
        env.server.state.getAsJsonArray("value_added_services").add(com.google.gson.JsonParser.parseString(
            """{"area_id":2,"message_type":2,"is_receive":false,"day_sent":0,"month_sent":0,"limit_quota_day":5,"limit_quota_month":50}"""))
        val a = sendingMethod(Intent())
        // With the service unclaimed, both the SMS and email get-service links are expected to
        // show.
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.tvToGetMsg).visibility)
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.tvToGetEmail).visibility)
        click(a.findViewById(R.id.viewSendMessage))
        val next = shadowOf(a).nextStartedActivity
        assertEquals(ValueAddServicesActivity::class.java.name, next.component!!.className)
        assertEquals(1, next.getIntExtra("type", 0))
    }
}
