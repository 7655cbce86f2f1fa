package com.alnofen.zhiting.account

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.alnofen.zhiting.R
import com.alnofen.zhiting.click
import com.alnofen.zhiting.confirm
import com.alnofen.zhiting.idleUntil
import com.alnofen.zhiting.activity.UserSettingActivity
import com.alnofen.zhiting.activity.ValueAddServicesActivity
import com.alnofen.zhiting.utils.UserUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ValueAddServicesTest : AccountTestSupport() {
    /**
     * The type travels as an intent extra, so each call builds a separate activity for its mode.
     */
    private fun open(type: Int): ValueAddServicesActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), ValueAddServicesActivity::class.java).putExtra("type", type)
        return Robolectric.buildActivity(ValueAddServicesActivity::class.java, intent).setup().get()
    }

    private fun text(activity: ValueAddServicesActivity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    @Test
    fun showsTheQuotaOfEachType() {
        val sms = open(1)
        // The count text is empty until the quota reply arrives, so any text marks the load.
        idleUntil("the SMS quota") { text(sms, R.id.tvDayCount).isNotEmpty() }
        assertEquals("3", text(sms, R.id.tvDayCount))
        // The limit labels are compared whole, prefix and unit included, so the text the screen
        // builds around the number is checked too.
        assertEquals("每日发送上限：10条", text(sms, R.id.tvDaySendLimit))
        val email = open(2)
        idleUntil("the email quota") { text(email, R.id.tvDayCount).isNotEmpty() }
        // For type 2 the email service tab must be selected.
        assertTrue(email.findViewById<View>(R.id.tvEmailService).isSelected)
        assertEquals("1", text(email, R.id.tvDayCount))
        assertEquals("每月发送上限：无", text(email, R.id.tvMonthSendLimit))
    }

    @Test
    fun claimingTheFreeQuotaShowsIt() {
        // Setting is_receive to false marks the free quota unclaimed. The entry at index 1 is the
        // one this test expects the type 2 screen to use.
        server.state.getAsJsonArray("value_added_services")[1].asJsonObject.addProperty("is_receive", false)
        val activity = open(2)
        // both are shown by default: only the reply hides the count and shows the offer
        idleUntil("the free offer") { activity.findViewById<View>(R.id.tvDayCount).visibility == View.GONE && activity.findViewById<View>(R.id.tvFreeLimitTime).visibility == View.VISIBLE }
        click(activity.findViewById<View>(R.id.tvFreeLimitTime))
        idleUntil("the claimed quota") { activity.findViewById<View>(R.id.tvDayCount).visibility == View.VISIBLE }
        assertTrue(server.state.getAsJsonArray("value_added_services")[1].asJsonObject.get("is_receive").asBoolean)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.tvFreeLimitTime).visibility)
    }

    @Test
    fun loggedOutShowsTheLoginLink() {
        UserUtils.saveUser(null)
        val activity = open(1)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.tvNoLogin).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.tvDayCount).visibility)
        assertEquals(0, server.log.size)
    }

    @Test
    fun loggingOutElsewhereShowsTheLoginLinkInsteadOfTheCounts() {
        val activity = open(1)
        idleUntil("the SMS quota") { text(activity, R.id.tvDayCount).isNotEmpty() }
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.tvDayCount).visibility)
        // A second activity in the same process. The logout confirmed there must update the
        // services screen opened earlier, which gets no tap of its own.
        val settings = Robolectric.buildActivity(UserSettingActivity::class.java).setup().get()
        click(settings.findViewById<View>(R.id.tvLogout))
        idleUntil("the logout prompt") { settings.supportFragmentManager.findFragmentByTag("CenterAlertDialog") != null }
        confirm(settings)
        idleUntil("the settings to close") { settings.isFinishing }
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.tvNoLogin).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.tvDayCount).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.tvDaySendLimit).visibility)
    }
}
