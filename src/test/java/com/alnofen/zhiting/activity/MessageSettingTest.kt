package com.alnofen.zhiting.activity

import android.view.View
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.alnofen.zhiting.R
import com.alnofen.zhiting.activity.MessagesEnv.Companion.waitFor
import com.alnofen.zhiting.widget.PickerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MessageSettingTest {
    private val env = MessagesEnv()

    @After
    fun tearDown() = env.stop()

    private fun settings(key: String) = env.server.state.getAsJsonArray("message_settings")[0].asJsonObject.getAsJsonObject(key)

    private fun open() = Robolectric.buildActivity(MessageSettingActivity::class.java).setup().get().also { a ->
        waitFor { a.findViewById<TextView>(R.id.tvUnDisturbDeviceState).text.isNotEmpty() && a.findViewById<TextView>(R.id.tvNotificationDeviceState).text.isNotEmpty() }
    }

    /** Drags the picker to [text] as a finger would and lifts it, which reports the choice. */
    private fun pick(v: PickerView, text: String) {
        v.setSelected(v.getItemIndex(text))
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 0f, 0f, 0))
    }

    @Test
    fun switchesPeriodAndRepeatAreSavedAndShowAfterReopening() {
        var a = open()
        a.findViewById<View>(R.id.flSwitchDeviceAlarm).performClick()
        waitFor { !a.findViewById<Switch>(R.id.switchDeviceAlarm).isChecked }
        assertFalse(settings("subtype").get("device_alarm").asBoolean)
        a.findViewById<View>(R.id.flSwitchNotificationUnDisturb).performClick()
        waitFor { settings("undisturb").get("state").asBoolean }

        a.findViewById<View>(R.id.tvActionTimeState).performClick()
        waitFor { a.supportFragmentManager.fragments.any { it is DialogFragment } }
        val d = a.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().single().requireView()
        pick(d.findViewById(R.id.pvHour), "22"); pick(d.findViewById(R.id.pvMinute), "30")
        MessagesEnv.click(d.findViewById(R.id.cvEndTime))
        pick(d.findViewById(R.id.pvHour), "07"); pick(d.findViewById(R.id.pvMinute), "00")
        assertEquals(View.VISIBLE, d.findViewById<View>(R.id.tvNextDay).visibility)
        d.findViewById<View>(R.id.tvTodo).performClick()
        waitFor { a.findViewById<TextView>(R.id.tvActionTimeState).text.toString() == "22:30-next day 07:00" }

        a.findViewById<View>(R.id.tvRepeatState).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.let { it.performItemClick(it, 1, 1) }
        waitFor { settings("undisturb").get("repeat_date").asString == "12345" }

        a.finish()
        a = open()
        waitFor { a.findViewById<TextView>(R.id.tvRepeatState).text.toString() == "Weekdays" }
        assertFalse(a.findViewById<Switch>(R.id.switchDeviceAlarm).isChecked)
        assertEquals("22:30-next day 07:00", a.findViewById<TextView>(R.id.tvActionTimeState).text.toString())
        assertEquals(true, a.findViewById<Switch>(R.id.switchNotificationUnDisturb).isChecked)
    }
}
