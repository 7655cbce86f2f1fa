/*
 * Checks MessageSettingActivity against the message_settings held in the server state: toggling
 * switches, choosing a do-not-disturb period and repeat days, and picking another home. open
 * builds the activity and waits until both state texts are filled. settings reads one section of
 * the first settings entry, so assertions see what was saved. pick moves a PickerView to a value.
 * The first test finishes and reopens the activity to show that the saved switches, period and
 * repeat days come back on a new instance.
 */
package com.alnofen.zhiting.activity

import android.view.View
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.alnofen.zhiting.R
import com.alnofen.zhiting.click
import com.alnofen.zhiting.db.DBManager
import com.alnofen.zhiting.idleUntil
import com.alnofen.zhiting.widget.PickerView
import com.app.main.framework.config.Constant
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MessageSettingTest {
    private val env = MessagesEnv()

    @After
    fun tearDown() = env.stop()

    /**
     * Returns a section such as "subtype" or "undisturb" of the first message_settings entry, as
     * the server now holds it.
     */
    private fun settings(key: String) = env.server.state.getAsJsonArray("message_settings")[0].asJsonObject.getAsJsonObject(key)

    private fun open() = Robolectric.buildActivity(MessageSettingActivity::class.java).setup().get().also { a ->
        idleUntil("the settings") { a.findViewById<TextView>(R.id.tvUnDisturbDeviceState).text.isNotEmpty() && a.findViewById<TextView>(R.id.tvNotificationDeviceState).text.isNotEmpty() }
    }

    /** Drags the picker to [text] as a finger would and lifts it, which reports the choice. */
    private fun pick(v: PickerView, text: String) {
        // getItemIndex finds the position of text among the picker's items. The DOWN and UP events
        // at the same point, with no move between them, then end the gesture at that position.
        v.setSelected(v.getItemIndex(text))
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 0f, 0f, 0))
    }

    @Test
    fun switchesPeriodAndRepeatAreSavedAndShowAfterReopening() {
        var a = open()
        // The click goes to the frame around the switch rather than the switch itself.
        a.findViewById<View>(R.id.flSwitchDeviceAlarm).performClick()
        idleUntil("the alarm switch off") { !a.findViewById<Switch>(R.id.switchDeviceAlarm).isChecked }
        // The saved device_alarm turning false shows that the toggle reached the server.
        assertFalse(settings("subtype").get("device_alarm").asBoolean)
        a.findViewById<View>(R.id.flSwitchNotificationUnDisturb).performClick()
        idleUntil("do not disturb on") { settings("undisturb").get("state").asBoolean }

        a.findViewById<View>(R.id.tvActionTimeState).performClick()
        // The period picker is a DialogFragment added asynchronously, so the test waits for it
        // before looking up its view.
        idleUntil("the period picker") { a.supportFragmentManager.fragments.any { it is DialogFragment } }
        val d = a.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().single().requireView()
        // 22:30 is picked as the start. cvEndTime then switches the same two pickers to the end
        // time, which is set to 07:00.
        pick(d.findViewById(R.id.pvHour), "22"); pick(d.findViewById(R.id.pvMinute), "30")
        click(d.findViewById(R.id.cvEndTime))
        pick(d.findViewById(R.id.pvHour), "07"); pick(d.findViewById(R.id.pvMinute), "00")
        // The end, 07:00, is earlier than the start, 22:30, so the next-day label shows.
        assertEquals(View.VISIBLE, d.findViewById<View>(R.id.tvNextDay).visibility)
        d.findViewById<View>(R.id.tvTodo).performClick()
        // The chosen period is expected as start, a dash, "next day" and the end.
        idleUntil("the period") { a.findViewById<TextView>(R.id.tvActionTimeState).text.toString() == "22:30-next day 07:00" }

        a.findViewById<View>(R.id.tvRepeatState).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.let { it.performItemClick(it, 1, 1) }
        idleUntil("the repeat days") { settings("undisturb").get("repeat_date").asString == "12345" }

        a.finish()
        // a is reassigned to a fresh activity, so everything it shows is loaded again.
        a = open()
        idleUntil("the repeat days") { a.findViewById<TextView>(R.id.tvRepeatState).text.toString() == "Weekdays" }
        assertFalse(a.findViewById<Switch>(R.id.switchDeviceAlarm).isChecked)
        assertEquals("22:30-next day 07:00", a.findViewById<TextView>(R.id.tvActionTimeState).text.toString())
        assertEquals(true, a.findViewById<Switch>(R.id.switchNotificationUnDisturb).isChecked)
    }

    @Test
    fun pickingAnotherHomeShowsThatHomesSettings() {
        // Storing both homes locally lets the home popup list two rows.
        listOf(1L, 2L).forEach { id -> DBManager.getInstance(RuntimeEnvironment.getApplication()).insertCloudHomeCompany(env.home(id)) }
        val a = open()
        // Device alarm is turned off for home 1 first. When the switch turns back on after the
        // pick, that can only come from home 2's settings.
        a.findViewById<View>(R.id.flSwitchDeviceAlarm).performClick()
        idleUntil("the alarm switch off") { !a.findViewById<Switch>(R.id.switchDeviceAlarm).isChecked }
        click(a.findViewById(R.id.llMyHome))
        val homes: RecyclerView = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById(R.id.rvHome)
        // The popup's list is measured and laid out by hand, with a tall frame, so that its rows
        // exist as child views to click.
        homes.measure(0, 0); homes.layout(0, 0, 1080, 10000)
        click(homes.getChildAt(1))
        idleUntil("the other home's settings") { a.findViewById<Switch>(R.id.switchDeviceAlarm).isChecked }
        assertEquals("Acme Office", a.findViewById<TextView>(R.id.tvMyHome).text.toString())
        // Picking the home also makes home 2 the current home.
        assertEquals(2L, Constant.CurrentHome!!.id)
    }
}
