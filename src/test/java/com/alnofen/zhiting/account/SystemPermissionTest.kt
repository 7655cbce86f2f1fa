/*
 * Checks the system permission screen with only the camera permission granted through
 * Robolectric's application shadow. Each row's label must reflect its grant. Tapping the denied
 * location row must ask for fine location at runtime. Tapping the granted camera row must instead
 * open the app's details page in system settings.
 */
package com.alnofen.zhiting.account

import android.Manifest
import android.provider.Settings
import android.widget.TextView
import com.alnofen.zhiting.R
import com.alnofen.zhiting.click
import com.alnofen.zhiting.activity.SystemPermissionActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SystemPermissionTest : AccountTestSupport() {
    @Test
    fun permissionRowsShowAndAskForTheirState() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val activity = Robolectric.buildActivity(SystemPermissionActivity::class.java).setup().get()
        val camera = activity.findViewById<TextView>(R.id.tv_allow_camera)
        val location = activity.findViewById<TextView>(R.id.tv_allow_location)
        assertEquals("Camera: allowed", camera.text.toString())
        assertEquals("Location: not allowed, tap to allow", location.text.toString())
        // The shadow records the permission request instead of showing a system prompt, so the
        // request can be read back.
        click(location)
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(activity).lastRequestedPermission.requestedPermissions[0])
        // Camera is already granted, so its row leads to the settings page rather than to another
        // request.
        click(camera)
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).nextStartedActivity.action)
    }
}
