package com.alnofen.zhiting.account

import android.app.Activity
import android.view.View
import android.widget.EditText
import com.alnofen.zhiting.R
import com.alnofen.zhiting.click
import com.alnofen.zhiting.idleUntil
import com.alnofen.zhiting.activity.BindEmailActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class BindEmailTest : AccountTestSupport() {
    /**
     * Every test starts here, so every test has already asked for a code before it checks
     * anything.
     */
    private fun open(email: String): BindEmailActivity {
        val activity = Robolectric.buildActivity(BindEmailActivity::class.java).setup().get()
        activity.findViewById<EditText>(R.id.etEmail).setText(email)
        click(activity.findViewById<View>(R.id.tvCode))
        return activity
    }

    @Test
    fun malformedEmailIsRefusedBeforeAnyRequest() {
        open("not-an-email")
        // A condition that holds at once skips the wait loop and just idles the main looper once,
        // which lets the validation toast post.
        idleUntil("the check") { true }
        assertEquals("Please enter a valid email address", ShadowToast.getTextOfLatestToast())
        assertEquals(0, server.log.size)
    }

    @Test
    fun freeEmailGetsACodeThatBindsIt() {
        val activity = open("alex@example.com")
        idleUntil("the code sent") { !activity.findViewById<View>(R.id.tvCode).isEnabled }
        assertEquals("alex@example.com", lastCode().get("target").asString)
        activity.findViewById<EditText>(R.id.etCode).setText(lastCode().get("code").asString)
        click(activity.findViewById<View>(R.id.llBind))
        idleUntil("the screen to close") { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("alex@example.com", user().get("email").asString)
    }

    @Test
    fun boundEmailIsRefused() {
        user().addProperty("email", "alex@example.com")
        open("alex@example.com")
        // Both parts are needed: the request shows the lookup ran, and the toast is its outcome.
        idleUntil("the refusal") { server.requests("GET", "/api/users/email").isNotEmpty() && ShadowToast.getTextOfLatestToast() != null }
        assertEquals("This email is already bound to an account", ShadowToast.getTextOfLatestToast())
        // An empty captchas array means no code was sent for the taken address.
        assertEquals(0, server.state.getAsJsonArray("captchas").size())
    }
}
