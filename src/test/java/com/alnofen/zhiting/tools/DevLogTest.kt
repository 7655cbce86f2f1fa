/*
 * Robolectric tests cover the developer log viewer, both as DevLogcatActivity and as the
 * LogcatDialog opened from DevModeBtnService's overlay button. Each test writes lines with
 * android.util.Log under its own tag and waits until the LogcatAdapter lists them. It then checks
 * the level tag, timestamp format, text colour, level filter, clearing, window position and size,
 * and closing. The count of readers registered with the ILogcatManager singleton is read by
 * reflection before and after, so closing a viewer must unregister its reader.
 */
package com.alnofen.zhiting.tools

import android.app.Activity
import com.alnofen.zhiting.click
import com.alnofen.zhiting.idleUntil
import android.content.Context
import android.graphics.Color
import android.os.Looper
import android.provider.Settings
import android.util.Log
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.addCallback
import androidx.recyclerview.widget.RecyclerView
import com.alnofen.zhiting.R
import com.alnofen.zhiting.activity.DevLogcatActivity
import com.alnofen.zhiting.adapter.LogcatAdapter
import com.alnofen.zhiting.dialog.LogcatDialog
import com.alnofen.zhiting.service.DevModeBtnService
import com.alnofen.zhiting.utils.logcat.ILogcatManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowWindowManagerImpl
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class DevLogTest {
    /**
     * Adapter items are filtered by this tag, so lines from the rest of the app are ignored.
     */
    private val tag = "DevLogTest"

    @Before
    fun setUp() {
        // Resets the singleton's level to V and then rebuilds its command, since tests below leave
        // the level at Warn or Error.
        ILogcatManager.getsInstance().setLogLevel("V")
        ILogcatManager.getsInstance().updateCommand()
    }

    /** Logs a marker until the list shows it, so that the logcat stand-in is following. */
    private fun synced(rv: RecyclerView) {
        val marker = "ready ${System.nanoTime()}"
        // The nanoTime suffix makes the marker unique to this call, and it is logged again on each
        // check. A line written before the reader started following therefore cannot hold up the
        // wait.
        idleUntil("the marker", 8000, 320) { Log.e(tag, marker); contents(rv).contains(marker) }
    }

    /** The log readers registered with ILogcatManager. */
    private fun readers() = ILogcatManager::class.java.getDeclaredField("actions").apply { isAccessible = true }.get(ILogcatManager.getsInstance()) as List<*>

    private fun items(rv: RecyclerView) = (rv.adapter as LogcatAdapter).data.toList()
    private fun contents(rv: RecyclerView) = items(rv).filter { it.tag == tag }.map { it.content }

    /** The row on screen for the item with this text. */
    private fun row(rv: RecyclerView, text: String): View {
        // indexOfLast picks the newest item with that text. Scrolling to it before an exact 1080
        // by 1600 layout attaches its row.
        val pos = items(rv).indexOfLast { it.content == text }
        rv.scrollToPosition(pos)
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 1600)
        return rv.findViewHolderForAdapterPosition(pos)!!.itemView
    }

    private fun buttons(service: DevModeBtnService) =
        Shadow.extract<ShadowWindowManagerImpl>(service.getSystemService(Context.WINDOW_SERVICE)).views.filterIsInstance<ImageView>()

    private fun chooseLevel(title: String) {
        // The level picker is the latest popup window; single fails unless exactly one entry has
        // the title.
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        assertTrue(popup.isShowing)
        val list = popup.contentView.findViewById<LinearLayout>(R.id.llType)
        click((0 until list.childCount).map { list.getChildAt(it) as TextView }.single { it.text == title })
    }

    @Test
    fun showsFiltersClearsAndClosesTheLog() {
        val readers = readers().size
        val controller = Robolectric.buildActivity(DevLogcatActivity::class.java).setup()
        val activity = controller.get()
        val rv = activity.findViewById<RecyclerView>(R.id.recyclerView)
        synced(rv)
        Log.i(tag, "hello info")
        Log.w(tag, "careful")
        Log.e(tag, "boom")
        idleUntil("the lines", 8000, 320) { contents(rv).contains("boom") }
        val info = row(rv, "hello info")
        assertEquals("I/$tag", info.findViewById<TextView>(R.id.txvLogLevelTag).text.toString())
        assertTrue(info.findViewById<TextView>(R.id.txvDateTime).text.matches(Regex("\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d\\.\\d{3}")))
        // Info lines use this fixed colour, while warn and error lines below are both red.
        assertEquals(0xFF3F4663.toInt(), info.findViewById<TextView>(R.id.txvContent).currentTextColor)
        assertEquals(Color.RED, row(rv, "careful").findViewById<TextView>(R.id.txvContent).currentTextColor)
        assertEquals(Color.RED, row(rv, "boom").findViewById<TextView>(R.id.txvContent).currentTextColor)

        click(activity.findViewById(R.id.tvLogcatType))
        chooseLevel("Warn")
        assertEquals("Warn", activity.findViewById<TextView>(R.id.tvLogcatType).text.toString())
        // Synced again so the reader follows the Warn command before the next lines are written.
        synced(rv)
        Log.i(tag, "quiet")
        Log.w(tag, "loud")
        Log.e(tag, "louder")
        idleUntil("the lines", 8000, 320) { contents(rv).contains("louder") }
        assertFalse(contents(rv).contains("quiet"))
        assertTrue(contents(rv).contains("loud"))

        click(activity.findViewById(R.id.tvClear))
        // Clearing empties the list at once, without an idle.
        assertFalse(contents(rv).contains("louder"))

        // Marked as started so that closing runs the service-stop path, checked by the next
        // assertions.
        DevModeBtnService.isStarted = true
        click(activity.rightTitleText)
        val stopped = shadowOf(RuntimeEnvironment.getApplication()).nextStoppedService
        // Resolves the stopped intent to its service class, since it may not name the component
        // directly.
        assertEquals(DevModeBtnService::class.java.name, activity.packageManager.resolveService(stopped, 0)!!.serviceInfo.name)
        assertFalse(DevModeBtnService.isStarted)
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        controller.destroy()
        // Destroying the activity must drop its reader, bringing the count back.
        assertEquals(readers, readers().size)
        val again = Robolectric.buildActivity(DevLogcatActivity::class.java).setup().get()
        // The Warn level chosen earlier is still shown by a new screen.
        assertEquals("Warn", again.findViewById<TextView>(R.id.tvLogcatType).text.toString())
    }

    @Test
    fun overlayButtonOpensTheFloatingLog() {
        ShadowSettings.setCanDrawOverlays(true)
        // Start flags 0 and start id 1.
        val controller = Robolectric.buildService(DevModeBtnService::class.java).create().startCommand(0, 1)
        // With overlay permission, the service adds exactly one button.
        val button = buttons(controller.get()).single()
        val readers = readers().size
        click(button)
        val dialog = ShadowDialog.getLatestDialog() as LogcatDialog
        assertTrue(dialog.isShowing)
        val rv = dialog.findViewById<RecyclerView>(R.id.recyclerView)
        synced(rv)
        Log.d(tag, "live line")
        idleUntil("the line", 8000, 320) { contents(rv).contains("live line") }

        click(dialog.findViewById(R.id.tvLogcatType))
        chooseLevel("Error")
        assertEquals("Error", dialog.findViewById<TextView>(R.id.tvLogcatType).text.toString())
        click(dialog.findViewById(R.id.ivPosition))
        // The position button toggles the dialog window between top and bottom.
        assertEquals(Gravity.TOP, dialog.window!!.attributes.gravity)
        click(dialog.findViewById(R.id.ivPosition))
        assertEquals(Gravity.BOTTOM, dialog.window!!.attributes.gravity)
        // Synced before cleaning, so the live line is listed when the clean removes it.
        synced(rv)
        click(dialog.findViewById(R.id.ivClean))
        assertFalse(contents(rv).contains("live line"))
        val es = dialog.findViewById<TextView>(R.id.tvES)
        click(es)
        assertEquals("Shrink", es.text.toString())
        // Expand makes the window match its parent; shrink returns it to wrap content.
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, dialog.window!!.attributes.height)
        click(es)
        assertEquals("Expand", es.text.toString())
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, dialog.window!!.attributes.height)
        click(dialog.findViewById(R.id.ivClose))
        assertFalse(dialog.isShowing)
        // Closing the dialog unregisters its reader.
        assertEquals(readers, readers().size)
        click(button)
        // After reopening, the same list must receive new lines again.
        synced(rv)

        controller.destroy()
        ShadowSettings.setCanDrawOverlays(false)
        // Without overlay permission, a new service adds no button.
        assertTrue(buttons(Robolectric.buildService(DevModeBtnService::class.java).create().startCommand(0, 1).get()).isEmpty())
    }

    @Test
    fun backOnTheFloatingLogGoesBackOnceOnTheScreenBelow() {
        ShadowSettings.setCanDrawOverlays(true)
        val activity = Robolectric.buildActivity(DevLogcatActivity::class.java).setup().get()
        var backs = 0
        activity.onBackPressedDispatcher.addCallback { backs++ }
        val controller = Robolectric.buildService(DevModeBtnService::class.java).create().startCommand(0, 1)
        click(buttons(controller.get()).single())
        val dialog = ShadowDialog.getLatestDialog() as LogcatDialog
        // A full back key press, down then up, is sent to the dialog.
        dialog.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        dialog.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        shadowOf(Looper.getMainLooper()).idle()
        // The press reaches the activity below exactly once, and the dialog stays showing.
        assertEquals(1, backs)
        assertTrue(dialog.isShowing)
        controller.destroy()
        ShadowSettings.setCanDrawOverlays(false)
    }
}
