/*
 * Checks the user settings screen. Each account row must be visible and start its own screen.
 * Logout must ask through a CenterAlertDialog and, only on confirm, clear the saved user, send one
 * logout request and close the screen. With no saved user, the logout and account rows must be
 * hidden.
 */
package com.alnofen.zhiting.account

import android.view.View
import com.alnofen.zhiting.R
import com.alnofen.zhiting.click
import com.alnofen.zhiting.confirm
import com.alnofen.zhiting.idleUntil
import com.alnofen.zhiting.activity.AccountAndSecurityActivity
import com.alnofen.zhiting.activity.MessageSettingActivity
import com.alnofen.zhiting.activity.PluginAutoUpdateSettingActivity
import com.alnofen.zhiting.activity.SystemPermissionActivity
import com.alnofen.zhiting.activity.UserInfoActivity
import com.alnofen.zhiting.activity.UserSettingActivity
import com.alnofen.zhiting.utils.UserUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class UserSettingTest : AccountTestSupport() {
    @Test
    fun rowsOpenTheirScreens() {
        val activity = Robolectric.buildActivity(UserSettingActivity::class.java).setup().get()
        // Each row id maps to the screen it must start. Robolectric's nextStartedActivity removes
        // the intent it returns, so each check sees only what its own tap started.
        mapOf(R.id.tvUserInfo to UserInfoActivity::class.java, R.id.tvAccount to AccountAndSecurityActivity::class.java,
            R.id.tvMessageNotification to MessageSettingActivity::class.java, R.id.tvPluginAutoUpdate to PluginAutoUpdateSettingActivity::class.java,
            R.id.tvSystemPermission to SystemPermissionActivity::class.java).forEach { (id, screen) ->
            assertEquals(View.VISIBLE, activity.findViewById<View>(id).visibility)
            click(activity.findViewById<View>(id))
            assertEquals(screen.name, shadowOf(activity).nextStartedActivity.component!!.className)
        }
    }

    @Test
    fun logoutAsksThenClearsTheUser() {
        val activity = Robolectric.buildActivity(UserSettingActivity::class.java).setup().get()
        click(activity.findViewById<View>(R.id.tvLogout))
        idleUntil("the logout prompt") { activity.supportFragmentManager.findFragmentByTag("CenterAlertDialog") != null }
        // The user is still logged in while the prompt shows, so opening the prompt alone changes
        // nothing.
        assertTrue(UserUtils.isLogin())
        confirm(activity)
        idleUntil("the screen to close") { activity.isFinishing }
        assertFalse(UserUtils.isLogin())
        // Exactly one request to the logout path shows confirming sends it once.
        assertEquals(1, server.requests("POST", "/api/sessions/logout").size)
    }

    @Test
    fun loggedOutHidesAccountRows() {
        // Cleared before the screen is built, so the screen starts in the logged-out state.
        UserUtils.saveUser(null)
        val activity = Robolectric.buildActivity(UserSettingActivity::class.java).setup().get()
        assertEquals(View.GONE, activity.findViewById<View>(R.id.tvLogout).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.tvAccount).visibility)
    }
}
