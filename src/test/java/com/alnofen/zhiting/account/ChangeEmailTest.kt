/*
 * Checks the change-email screen while the seeded user already has an email. toStep2 opens the
 * screen with a type extra, picks phone or email as the way to verify, passes step 1 and asks for
 * a code; bind types a code and presses bind. The tests cover a wrong code followed by the right
 * one, an unbind by email code that empties the stored email, and an image check whose entry is
 * sent with the code request.
 */
package com.alnofen.zhiting.account

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import com.alnofen.zhiting.R
import com.alnofen.zhiting.click
import com.alnofen.zhiting.idleUntil
import com.alnofen.zhiting.activity.ChangeEmailActivity
import com.alnofen.zhiting.widget.CustomEditTextView
import com.app.main.framework.baseutil.SpUtil
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ChangeEmailTest : AccountTestSupport() {
    @Before
    fun boundEmail() {
        user().addProperty("email", "alex@example.com")
        login()
        SpUtil.put("area_code", "86")
    }

    /** Opens the screen in this mode, picks the way to verify, goes to step 2 and asks for the code. */
    private fun toStep2(type: Int, method: Int, newEmail: String? = null): ChangeEmailActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), ChangeEmailActivity::class.java).putExtra("type", type)
        val activity = Robolectric.buildActivity(ChangeEmailActivity::class.java, intent).setup().get()
        // method is a radio button id, R.id.rbPhone or R.id.rbEmail. The tests expect it to choose
        // the code's target: the phone number or the bound email.
        activity.findViewById<RadioButton>(method).isChecked = true
        newEmail?.let { activity.findViewById<EditText>(R.id.etEmail).setText(it) }
        click(activity.findViewById<View>(R.id.btNext))
        // Step 2 appears by making llInput2 visible, so its visibility marks that step 1 went
        // through.
        idleUntil("step 2") { activity.findViewById<View>(R.id.llInput2).visibility == View.VISIBLE }
        click(activity.findViewById<View>(R.id.tvCode))
        return activity
    }

    private fun bind(activity: ChangeEmailActivity, code: String) {
        activity.findViewById<EditText>(R.id.etCode).setText(code)
        click(activity.findViewById<View>(R.id.btBind))
    }

    @Test
    fun changeBySmsCodeAfterAWrongOne() {
        val activity = toStep2(0, R.id.rbPhone, "new@example.com")
        idleUntil("the code sent") { !activity.findViewById<View>(R.id.tvCode).isEnabled }
        assertEquals("13800000001", lastCode().get("target").asString)
        bind(activity, "000000")
        idleUntil("the refusal") { ShadowToast.getTextOfLatestToast() == "Wrong verification code" }
        assertEquals("alex@example.com", user().get("email").asString)
        bind(activity, lastCode().get("code").asString)
        idleUntil("the screen to close") { activity.isFinishing }
        assertEquals("new@example.com", user().get("email").asString)
    }

    @Test
    fun unbindByEmailCode() {
        val activity = toStep2(1, R.id.rbEmail)
        idleUntil("the code sent") { !activity.findViewById<View>(R.id.tvCode).isEnabled }
        assertEquals("alex@example.com", lastCode().get("target").asString)
        bind(activity, lastCode().get("code").asString)
        idleUntil("the screen to close") { activity.isFinishing }
        assertEquals("", user().get("email").asString)
    }

    @Test
    fun imageCheckWhenTheServerAsksForIt() {
        server.state.getAsJsonObject("image_captcha").addProperty("required", true)
        val activity = toStep2(1, R.id.rbPhone)
        idleUntil("the image check") { activity.supportFragmentManager.findFragmentByTag("VerificationDialog") != null }
        dialogView<CustomEditTextView>(activity, "VerificationDialog", R.id.cetv).setText("1234")
        click(dialogView<View>(activity, "VerificationDialog", R.id.tvConfirm))
        idleUntil("the code sent") { !activity.findViewById<View>(R.id.tvCode).isEnabled }
        assertEquals("1234", server.requests("GET", "/api/captcha").last().q("captcha"))
    }
}
