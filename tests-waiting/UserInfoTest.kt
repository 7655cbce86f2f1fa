package com.alnofen.zhiting.account

import android.view.View
import android.widget.TextView
import com.alnofen.zhiting.R
import com.alnofen.zhiting.activity.BindEmailActivity
import com.alnofen.zhiting.activity.ChangeEmailActivity
import com.alnofen.zhiting.activity.UserInfoActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class UserInfoTest : AccountTestSupport() {
    @Test
    fun showsTheCloudUserAndBindsAnEmail() {
        val activity = Robolectric.buildActivity(UserInfoActivity::class.java).setup().get()
        waitFor { activity.findViewById<TextView>(R.id.tvNickname).text.isNotEmpty() }
        assertEquals("Alex", activity.findViewById<TextView>(R.id.tvNickname).text.toString())
        assertEquals("13800000001", activity.findViewById<TextView>(R.id.tvPhone).text.toString())
        assertEquals("Not bound", activity.findViewById<TextView>(R.id.tvEmail).text.toString())
        tap(activity.findViewById<View>(R.id.rlEmail))
        assertEquals(BindEmailActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun boundEmailOpensChangeAndUnbind() {
        user().addProperty("email", "alex@example.com")
        val activity = Robolectric.buildActivity(UserInfoActivity::class.java).setup().get()
        waitFor { activity.findViewById<TextView>(R.id.tvEmail).text.toString() == "alex@example.com" }
        tap(activity.findViewById<View>(R.id.rlEmail))
        tap(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<View>(R.id.rlUnbindEml))
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(ChangeEmailActivity::class.java.name, started.component!!.className)
        assertEquals(1, started.getIntExtra("type", -1))
    }
}
