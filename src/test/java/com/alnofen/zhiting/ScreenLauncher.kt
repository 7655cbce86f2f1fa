package com.alnofen.zhiting

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Looper
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.alnofen.zhiting.activity.LoginActivity
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

/**
 * What Launch runs: the launcher (or the named activity with its extras: strings, or KEY:int / KEY:long) against the stand-in server, optionally
 * after logging in through LoginActivity; prints each screen's visible texts and writes it to target/screens/.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ScreenLauncher {
    @get:Rule val standIn = StandIn()

    @Test
    fun show() {
        val app = RuntimeEnvironment.getApplication()
        System.getProperty("launch.login")?.split("\n")?.let { (phone, password) ->
            val login = standIn.start(LoginActivity::class.java)
            standIn.typeLogin(login, phone, password)
            settle()
            show(login)
        }
        val args = System.getProperty("launch.args", "").split("\n").filter { it.isNotEmpty() }
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val intent = args.firstOrNull()?.let { Intent().setClassName(app, if ('.' in it) it else "com.alnofen.zhiting.activity.$it") }
            ?: launcher
        args.drop(1).forEach {
            val (key, value) = it.split('=', limit = 2)
            when (key.substringAfter(':', "")) {
                "int" -> intent.putExtra(key.substringBefore(':'), value.toInt())
                "long" -> intent.putExtra(key.substringBefore(':'), value.toLong())
                else -> intent.putExtra(key, value)
            }
        }
        // Logged in, a named screen opens over the home screen as in the app, which makes the user's home the current one.
        if (System.getProperty("launch.login") != null && intent !== launcher) start(launcher)
        show(start(intent))
    }

    @Suppress("UNCHECKED_CAST")
    private fun start(intent: Intent) = standIn.start(Class.forName(intent.component!!.className) as Class<Activity>, intent).also { settle() }

    /** Lets the stand-in's replies arrive for two seconds. */
    private fun settle() = repeat(200) {
        Thread.sleep(10)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
    }

    private fun show(activity: Activity) {
        val name = activity.javaClass.simpleName
        println("== $name" + if (activity.isFinishing) " (finished)" else "")
        ShadowToast.getTextOfLatestToast()?.let { println("toast: $it") }
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        texts(root).forEach { println("  $it") }
        val out = File("target/screens/$name.png").apply { parentFile!!.mkdirs() }
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("-> $out")
    }

    /** The texts (or empty fields' hints) of the views on screen, in layout order. */
    private fun texts(view: View): List<String> = when {
        !view.isShown || !view.getGlobalVisibleRect(Rect()) -> listOf()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is EditText && view.text.isEmpty() -> listOfNotNull(view.hint?.let { "[$it]" })
        view is EditText && view.transformationMethod is PasswordTransformationMethod -> listOf("*".repeat(view.length()))
        view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
        view.contentDescription != null -> listOf("(${view.contentDescription}${if (view.isSelected) ", selected" else ""})")
        else -> listOf()
    }
}
