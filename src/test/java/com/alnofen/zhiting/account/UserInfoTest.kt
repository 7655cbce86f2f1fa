package com.alnofen.zhiting.account

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.alnofen.zhiting.R
import com.alnofen.zhiting.click
import com.alnofen.zhiting.idleUntil
import com.alnofen.zhiting.activity.BindEmailActivity
import com.alnofen.zhiting.activity.ChangeEmailActivity
import com.alnofen.zhiting.activity.UserInfoActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.util.Base64

@RunWith(RobolectricTestRunner::class)
class UserInfoTest : AccountTestSupport() {
    @Test
    fun showsTheCloudUserAndBindsAnEmail() {
        val activity = Robolectric.buildActivity(UserInfoActivity::class.java).setup().get()
        // The nickname text starts empty and fills from the reply, so any text marks the load.
        idleUntil("the user") { activity.findViewById<TextView>(R.id.tvNickname).text.isNotEmpty() }
        assertEquals("Alex", activity.findViewById<TextView>(R.id.tvNickname).text.toString())
        assertEquals("13800000001", activity.findViewById<TextView>(R.id.tvPhone).text.toString())
        assertEquals("Not bound", activity.findViewById<TextView>(R.id.tvEmail).text.toString())
        click(activity.findViewById<View>(R.id.rlEmail))
        assertEquals(BindEmailActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun boundEmailOpensChangeAndUnbind() {
        user().addProperty("email", "alex@example.com")
        val activity = Robolectric.buildActivity(UserInfoActivity::class.java).setup().get()
        idleUntil("the email") { activity.findViewById<TextView>(R.id.tvEmail).text.toString() == "alex@example.com" }
        click(activity.findViewById<View>(R.id.rlEmail))
        // With an email bound, the row opens a PopupWindow rather than a dialog fragment, so its
        // content is found through the application shadow's latest popup.
        click(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<View>(R.id.rlUnbindEml))
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(ChangeEmailActivity::class.java.name, started.component!!.className)
        // Type 1 is the mode ChangeEmailTest uses for unbinding by email code.
        assertEquals(1, started.getIntExtra("type", -1))
    }

    @Test
    fun changesNicknameTwiceAndAvatarFromTheAlbum() {
        val activity = Robolectric.buildActivity(UserInfoActivity::class.java).setup().get()
        // Two changes in a row check that the dialog can be opened and saved again. click moves
        // the clock a second before each tap, so the second tap on the row is not dropped.
        for (name in listOf("Alexa", "Sam")) {
            click(activity.findViewById<View>(R.id.rlNickname))
            dialogView<EditText>(activity, "EditBottomDialog", R.id.etContent).setText(name)
            click(dialogView(activity, "EditBottomDialog", R.id.tvSave))
            idleUntil("the nickname") { activity.findViewById<TextView>(R.id.tvNickname).text.toString() == name }
        }
        click(activity.findViewById<View>(R.id.rlAvatar))
        click(dialogView(activity, "PictureSelectBottomDialog", R.id.tvSelectAlbum))
        // The album choice starts an activity for a result, and the test answers it itself below.
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        val picture = File.createTempFile("album", ".png").apply {
            outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        // Delivers RESULT_OK with the file's Uri, as a picker returning that picture would.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        idleUntil("the avatar saved") { user().has("avatar") }
        val reopened = Robolectric.buildActivity(UserInfoActivity::class.java).setup().get()
        val avatar = reopened.findViewById<ImageView>(R.id.ciAvatar)
        idleUntil("the reopened screen") { reopened.findViewById<TextView>(R.id.tvNickname).text.toString() == "Sam" && avatar.drawable is BitmapDrawable }
        assertEquals("Sam", user().get("nickname").asString)
        assertArrayEquals(picture.readBytes(), Base64.getDecoder().decode(user().get("avatar").asString))
    }
}
