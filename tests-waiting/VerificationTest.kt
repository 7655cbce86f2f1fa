package com.alnofen.zhiting.account

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.alnofen.zhiting.R
import com.alnofen.zhiting.activity.VerificationActivity
import com.alnofen.zhiting.utils.UserUtils
import com.alnofen.zhiting.widget.CustomEditTextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.StandInServer.obj

@RunWith(RobolectricTestRunner::class)
class VerificationTest : AccountTestSupport() {
    /** The stand-in has sent code 123456 of this type to the phone; the screen opens as its callers start it. */
    private fun open(type: String, phone: String, password: String?): VerificationActivity {
        server.state.getAsJsonArray("captchas").add(obj("captcha_id", "c1", "type", type, "target", phone, "code", "123456"))
        val intent = Intent(RuntimeEnvironment.getApplication(), VerificationActivity::class.java).putExtra("type", type)
            .putExtra("target", phone).putExtra("country_code", "86").putExtra("captcha_id", "c1").putExtra("password", password)
        return Robolectric.buildActivity(VerificationActivity::class.java, intent).setup().get()
    }

    private fun enter(activity: VerificationActivity, code: String) =
        activity.findViewById<CustomEditTextView>(R.id.cetv).setText(code)

    @Test
    fun registerSavesTheNewUser() {
        UserUtils.saveUser(null)
        val activity = open("register", "13900000002", "secret1")
        enter(activity, "123456")
        waitFor { activity.isFinishing }
        assertEquals("13900000002", UserUtils.getPhone())
        assertEquals("secret1", server.state.getAsJsonArray("users")[1].asJsonObject.get("password").asString)
    }

    @Test
    fun loginByCodeSavesTheUser() {
        UserUtils.saveUser(null)
        val activity = open("login", "13800000001", null)
        enter(activity, "654321")
        waitFor { activity.findViewById<CustomEditTextView>(R.id.cetv).text!!.isEmpty() }
        assertFalse(UserUtils.isLogin())
        enter(activity, "123456")
        waitFor { activity.isFinishing }
        assertEquals(1, UserUtils.getCloudUserId())
    }

    @Test
    fun forgetPasswordChangesIt() {
        val activity = open("forget_password", "13800000001", "newpass1")
        enter(activity, "123456")
        waitFor { activity.supportFragmentManager.findFragmentByTag("RemovedTipsDialog") != null }
        assertEquals("newpass1", user().get("password").asString)
        tap(dialogView<View>(activity, "RemovedTipsDialog", R.id.tvConfirm))
        assertEquals(true, activity.isFinishing)
    }

    @Test
    fun resendRestartsTheCountdown() {
        val activity = open("login", "13800000001", null)
        val tvCode = activity.findViewById<TextView>(R.id.tvCode)
        shadowLooperFor(60_000)
        assertEquals("Resend", tvCode.text.toString())
        tap(tvCode)
        waitFor { !tvCode.isEnabled }
        shadowLooperFor(1_000)
        assertEquals("Resend in 59 s", tvCode.text.toString())
        assertEquals("login", server.requests("GET", "/api/captcha").last().q("type"))
    }

    private fun shadowLooperFor(ms: Long) =
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(ms))
}
