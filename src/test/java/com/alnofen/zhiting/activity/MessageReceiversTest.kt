/*
 * Checks SelectMessageReceivingUserActivity, which lists home 1's members for a message type and
 * lets the user pick who receives the message. receivers opens the screen for a type and waits for
 * both members. selectAll taps the select-all text and reads the selected ids back from the
 * SceneSelectMemberAdapter. The tests assert which members each type can reach, and what Next
 * hands to SceneDetailActivity.
 */
package com.alnofen.zhiting.activity

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alnofen.zhiting.R
import com.alnofen.zhiting.click
import com.alnofen.zhiting.idleUntil
import com.alnofen.zhiting.adapter.SceneSelectMemberAdapter
import com.alnofen.zhiting.entity.scene.SceneTaskEntity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MessageReceiversTest {
    private val env = MessagesEnv()

    @After
    fun tearDown() = env.stop()

    /** Home 1's members: Alex (bound, phone and email) and Bea (unbound unless [beaBound], email only). */
    private fun receivers(type: Int, beaBound: Boolean = false): SelectMessageReceivingUserActivity {
        // Setting sc_user_id on the second member of home 1 is what makes Bea bound. It must
        // happen before the activity is built, because the member list is loaded during setup.
        if (beaBound) env.server.home(1).getAsJsonArray("members")[1].asJsonObject.addProperty("sc_user_id", 2)
        val a = Robolectric.buildActivity(SelectMessageReceivingUserActivity::class.java, Intent().putExtra("type", type)).setup().get()
        // Both members must be in the adapter before any selection. Otherwise select-all would act
        // on a partial list.
        idleUntil("the members") { adapter(a).data.size == 2 }
        return a
    }

    private fun adapter(a: SelectMessageReceivingUserActivity) = a.findViewById<RecyclerView>(R.id.rvMember).adapter as SceneSelectMemberAdapter

    private fun selectAll(a: SelectMessageReceivingUserActivity): List<Int> {
        click(a.findViewById(R.id.tvSelectAll))
        return adapter(a).getSelectedMembersId()
    }

    @Test
    fun selectAllAndNextOpenTheSceneWithTheSmsTask() {
        val a = receivers(1)
        // Type 1 reaches only Alex, the one member with a phone number, so the count label reads
        // one.
        assertEquals(listOf(1), selectAll(a))
        assertEquals("已选：1人", a.findViewById<TextView>(R.id.tvSelectCount).text.toString())
        click(a.findViewById(R.id.tvNext))
        val next = shadowOf(a).nextStartedActivity
        assertEquals(SceneDetailActivity::class.java.name, next.component!!.className)
        val task = next.getSerializableExtra("task_bean") as SceneTaskEntity
        // The task handed on has type 6 and carries the selected member ids.
        assertEquals(6, task.type)
        assertEquals(listOf(1), task.members)
        // The last member request sent message_type=1 as a query parameter, matching the type
        // extra.
        assertEquals("1", env.server.requests("GET", "/sa/api/message_members").last().q("message_type"))
    }

    @Test
    fun selectAllSkipsMembersTheTypeCannotReach() {
        // Type 3 reaches both members even while Bea is unbound. Type 2 reaches both once Bea is
        // bound, and type 1 reaches only Alex.
        assertEquals(listOf(1, 2), selectAll(receivers(3)))
        assertEquals(listOf(1, 2), selectAll(receivers(2, beaBound = true)))
        val sms = receivers(1)
        assertEquals(listOf(1), selectAll(sms))
        // A second tap on select-all on the same screen clears the selection, so the list becomes
        // empty.
        assertEquals(listOf<Int>(), selectAll(sms))
    }
}
