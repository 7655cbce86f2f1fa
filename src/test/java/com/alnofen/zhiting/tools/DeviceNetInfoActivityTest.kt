package com.alnofen.zhiting.tools

import android.content.Intent
import com.alnofen.zhiting.StandIn
import com.alnofen.zhiting.click
import com.alnofen.zhiting.idleUntil
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.widget.ImageView
import android.widget.TextView
import com.alnofen.zhiting.R
import com.alnofen.zhiting.activity.DeviceNetInfoActivity
import com.alnofen.zhiting.activity.ImageActivity
import com.alnofen.zhiting.dialog.TipDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DeviceNetInfoActivityTest {
    @get:Rule val standIn = StandIn()
    private val server get() = standIn.server

    @Before
    fun setUp() { standIn.useHome() }

    /**
     * `setup()` runs the activity through create, start and resume before returning, so its first
     * network request is already queued when the test gets it.
     */
    private fun start(iid: String, pluginId: String): DeviceNetInfoActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), DeviceNetInfoActivity::class.java)
            .putExtra("id", 1).putExtra("iid", iid).putExtra("pluginId", pluginId)
        return Robolectric.buildActivity(DeviceNetInfoActivity::class.java, intent).setup().get()
    }

    /**
     * Reads a TextView's text as a plain String, so it can be compared with `==` inside polling
     * conditions.
     */
    private fun text(activity: DeviceNetInfoActivity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    @Test
    fun showsNetworkInfoAndRechecksTheStrength() {
        val activity = start("light-0001", "demo.light")
        // Waits for both the Wi-Fi name and the strength, because they may arrive in separate
        // updates and a check on only one could pass early.
        idleUntil("the network info") { text(activity, R.id.tvWifi) == "Home-WiFi" && text(activity, R.id.tvProgress) == "78%" }
        assertEquals("-52", text(activity, R.id.tvRssi))
        assertEquals("78%", text(activity, R.id.tvNet))
        assertEquals("192.168.1.23", text(activity, R.id.tvIP))
        assertTrue(text(activity, R.id.tvTime).startsWith("检测时间："))

        // Changes the stored strength from 78 to 41 in the server, so the "41%" that follows can
        // only come from a new request made by the check button.
        server.state.getAsJsonObject("device_network").getAsJsonObject("light-0001").addProperty("power", "41")
        click(activity.findViewById(R.id.tv_check))
        idleUntil("the new strength") { text(activity, R.id.tvProgress) == "41%" }
    }

    @Test
    fun unsupportedDeviceShowsTheTip() {
        val activity = start("plug-0001", "demo.plug")
        // A device under "demo.plug" gets a TipDialog instead of network data, and the fields stay
        // at their placeholder and empty values.
        idleUntil("the tip") { activity.supportFragmentManager.fragments.any { it is TipDialog } }
        assertEquals("暂无", text(activity, R.id.tvProgress))
        assertEquals("", text(activity, R.id.tvWifi))
    }

    @Test
    fun imageViewerShowsTheServedImage() {
        val intent = Intent(RuntimeEnvironment.getApplication(), ImageActivity::class.java).putExtra("url", server.url() + "/sa/static/photo.png")
        val activity = Robolectric.buildActivity(ImageActivity::class.java, intent).setup().get()
        val iv = activity.findViewById<ImageView>(R.id.ivPic)
        idleUntil("the image") { iv.drawable != null }
        // Checks a 4:3 width-to-height ratio without division, for example 400 wide and 300 high
        // gives 1200 on both sides.
        assertEquals(4 * iv.drawable.intrinsicHeight, 3 * iv.drawable.intrinsicWidth)
        assertEquals(0xFF2DA3F6.toInt(), (iv.drawable as BitmapDrawable).bitmap.getPixel(5, 5))
        // Exactly one GET shows that the viewer fetched the image once and did not retry.
        assertEquals(1, server.requests("GET", "/sa/static/photo.png").size)
    }
}
