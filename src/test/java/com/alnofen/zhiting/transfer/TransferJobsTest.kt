/*
 * Runs end-to-end transfer flows through `StandIn`: sending devices to another home, canceling a
 * running transfer, receiving with a QR code, scanning a receive code, and browsing history. Most
 * tests start from `atHome`, which logs in and waits until the home screen has chosen home 1 and
 * opened its WebSocket. Later screens depend on that current home. Helpers lay out RecyclerViews
 * by hand so their rows exist to read. `TransferRoutes.stepMillis` sets how long each server-side
 * transfer step takes. It is static, so the `@After` hook restores it.
 */
package com.alnofen.zhiting.transfer

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alnofen.zhiting.R
import com.alnofen.zhiting.StandIn
import com.alnofen.zhiting.activity.AddWifiActivity
import com.alnofen.zhiting.activity.CaptureNewActivity
import com.alnofen.zhiting.activity.DeviceTransferOutActivity
import com.alnofen.zhiting.activity.MainActivity
import com.alnofen.zhiting.activity.ReceiveDeviceActivity
import com.alnofen.zhiting.activity.TransferRecordActivity
import com.alnofen.zhiting.adapter.TransferLogsAdapter
import com.alnofen.zhiting.click
import com.alnofen.zhiting.confirm
import com.alnofen.zhiting.dialog.CenterAlertDialog
import com.alnofen.zhiting.dialog.TipDialog
import com.alnofen.zhiting.dialog.TransferTipsDialog
import com.alnofen.zhiting.entity.mine.TransferCodeCheck
import com.alnofen.zhiting.fragment.SelectHomeFragment
import com.alnofen.zhiting.fragment.ShareQRCodeFragment
import com.app.main.framework.config.Constant
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonArray
import com.king.zxing.util.CodeUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.StandInServer.list
import standin.StandInServer.str
import standin.TransferRoutes

@RunWith(RobolectricTestRunner::class)
class TransferJobsTest {
    @get:Rule
    val standIn = StandIn()

    @After
    fun idleDebounce() {
        TransferRoutes.stepMillis = 30
        idle()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()
    /**
     * Measures and lays out at 1080 wide and at most 4000 high, so the adapter binds rows without
     * a window. Only the rows that fit are returned.
     */
    private fun rows(rv: RecyclerView): List<View> {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        rv.layout(0, 0, 1080, 4000)
        return (0 until rv.childCount).map { rv.getChildAt(it) }
    }

    /** Logged in with My Home current and its SA's WebSocket open, as the home screen leaves it. */
    private fun atHome() {
        standIn.logIn()
        standIn.start(MainActivity::class.java)
        // Both conditions are needed: screens opened later read `Constant.CurrentHome`, and
        // transfer progress arrives over the socket.
        standIn.waitUntil("the home's socket") { Constant.CurrentHome?.id == 1L && standIn.server.requests("WS", "/sa/ws").isNotEmpty() }
    }

    private fun transferOut(): DeviceTransferOutActivity {
        atHome()
        // The code check describes the target home "Casey Home" (id 20) with its SA token, as a
        // scanned receive code would supply it.
        val check = TransferCodeCheck().apply {
            sa_id = "sa-0020"; sc_user_id = 20; area_id = 20; area_type = 1; area_name = "Casey Home"; target_sa_token = "sa-token-casey-home"; recipient = "Casey"
        }
        val screen = standIn.start(DeviceTransferOutActivity::class.java, Intent().putExtra("code_data", check))
        // `containsAll` allows other devices to appear, but both named devices must be listed
        // before the test selects them.
        standIn.waitUntil("the devices") { rows(screen.rvDevice!!).map { it.text(R.id.tvName) }.containsAll(listOf("Hub", "Front lock")) }
        return screen
    }

    /**
     * `single` makes a missing or repeated device name fail the lookup instead of choosing a row
     * silently.
     */
    private fun DeviceTransferOutActivity.row(name: String) = rows(rvDevice!!).single { it.text(R.id.tvName) == name }
    /**
     * Turns a device's step log into "description: status" strings, so a whole sequence can be
     * compared as a list.
     */
    private fun DeviceTransferOutActivity.steps(name: String) = (row(name).findViewById<RecyclerView>(R.id.rv_log).adapter as TransferLogsAdapter).data.map { "${it.description}: ${it.status}" }

    private fun DeviceTransferOutActivity.send() {
        click(tvReceiving())
        // Sending needs two taps: the receive button opens a tips dialog, and its read button
        // starts the transfer.
        click(supportFragmentManager.fragments.filterIsInstance<TransferTipsDialog>().single().requireView().findViewById(R.id.tvRead))
    }

    private fun DeviceTransferOutActivity.tvReceiving() = findViewById<View>(R.id.tv_receiving)

    @Test
    fun transferOutShowsStepsCountsSuccessesAndRetriesTheFailedDevice() {
        val screen = transferOut()
        click(screen.row("Hub").findViewById(R.id.rb_bt))
        // The selection counter updates on each tap, reading 2 and then 3 after the two taps.
        assertEquals("2 selected", screen.tvDeviceNum!!.text.toString())
        click(screen.row("Front lock").findViewById(R.id.rb_bt))
        assertEquals("3 selected", screen.tvDeviceNum!!.text.toString())
        screen.send()
        standIn.waitUntil("the lock failed") { screen.row("Front lock").text(R.id.tv_status) == "Failed" }
        // Rows keep their order after the transfer, whether a device failed or succeeded.
        assertEquals(listOf("Hub", "Front lock"), rows(screen.rvDevice!!).map { it.text(R.id.tvName) })
        // The first task POST must carry this fixed hex value in its body.
        assertTrue(standIn.server.requests("POST", "/sa/api/transfer/tasks")[0].body.contains("9f86d081884c7d659a2feaa0c55ad015"))
        assertEquals(listOf("connect target sa: success", "migrate device: success", "set area config: success"), screen.steps("Hub"))
        // The lock stops at the migrate step, so no area-config step is logged for it.
        assertEquals(listOf("connect target sa: success", "migrate device: fail"), screen.steps("Front lock"))
        // The counter now shows successes out of everything selected: 1 of the 3 devices.
        assertEquals("Transferred 1 of 3", screen.tvDeviceNum!!.text.toString())

        // Retrying acts on the failed device alone, and a success raises the count to 2 of 3.
        click(screen.row("Front lock").findViewById(R.id.tv_retry))
        standIn.waitUntil("the lock transferred") { screen.row("Front lock").text(R.id.tv_status) == "Transferred" }
        assertEquals("Transferred 2 of 3", screen.tvDeviceNum!!.text.toString())
        // The server moves both devices into home 20 in order, which shows the transfer really
        // happened and not only in the UI.
        standIn.waitUntil("both in Casey Home") { list(standIn.server.home(20), "devices").map { str(it, "iid") } == listOf("gw-0001", "lock-0001") }
    }

    @Test
    fun leavingAsksAndDuringATransferCancelsItsTask() {
        val screen = transferOut()
        screen.onBackPressed()
        idle()
        // The first back press, with nothing running, shows a TipDialog; its left button keeps the
        // screen open.
        click(screen.supportFragmentManager.fragments.filterIsInstance<TipDialog>().single().requireView().findViewById(R.id.tvLeft))
        click(screen.row("Hub").findViewById(R.id.rb_bt))
        // Slows each server step to 2 s, so the task is still running when back is pressed.
        TransferRoutes.stepMillis = 2000
        screen.send()
        // The receive button hides once a task has started, which marks the point where back must
        // offer to cancel.
        standIn.waitUntil("the task") { screen.tvReceiving().visibility == View.GONE }
        screen.onBackPressed()
        idle()
        // `last` picks the newest TipDialog, because the one from the first back press can still
        // be in the manager.
        val ask = screen.supportFragmentManager.fragments.filterIsInstance<TipDialog>().last()
        assertEquals("Devices are being transferred. Leave and cancel the transfer?", ask.requireView().text(R.id.tvContent))
        click(ask.requireView().findViewById(R.id.tvRight))
        // Confirming sends a DELETE for the running task and finishes the screen.
        standIn.waitUntil("the cancel") { standIn.server.log.any { it.method == "DELETE" && it.path.startsWith("/sa/api/transfer/tasks/") } }
        assertTrue(screen.isFinishing)
    }

    @Test
    fun receivePicksTheCurrentHomeChecksWifiAndSharesTheSasCode() {
        atHome()
        val receive = standIn.start(ReceiveDeviceActivity::class.java)
        // The company list loads together with the homes, so a row there shows that the data has
        // arrived.
        standIn.waitUntil("the homes") { receive.findViewById<RecyclerView>(R.id.rv_company)?.let { rows(it).isNotEmpty() } == true }
        val home = rows(receive.findViewById(R.id.rv_home))[0]
        assertEquals("My Home", home.text(R.id.tv_name))
        // The current home, My Home, is selected before any tap, and step 1 is highlighted.
        assertTrue(home.findViewById<View>(R.id.iv_select).isSelected)
        assertTrue(receive.findViewById<View>(R.id.tv_step_1).isSelected)
        click(receive.findViewById(R.id.tv_next))
        standIn.waitUntil("the QR code") { receive.findViewById<ImageView>(R.id.iv_qrcode)?.drawable != null }
        assertTrue(receive.findViewById<View>(R.id.tv_step_2).isSelected && !receive.findViewById<View>(R.id.tv_step_1).isSelected)
        // Moving to the next step first asks the server whether user 1 has saved Wi-Fi.
        assertEquals("1", standIn.server.requests("GET", "/api/transfer/wifi_exist").single().q("user_id"))
        // Reads the most recent code the server issued, to compare with what the QR image encodes.
        val code = str(list(standIn.server.state.getAsJsonObject("transfer"), "codes").last(), "code")
        val qr = CodeUtils.parseQRCode((receive.findViewById<ImageView>(R.id.iv_qrcode).drawable as BitmapDrawable).bitmap)
        // Decodes the shown bitmap and checks the JSON fields for the code and area id 1; the
        // message argument prints the QR text on failure.
        assertTrue(qr, qr.contains("\"code\":\"$code\"") && qr.contains("\"area_id\":1"))
        assertEquals("Receiving home: My Home", receive.findViewById<TextView>(R.id.tv_receive_home).text.toString())
        assertTrue(receive.findViewById<TextView>(R.id.tv_general_time).text.matches(Regex("Generated: \\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d")))

        val before = receive.filesDir.listFiles()!!.size
        click(receive.findViewById(R.id.tv_save))
        // Saving writes exactly one new file into the app's files directory.
        assertEquals(before + 1, receive.filesDir.listFiles()!!.count())
    }

    @Test
    fun receiveWithoutSavedWifiGoesOnToTheCodeOnceOneIsAdded() {
        atHome()
        // Clears the stored Wi-Fi, so the check on the next tap reports none.
        standIn.server.state.add("wifi", JsonArray())
        val receive = standIn.start(ReceiveDeviceActivity::class.java)
        standIn.waitUntil("the homes") { rows(receive.findViewById(R.id.rv_home)).isNotEmpty() }
        click(receive.findViewById(R.id.tv_next))
        val select = receive.supportFragmentManager.fragments.filterIsInstance<SelectHomeFragment>().single()
        // The prompt belongs to SelectHomeFragment's child manager, not to the activity's.
        standIn.waitUntil("the Wi-Fi prompt") { select.childFragmentManager.fragments.any { it is CenterAlertDialog } }
        // No loading view is left in the hierarchy while the prompt is up.
        assertNull(receive.findViewById<View>(R.id.tvLoading))
        click(select.childFragmentManager.fragments.filterIsInstance<CenterAlertDialog>().single().requireView().findViewById(R.id.tvConfirm))
        val add = standIn.startNext(receive, AddWifiActivity::class.java)
        add.findViewById<EditText>(R.id.et_account).setText("HomeNet")
        add.findViewById<EditText>(R.id.et_password).setText("homepass1")
        click(add.findViewById(R.id.tv_check))
        confirm(add)
        standIn.waitUntil("the Wi-Fi saved") { add.isFinishing }
        // Tapping next a second time repeats the Wi-Fi check, which now passes and shows the QR
        // code.
        click(receive.findViewById(R.id.tv_next))
        standIn.waitUntil("the QR code") { receive.findViewById<ImageView>(R.id.iv_qrcode)?.drawable != null }
    }

    @Test
    fun scannedReceiveCodeOpensTheTransferOutScreenForThatHome() {
        atHome()
        val scan = standIn.start(CaptureNewActivity::class.java)
        scan.findViewById<EditText>(R.id.et_code).setText("""{"code":"casey-code","sa_lan_address":"${standIn.server.url()}/sa","area_id":20,"name":"Casey Home","type":1}""")
        click(scan.findViewById(R.id.tv_confirm))
        standIn.waitUntil("the transfer screen") { shadowOf(scan).peekNextStartedActivity() != null }
        val out = standIn.startNext(scan, DeviceTransferOutActivity::class.java)
        // The transfer screen takes its title from the scanned home name.
        assertEquals("Transfer devices to the home \"Casey Home\"", out.tvName!!.text.toString())
    }

    @Test
    fun historyListsTheCurrentHomesLogsOfBothKindsAndLoggedOutOnlyThePrompt() {
        val loggedOut = standIn.start(TransferRecordActivity::class.java)
        assertEquals(View.VISIBLE, loggedOut.findViewById<View>(R.id.ll_no_login).visibility)
        // A logged-out user sees only the prompt, and no request for logs is made.
        assertEquals(0, standIn.server.requests("GET", "/api/transfer/logs").size)

        atHome()
        val screen = standIn.start(TransferRecordActivity::class.java)
        // Tab 0 lists outgoing logs ("To …") and tab 1 incoming ones ("From …"); each holds one
        // log with one device.
        for ((tab, line) in listOf(0 to "To Casey Home:Hall bulb", 1 to "From Dana Home:Desk fan")) {
            click(screen.findViewById<TabLayout>(R.id.tab_record).getTabAt(tab)!!.view)
            // Joins the single row's area label with its single device name; `single` fails if
            // either list has another length.
            fun shown() = rows(screen.findViewById(R.id.rv_history)).single().let { it.text(R.id.tv_area) + ":" + rows(it.findViewById(R.id.rv_devices)).single().text(R.id.tv_name) }
            standIn.waitUntil("the logs") { shown() == line }
            assertEquals(View.GONE, screen.findViewById<View>(R.id.ll_no_login).visibility)
        }
    }
}
