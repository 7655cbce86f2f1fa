/*
 * Checks the notification settings screens against the message server of MessagesEnv. The server's
 * message_settings JSON is read after each tap. The first test covers how the master switch and
 * each device's switch affect each other. The second test switches do-not-disturb between all
 * devices and chosen devices. It checks that only the chosen mode sends row changes, and that a
 * freshly opened screen reloads the saved choice.
 */
package com.alnofen.zhiting.activity

import android.view.View
import android.widget.CheckBox
import android.widget.Switch
import androidx.recyclerview.widget.RecyclerView
import com.alnofen.zhiting.R
import com.alnofen.zhiting.idleUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DeviceNotificationTest {
    private val env = MessagesEnv()

    @After
    fun tearDown() = env.stop()

    /**
     * Reads one section, such as device_notify or undisturb, of the first message_settings entry,
     * which is keyed by device id.
     */
    private fun settings(key: String) = env.server.state.getAsJsonArray("message_settings")[0].asJsonObject.getAsJsonObject(key)

    private fun row(rv: RecyclerView, i: Int): View {
        // The rows exist only after layout, so the list is measured and laid out in a 1080×5000
        // box first.
        rv.measure(0, 0); rv.layout(0, 0, 1080, 5000)
        return rv.getChildAt(i)
    }

    @Test
    fun masterAndDeviceSwitchesChangeTheServer() {
        val a = Robolectric.buildActivity(DeviceNotificationManagementActivity::class.java).setup().get()
        val rv = a.findViewById<RecyclerView>(R.id.rvNotification)
        // Four device rows load with the master switch on, since every device starts with
        // notifications enabled.
        idleUntil("the devices") { rv.adapter!!.itemCount == 4 && a.findViewById<Switch>(R.id.switch1).isChecked }
        // The row at index 1 holds device id 2; turning it off also turns the master switch off.
        row(rv, 1).findViewById<View>(R.id.flSwitch).performClick()
        idleUntil("the master switch off") { !a.findViewById<Switch>(R.id.switch1).isChecked }
        assertFalse(settings("device_notify").get("2").asBoolean)
        assertFalse(row(rv, 1).findViewById<Switch>(R.id.switchDevice).isChecked)
        a.findViewById<View>(R.id.flSwitch1).performClick()
        idleUntil("the master switch on") { a.findViewById<Switch>(R.id.switch1).isChecked }
        // Turning the master switch on sets devices 1, 2, 3 and 5 to true on the server and turns
        // their row switches on.
        assertTrue(listOf(1, 2, 3, 5).all { settings("device_notify").get("$it").asBoolean })
        assertTrue(row(rv, 1).findViewById<Switch>(R.id.switchDevice).isChecked)
    }

    @Test
    fun doNotDisturbDevicesKeepAllOrSelectedAndOnlySelectedRowsSend() {
        val a = Robolectric.buildActivity(UnDisturbDeviceActivity::class.java).setup().get()
        val rv = a.findViewById<RecyclerView>(R.id.rvDevices)
        idleUntil("the devices") { rv.adapter!!.itemCount == 4 }
        // Do-not-disturb starts in all-devices mode.
        assertTrue(a.findViewById<CheckBox>(R.id.cbAllDevice).isChecked)
        // This row tap happens in all-devices mode, and the zero PUT count below shows it sends
        // nothing.
        row(rv, 0).findViewById<View>(R.id.flSwitch).performClick()
        a.findViewById<View>(R.id.llPartDevice).performClick()
        // Choosing part of the devices stores is_all_device as false.
        idleUntil("part of the devices") { !settings("undisturb").get("is_all_device").asBoolean }
        assertEquals(0, env.server.requests("PUT", "/sa/api/undisturb_devices/1").size)
        row(rv, 0).findViewById<View>(R.id.flSwitch).performClick()
        idleUntil("the row switch on") { row(rv, 0).findViewById<Switch>(R.id.switchDevice).isChecked }
        // In partial mode a row tap saves that device, id 1, as selected.
        assertTrue(settings("undisturb_devices").get("1").asBoolean)

        // A second screen loads the mode and selection from the server, not from the first screen.
        val b = Robolectric.buildActivity(UnDisturbDeviceActivity::class.java).setup().get()
        idleUntil("the devices") { b.findViewById<RecyclerView>(R.id.rvDevices).adapter!!.itemCount == 4 }
        assertTrue(b.findViewById<CheckBox>(R.id.cbPartDevice).isChecked)
        assertTrue(row(b.findViewById(R.id.rvDevices), 0).findViewById<Switch>(R.id.switchDevice).isChecked)
    }
}
