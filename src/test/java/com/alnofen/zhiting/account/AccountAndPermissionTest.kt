package com.alnofen.zhiting.account

import android.Manifest
import android.provider.Settings
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alnofen.zhiting.R
import com.alnofen.zhiting.activity.AccountAndSecurityActivity
import com.alnofen.zhiting.activity.BindEmailActivity
import com.alnofen.zhiting.activity.SystemPermissionActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AccountAndPermissionTest : AccountTestSupport() {
    @Test
    fun accountRowsShowPhoneAndEmail() {
        val activity = Robolectric.buildActivity(AccountAndSecurityActivity::class.java).setup().get()
        val rv = activity.findViewById<RecyclerView>(R.id.rvFunction)
        waitFor { rv.adapter!!.itemCount == 2 }
        rv.measure(0, 0); rv.layout(0, 0, 1080, 2000)
        val row = { i: Int -> rv.findViewHolderForAdapterPosition(i)!!.itemView }
        assertEquals("Phone: 13800000001", row(0).findViewById<TextView>(R.id.tvName).text.toString())
        assertEquals("Email: Not bound", row(1).findViewById<TextView>(R.id.tvName).text.toString())
        tap(row(1))
        assertEquals(BindEmailActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun permissionRowsShowAndAskForTheirState() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val activity = Robolectric.buildActivity(SystemPermissionActivity::class.java).setup().get()
        val camera = activity.findViewById<TextView>(R.id.tv_allow_camera)
        val location = activity.findViewById<TextView>(R.id.tv_allow_location)
        assertEquals("Camera: allowed", camera.text.toString())
        assertEquals("Location: not allowed, tap to allow", location.text.toString())
        tap(location)
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(activity).lastRequestedPermission.requestedPermissions[0])
        tap(camera)
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).nextStartedActivity.action)
    }
}
