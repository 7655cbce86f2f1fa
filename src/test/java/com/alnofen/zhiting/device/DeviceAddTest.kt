/*
 * Robolectric tests drive the device-adding screens against the StandIn rule's local server. Each
 * test signs in user 1 and gives the current home local id 7. Activities are started through the
 * rule, and each test checks what the screens show along with the requests and state changes that
 * reach the server. Answers arrive asynchronously, so every check waits with idleUntil under a
 * label, and list rows are read only after a forced layout pass. The cases cover picking a
 * catalogue model, plugins that cannot be fetched, editing common devices, Bluetooth lock
 * discovery and the SA software upgrade.
 */
package com.alnofen.zhiting.device

import android.app.Activity
import com.alnofen.zhiting.StandIn
import com.alnofen.zhiting.click
import com.alnofen.zhiting.confirm
import com.alnofen.zhiting.homeRows
import com.alnofen.zhiting.idleUntil
import android.bluetooth.BluetoothAdapter
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.alnofen.zhiting.R
import com.alnofen.zhiting.activity.CommonDeviceSetActivity
import com.alnofen.zhiting.activity.ConfigNetworkWebActivity
import com.alnofen.zhiting.activity.MainActivity
import com.alnofen.zhiting.activity.ScanDevice2Activity
import com.alnofen.zhiting.activity.SoftwareUpgradeActivity
import com.alnofen.zhiting.dialog.CenterAlertDialog
import com.alnofen.zhiting.dialog.TipDialog
import com.alnofen.zhiting.entity.home.DeviceMultipleBean
import com.alnofen.zhiting.entity.home.DeviceTypeDeviceBean
import com.alnofen.zhiting.entity.mine.UserInfoBean
import com.alnofen.zhiting.utils.UserUtils
import com.google.gson.Gson
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standin.StandInLock
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
class DeviceAddTest {
    @get:Rule val standIn = StandIn()
    /**
     * A getter rather than a stored value, so each use reads the rule's server as it is at that
     * moment.
     */
    private val server get() = standIn.server

    @Before
    fun setUp() {
        // User id 1 is what puts /sa/api/users/1/common_devices into the request path asserted in
        // the common-devices test.
        UserUtils.saveUser(UserInfoBean().apply { user_id = 1 })
        // Local id 7 is the value the scan screen is expected to receive as its "id" extra.
        standIn.useHome().localId = 7
    }

    @After
    fun tearDown() = idle()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The visible rows' views of a list, after a layout pass of the whole window. */
    private fun rows(activity: Activity, id: Int): List<View> {
        val root = activity.window.decorView
        // Exact 1080 by 2400 specs give the window a fixed size. A RecyclerView creates child
        // views only during layout and only for rows that fit, so without this pass the list would
        // report no children.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 2400)
        val rv = root.findViewById<RecyclerView>(id)
        // Only attached children are returned, so rows below the 2400 px height are missing from
        // the result.
        return (0 until rv.childCount).map { rv.getChildAt(it) }
    }

    private fun texts(activity: Activity, id: Int) = rows(activity, id).map { it.findViewById<TextView>(R.id.tvName).text.toString() }

    /** The second level: "category: model, model" per row. */
    private fun models(activity: Activity): List<String> = rows(activity, R.id.rvDeviceSecondCategory).map { row ->
        val inner = row.findViewById<RecyclerView>(R.id.rvDevice)
        // Worked case: a row named "Ceiling lights" whose inner list holds "Demo ceiling light"
        // and "Old lamp" gives "Ceiling lights: Demo ceiling light, Old lamp", because
        // joinToString separates with ", " by default.
        row.findViewById<TextView>(R.id.tvName).text.toString() + ": " +
            (0 until inner.childCount).joinToString { (inner.getChildAt(it) as TextView).text }
    }

    /**
     * Flattens the model views of every visible category row and clicks the first whose text
     * equals the name. If no laid-out model matches, first throws NoSuchElementException.
     */
    private fun clickModel(activity: Activity, name: String) =
        click(rows(activity, R.id.rvDeviceSecondCategory).flatMap { row -> row.findViewById<ViewGroup>(R.id.rvDevice).let { g -> (0 until g.childCount).map { g.getChildAt(it) } } }
            .first { (it as TextView).text == name })

    /** The launcher's home screen, once the current home's room tabs show their devices. */
    private fun home(): MainActivity = standIn.start(MainActivity::class.java).also { main -> idleUntil("the rooms' devices") { homeNames(main, 2).isNotEmpty() } }

    private fun homeNames(main: FragmentActivity, pos: Int) = main.homeRows(pos).map { it.findViewById<TextView>(R.id.tvName).text.toString() }

    /**
     * Idles first so pending fragment transactions have committed. It then searches the activity's
     * fragments and their direct children only, one level deep, and returns the last added
     * instance of D, or null.
     */
    private inline fun <reified D : DialogFragment> dialog(activity: FragmentActivity): D? {
        idle()
        return (activity.supportFragmentManager.fragments + activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments })
            .filterIsInstance<D>().lastOrNull { it.isAdded }
    }

    @Test
    fun pickingAModelDownloadsItsPluginOnceAndOpensItsProvisioningPage() {
        val main = home()
        click(main.findViewById(R.id.ivAddDevice))
        val scan = standIn.startNext(main, ScanDevice2Activity::class.java)
        // The home id set in setUp must be handed on to the scan screen unchanged.
        assertEquals(7L, scan.intent.getLongExtra("id", -1))
        idleUntil("categories") { texts(scan, R.id.rvDeviceCategory) == listOf("Lights", "Outlets", "Door locks") }
        idleUntil("first category's models") { models(scan) == listOf("Ceiling lights: Demo ceiling light, Old lamp") }
        // Index 1 is the second category, "Outlets" in the list checked just above.
        rows(scan, R.id.rvDeviceCategory)[1].performClick()
        idleUntil("outlet models") { models(scan) == listOf("Smart plugs: Demo plug") }

        clickModel(scan, "Demo plug")
        // The plugin is expected unpacked under the external documents directory, at
        // plugins/<plugin id>.
        val dir = scan.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)!!.absolutePath + "/plugins/demo.plug"
        var next: Intent? = null
        // nextStartedActivity removes the intent it returns, so the intent is kept in next while
        // polling instead of being read a second time.
        idleUntil("the provisioning page") { shadowOf(scan).nextStartedActivity?.also { next = it } != null }
        assertEquals(ConfigNetworkWebActivity::class.java.name, next!!.component!!.className)
        // The provisioning page is the unpacked plugin's html/index.html opened as a file URL,
        // with action=provisioning and haveSA=1 as its query.
        assertEquals("file://$dir/html/index.html?action=provisioning&haveSA=1", next!!.getStringExtra("plugin_path"))
        assertEquals("smart_plug", next!!.getStringExtra("type"))
        assertEquals(dir, next!!.getStringExtra("plugin_path_middle"))
        assertEquals("demo.plug", next!!.getStringExtra("pluginId"))
        assertEquals("P1", (next!!.getSerializableExtra("bean") as DeviceTypeDeviceBean).model)
        // Starting the web screen with the same intent checks that its WebView loads exactly the
        // plugin_path it was given.
        val web = standIn.start(ConfigNetworkWebActivity::class.java, next!!)
        assertEquals(next!!.getStringExtra("plugin_path"), shadowOf(web.findViewById<WebView>(R.id.webView)).lastLoadedUrl)

        // The second pick of the same model must open the page again. The assertion below then
        // requires a single GET of the zip across both picks.
        clickModel(scan, "Demo plug")
        idleUntil("the page again") { shadowOf(scan).nextStartedActivity != null }
        assertEquals(1, server.requests("GET", "/sa/plugins/demo.plug.zip").size)
    }

    @Test
    fun aModelWhosePluginCannotBeHadShowsTheTip() {
        val main = home()
        // Here the scan screen is reached from the "Add device" row of home tab 2 instead of the
        // toolbar button, and it must still receive id 7.
        click(main.homeRows(2).single { it.findViewById<TextView>(R.id.tvName).text == "Add device" })
        val scan = standIn.startNext(main, ScanDevice2Activity::class.java)
        assertEquals(7L, scan.intent.getLongExtra("id", -1))
        // One row is expected, the default first category.
        idleUntil("first category's models") { models(scan).size == 1 }
        clickModel(scan, "Old lamp")
        idleUntil("the tip") { dialog<TipDialog>(scan) != null }
        assertEquals("Cannot add this device", dialog<TipDialog>(scan)!!.requireView().findViewById<TextView>(R.id.tvTitle).text.toString())
        // Besides the tip, no activity may be started for this model.
        assertNull(shadowOf(scan).nextStartedActivity)
    }

    @Test
    fun aModelWhosePluginHasNoDownloadShowsTheTipAndStopsLoading() {
        // Blanks the light plugin's download_url in the server state before the screen loads the
        // catalogue.
        StandInServer.list(server.state, "plugins").single { it.get("id").asString == "demo.light" }.addProperty("download_url", "")
        // Started directly with the id extra, skipping the home screen.
        val scan = standIn.start(ScanDevice2Activity::class.java, Intent().putExtra("id", 7L))
        idleUntil("first category's models") { models(scan).size == 1 }
        clickModel(scan, "Demo ceiling light")
        idleUntil("the tip") { dialog<TipDialog>(scan) != null }
        assertEquals("Cannot add this device", dialog<TipDialog>(scan)!!.requireView().findViewById<TextView>(R.id.tvTitle).text.toString())
        // Takes the last shown dialog that contains tvLoading, which must no longer be showing, so
        // the loading indicator ends when the download cannot start.
        assertFalse(ShadowDialog.getShownDialogs().last { it.findViewById<View>(R.id.tvLoading) != null }.isShowing)
        assertNull(shadowOf(scan).nextStartedActivity)
    }

    @Test
    fun commonDevicesChosenAndSavedChangeTheHomesCommonList() {
        // All of home 1's devices, in server order, which is the order the setting screen is
        // expected to list.
        val all = StandInServer.list(server.home(1), "devices").map { Gson().fromJson(it, DeviceMultipleBean::class.java) }
        val main = home()
        // Before any change, tab 0 holds one common device followed by the "Add device" row.
        assertEquals(listOf("Ceiling light", "Add device"), homeNames(main, 0))
        click(main.homeRows(0).last())
        val set = standIn.startNext(main, CommonDeviceSetActivity::class.java)
        assertEquals(all.map { it.name }, texts(set, R.id.rvDevice))
        assertEquals(all.map { it.isCommon }, rows(set, R.id.rvDevice).map { it.findViewById<View>(R.id.ivSel).isSelected })
        // Toggles the first three rows, third first and first last. The expected request body
        // lists its ids in that same descending order, and the saved common set flips from
        // "Ceiling light" to the other two.
        rows(set, R.id.rvDevice).take(3).reversed().forEach { it.performClick() }
        idle()
        // The title bar's right text saves the selection; the screen finishing marks the save as
        // done.
        set.getRightTitleText()!!.performClick()
        idleUntil("saved") { set.isFinishing }
        val common = StandInServer.list(server.home(1), "devices").filter { it.get("is_common").asBoolean }.map { it.get("name").asString }
        assertEquals(listOf("Bedside lamp", "Desk plug"), common)
        // Compared as an exact string, so the space after the comma and the order of ids both
        // matter.
        assertEquals("{\"device_ids\":[3, 2]}", server.requests("PUT", "/sa/api/users/1/common_devices").single().body)
        // The already open home screen must pick up the new common list, still followed by "Add
        // device".
        idleUntil("the home's common tab") { homeNames(main, 0) == listOf("Bedside lamp", "Desk plug", "Add device") }
    }

    @Test
    fun aLockFoundByTheBluetoothScanLeadsToItsModelsPlugin() {
        // The Bluetooth scan needs the shadow adapter turned on.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        StandInLock("AA:BB:CC:DD:EE:03", "ZT-E3C3W1", "123456").advertise()
        val scan = standIn.start(ScanDevice2Activity::class.java, Intent().putExtra("id", 7L))
        var next: Intent? = null
        // Nothing is clicked, so a detected lock alone must lead to its provisioning page.
        idleUntil("the lock's provisioning page") { shadowOf(scan).nextStartedActivity?.also { next = it } != null }
        val dir = scan.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)!!.absolutePath + "/plugins/demo.lock"
        // Compared with a catalogue pick, the URL gains joinAction=scan.
        assertEquals("file://$dir/html/index.html?action=provisioning&haveSA=1&joinAction=scan", next!!.getStringExtra("plugin_path"))
        assertEquals("door_lock", next!!.getStringExtra("type"))
        // The lock's address is looked up on the server exactly once.
        assertEquals(1, server.requests("GET", "/api/device/bluetooth/AA:BB:CC:DD:EE:03").size)
    }

    @Test
    fun aLockWhoseAdvertisementEndsWithoutPaddingIsFoundToo() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        val lock = StandInLock("AA:BB:CC:DD:EE:03", "ZT-E3C3W1", "123456")
        // Cuts the record after its last non-zero byte with copyOf(lastIndex + 1). For example, a
        // record whose last non-zero byte sits at index 20 keeps 21 bytes.
        val record = lock.scanRecord().let { it.copyOf(it.indexOfLast { b -> b != 0.toByte() } + 1) }
        // Hands the trimmed record straight to the shadow LE scanner, with an RSSI of -50 and a
        // timestamp of 0, instead of calling advertise().
        shadowOf(BluetoothAdapter.getDefaultAdapter().bluetoothLeScanner).addScanResult(ScanResult(lock.device, ScanRecord.parseFromBytes(record), -50, 0))
        val scan = standIn.start(ScanDevice2Activity::class.java, Intent().putExtra("id", 7L))
        var next: Intent? = null
        idleUntil("the lock's provisioning page") { shadowOf(scan).nextStartedActivity?.also { next = it } != null }
        assertEquals("door_lock", next!!.getStringExtra("type"))
        assertEquals(1, server.requests("GET", "/api/device/bluetooth/AA:BB:CC:DD:EE:03").size)
    }

    @Test
    fun theSoftwareUpgradeUpgradesTheSa() {
        val upgrade = standIn.start(SoftwareUpgradeActivity::class.java)
        val version = upgrade.findViewById<TextView>(R.id.tvVersion)
        // The version shown first comes from the server's SA software state.
        idleUntil("the version") { version.text.toString() == "Current version: 1.0.0" }
        upgrade.findViewById<View>(R.id.tvCheckUpdate).performClick()
        idleUntil("the offer") { dialog<CenterAlertDialog>(upgrade) != null }
        // Accepts the upgrade offered in the CenterAlertDialog.
        confirm(upgrade)
        idleUntil("upgraded") { version.text.toString() == "Current version: 1.1.0" }
        // The upgrade must change the server's stored version, not only the label.
        assertEquals("1.1.0", server.state.getAsJsonObject("sa_software").get("version").asString)
        upgrade.findViewById<View>(R.id.tvCheckUpdate).performClick()
        // A second check against the now current version ends in a toast instead of a dialog.
        idleUntil("no newer version") { ShadowToast.getTextOfLatestToast() == "Already the latest version" }
    }
}
