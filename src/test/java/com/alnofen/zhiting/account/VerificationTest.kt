package com.alnofen.zhiting.account

import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import com.alnofen.zhiting.R
import com.alnofen.zhiting.click
import com.alnofen.zhiting.idleUntil
import com.alnofen.zhiting.activity.LoginActivity
import com.alnofen.zhiting.activity.VerificationActivity
import com.alnofen.zhiting.utils.UserUtils
import com.alnofen.zhiting.widget.CustomEditTextView
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.StandInServer.obj

@RunWith(RobolectricTestRunner::class)
class VerificationTest : AccountTestSupport() {
    /** The stand-in has sent code 123456 of this type to the phone; the screen opens as its callers start it. */
    private fun open(type: String, phone: String, password: String?): VerificationActivity {
        // The seeded entry and the intent share captcha id c1 and the target phone, which ties the
        // screen's submission to this code.
        server.state.getAsJsonArray("captchas").add(obj("captcha_id", "c1", "type", type, "target", phone, "code", "123456"))
        val intent = Intent(RuntimeEnvironment.getApplication(), VerificationActivity::class.java).putExtra("type", type)
            .putExtra("target", phone).putExtra("country_code", "86").putExtra("captcha_id", "c1").putExtra("password", password)
        return Robolectric.buildActivity(VerificationActivity::class.java, intent).setup().get()
    }

    private fun enter(activity: VerificationActivity, code: String) =
        activity.findViewById<CustomEditTextView>(R.id.cetv).setText(code)

    @Test
    fun registerSavesTheNewUser() {
        // Logged out first, so the phone saved afterwards can only come from the registration.
        UserUtils.saveUser(null)
        val activity = open("register", "13900000002", "secret1")
        enter(activity, "123456")
        idleUntil("the screen to close") { activity.isFinishing }
        assertEquals("13900000002", UserUtils.getPhone())
        assertEquals("secret1", server.state.getAsJsonArray("users").last().asJsonObject.get("password").asString)
    }

    @Test
    fun loginByCodeSavesTheUser() {
        UserUtils.saveUser(null)
        val activity = open("login", "13800000001", null)
        // "654321" differs from the seeded code, so it must be refused: the field is cleared and
        // no user is saved.
        enter(activity, "654321")
        idleUntil("the code cleared") { activity.findViewById<CustomEditTextView>(R.id.cetv).text!!.isEmpty() }
        assertFalse(UserUtils.isLogin())
        enter(activity, "123456")
        idleUntil("the screen to close") { activity.isFinishing }
        // Cloud user id 1 is the seeded user's, so the login saved that user.
        assertEquals(1, UserUtils.getCloudUserId())
    }

    @Test
    fun loginScreenOpensItForCodeLoginAndForgottenPassword() {
        UserUtils.saveUser(null)
        // Every LoginActivity built is kept so both can be destroyed at the end of the test.
        val screens = mutableListOf(Robolectric.buildActivity(LoginActivity::class.java).setup())
        val login = screens[0].get()
        login.findViewById<EditText>(R.id.etPhone).setText("13800000001")
        login.findViewById<CheckBox>(R.id.ivSel).isChecked = true
        // Tab 1 switches to code login, which must hide the password field.
        login.findViewById<TabLayout>(R.id.tabLayout).run { selectTab(getTabAt(1)) }
        assertEquals(View.GONE, login.findViewById<View>(R.id.llPassword).visibility)
        click(login.findViewById(R.id.llLogin))
        var started: Intent? = null
        // nextStartedActivity is read inside the wait and kept once it appears, because reading it
        // takes the intent out of the queue.
        idleUntil("the code screen") { shadowOf(login).nextStartedActivity?.also { started = it } != null }
        assertEquals(lastCode().get("captcha_id").asString, started!!.getStringExtra("captcha_id"))
        enter(Robolectric.buildActivity(VerificationActivity::class.java, started).setup().get(), lastCode().get("code").asString)
        // A successful code login must also close the login screen that opened the code screen.
        idleUntil("login to close") { login.isFinishing }
        assertEquals(1, UserUtils.getCloudUserId())
        // Only a password is typed on this second screen, yet the reset intent is expected to
        // carry the seeded phone, since the user is now logged in.
        val again = Robolectric.buildActivity(LoginActivity::class.java).setup().also { screens += it }.get()
        again.findViewById<EditText>(R.id.etPassword).setText("newpass1")
        click(again.findViewById(R.id.tvForget))
        idleUntil("the reset screen") { shadowOf(again).nextStartedActivity?.also { started = it } != null }
        assertEquals(listOf("forget_password", "13800000001", "newpass1"), listOf("type", "target", "password").map { started!!.getStringExtra(it) })
        screens.forEach { it.pause().stop().destroy() }
    }

    @Test
    fun forgetPasswordChangesIt() {
        val activity = open("forget_password", "13800000001", "newpass1")
        enter(activity, "123456")
        idleUntil("the done tip") { activity.supportFragmentManager.findFragmentByTag("RemovedTipsDialog") != null }
        assertEquals("newpass1", user().get("password").asString)
        click(dialogView<View>(activity, "RemovedTipsDialog", R.id.tvConfirm))
        // Confirming the tip closes the screen at once, with no wait.
        assertEquals(true, activity.isFinishing)
    }

    @Test
    fun resendRestartsTheCountdown() {
        val activity = open("login", "13800000001", null)
        val tvCode = activity.findViewById<TextView>(R.id.tvCode)
        // After a minute of clock time, any countdown has ended and the button must read Resend.
        shadowLooperFor(60_000)
        assertEquals("Resend", tvCode.text.toString())
        click(tvCode)
        idleUntil("the countdown") { !tvCode.isEnabled }
        // One second after resending, the label shows 59, so the countdown restarts from 60.
        shadowLooperFor(1_000)
        assertEquals("Resend in 59 s", tvCode.text.toString())
        // The resend request must carry the screen's own type as its query parameter.
        assertEquals("login", server.requests("GET", "/api/captcha").last().q("type"))
    }

    /**
     * Moves the main looper's clock by ms and runs the tasks that fall due, with no condition to
     * wait for.
     */
    private fun shadowLooperFor(ms: Long) =
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(ms))
}
