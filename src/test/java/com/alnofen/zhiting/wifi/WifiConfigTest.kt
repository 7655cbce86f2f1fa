package com.alnofen.zhiting.wifi

import com.alnofen.zhiting.StandIn
import com.alnofen.zhiting.click
import com.alnofen.zhiting.confirm
import com.alnofen.zhiting.idleUntil
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.alnofen.zhiting.R
import com.alnofen.zhiting.activity.AddWifiActivity
import com.alnofen.zhiting.activity.ConfigWifiActivity
import com.alnofen.zhiting.dialog.CenterAlertDialog
import com.alnofen.zhiting.dialog.CheckWifiDialog
import com.alnofen.zhiting.dialog.EditBottomDialog
import com.alnofen.zhiting.entity.ConfigWifiBean
import com.alnofen.zhiting.entity.mine.UserInfoBean
import com.alnofen.zhiting.fragment.ConfigWifiListFragment
import com.alnofen.zhiting.utils.AESUtil
import com.alnofen.zhiting.utils.ConfigWifiCache
import com.alnofen.zhiting.utils.UserUtils
import com.alnofen.zhiting.utils.udp.ByteUtil
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowScanResult
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWifiInfo
import org.robolectric.util.ReflectionHelpers
import standin.StandInServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class WifiConfigTest {
    @get:Rule val standIn = StandIn()
    private val server get() = standIn.server
    private val context: Context get() = RuntimeEnvironment.getApplication()
    private val wifiManager get() = context.getSystemService(Context.WIFI_SERVICE) as WifiManager

    @Before
    fun setUp() {
        UserUtils.saveUser(UserInfoBean().apply { user_id = 1; phone = "13800000001" })
        // By default the phone is on HomeNet at 2437 MHz, a 2.4 GHz channel, so add screens
        // prefill that SSID.
        connectTo("HomeNet", 2437)
    }

    @After
    fun tearDown() {
        // Restores the SDK level that two tests lower to 28, because the static field would
        // otherwise carry over into later tests.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 35)
    }

    /** The phone on a Wi-Fi network that reaches the internet. */
    private fun connectTo(ssid: String, frequency: Int) {
        val info = ShadowWifiInfo.newInstance()
        shadowOf(info).setSSID(ssid)
        shadowOf(info).setFrequency(frequency)
        shadowOf(wifiManager).setConnectionInfo(info)
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // An active, connected Wi-Fi network together with the VALIDATED capability makes the
        // phone look online, not just associated.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    }

    /** HomeNet answers the key the phone last tried on it, as Android does: its own key joins it, a wrong one leaves the phone off Wi-Fi. */
    private fun homeNetTakesTheKeyTried() {
        idleUntil("a key tried") { shadowOf(wifiManager).lastEnabledNetwork != null }
        // `lastEnabledNetwork.first` is the network id the app last enabled. WPA passphrases are
        // stored wrapped in double quotes, so the comparison includes them.
        val right = shadowOf(wifiManager).getWifiConfiguration(shadowOf(wifiManager).lastEnabledNetwork.first).preSharedKey == "\"homepass1\""
        // A wrong key leaves an empty WifiInfo, so the phone looks off Wi-Fi rather than still on
        // HomeNet.
        if (right) connectTo("HomeNet", 2437) else shadowOf(wifiManager).setConnectionInfo(ShadowWifiInfo.newInstance())
        val state = if (right) NetworkInfo.State.CONNECTED else NetworkInfo.State.DISCONNECTED
        // The same name converts State to DetailedState, because CONNECTED and DISCONNECTED exist
        // in both enums.
        context.sendBroadcast(Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NETWORK_INFO,
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.valueOf(state.name), ConnectivityManager.TYPE_WIFI, 0, true, state)))
    }

    private fun scanFinds(vararg ssids: String) {
        // Each SSID gets one WPA2 result at 2437 MHz and -50 dBm; only the names differ.
        shadowOf(wifiManager).setScanResults(ssids.map { ShadowScanResult.newInstance(it, "00:11:22:33:44:55", "[WPA2-PSK]", -50, 2437) })
    }

    private fun wifiList(activity: ConfigWifiActivity, type: Int): ConfigWifiListFragment =
        activity.supportFragmentManager.fragments.filterIsInstance<ConfigWifiListFragment>().first { it.requireArguments().getInt("type") == type }

    /** The row names of a band's list once it has loaded. */
    private fun rows(fragment: ConfigWifiListFragment): List<String> {
        val rv = fragment.requireView().findViewById<RecyclerView>(R.id.rv_wifi)
        // Measures at a fixed size so the RecyclerView binds rows without being attached to a
        // window.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 1920)
        return (0 until rv.childCount).map { rv.getChildAt(it).findViewById<TextView>(R.id.tv_name).text.toString() }
    }

    private fun loadedRows(fragment: ConfigWifiListFragment, count: Int): List<String> {
        // Waits for the expected count and then reads again, because the rows may change between
        // polls.
        idleUntil("$count rows") { rows(fragment).size == count }
        return rows(fragment)
    }

    private inline fun <reified D : DialogFragment> dialog(activity: FragmentActivity): D? {
        // Idles first so pending commits are applied, then searches the activity's fragments and
        // their child fragments and returns the newest match or null.
        shadowOf(Looper.getMainLooper()).idle()
        return (activity.supportFragmentManager.fragments + activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments })
            .filterIsInstance<D>().lastOrNull()
    }

    private fun wifi(frequency: Int): List<JsonObject> =
        StandInServer.list(server.state, "wifi").filter { it.get("user_id").asInt == 1 && it.get("frequency").asInt == frequency }

    /**
     * Any failure, such as a wrong SSID or a bad ciphertext, becomes null instead of an exception,
     * so a failed decryption can be asserted.
     */
    private fun decrypts(entry: JsonObject, ssid: String): String? = runCatching {
        AESUtil.decryptWifi(entry.get("password_encrypt").asString, ByteUtil.getSha256Bytes(entry.get("ssid_hash").asString + ssid))
    }.getOrNull()

    private fun typeAndCheck(activity: AddWifiActivity, name: String?, password: String) {
        // A null name keeps whatever the screen prefilled in the account field.
        name?.let { activity.findViewById<EditText>(R.id.et_account).setText(it) }
        activity.findViewById<EditText>(R.id.et_password).setText(password)
        click(activity.findViewById(R.id.tv_check))
    }

    @Test
    fun listShowsEachBandsEntriesUndecrypted() {
        val activity = standIn.start(ConfigWifiActivity::class.java)
        // Each band starts with one seeded entry, shown as "Not decrypted" until its SSID is
        // recovered.
        assertEquals(listOf("Not decrypted"), loadedRows(wifiList(activity, 1), 1))
        assertEquals(listOf("Not decrypted"), loadedRows(wifiList(activity, 2), 1))
        assertEquals("2.4G-WIFI", activity.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tab_wifi).getTabAt(0)!!.text)
    }

    @Test
    fun addingIsLimitedToThreePerBandAnd5GWarnsWithout24G() {
        val wifi = server.state.getAsJsonArray("wifi")
        // Adds two copies with ids 10 and 11, bringing the 2.4G list to the three-entry limit.
        repeat(2) { i -> wifi.add((wifi[0].deepCopy() as JsonObject).apply { addProperty("id", 10 + i) }) }
        val activity = standIn.start(ConfigWifiActivity::class.java)
        val list24 = wifiList(activity, 1)
        loadedRows(list24, 3)
        click(list24.requireView().findViewById(R.id.tv_add))
        assertEquals("最多保存3条2.4GWIFI信息", ShadowToast.getTextOfLatestToast())
        // At the limit the add button only shows a toast and starts no activity.
        assertNull(shadowOf(activity).nextStartedActivity)

        wifi(1).forEach { wifi.remove(it) }
        // Removing the entries from the server is not enough; the list reloads only when this
        // refresh event is posted.
        org.greenrobot.eventbus.EventBus.getDefault().post(com.alnofen.zhiting.event.RefreshWifiListEvent())
        idleUntil("empty 2.4G list") { rows(list24).isEmpty() }
        val list5 = wifiList(activity, 2)
        click(list5.requireView().findViewById(R.id.tv_add))
        // With no 2.4G entry, the 5G add first shows a warning and opens nothing.
        assertNull(shadowOf(activity).nextStartedActivity)
        click(dialog<CenterAlertDialog>(activity)!!.requireView().findViewById(R.id.tvCancel))
        // Canceling that warning opens the add screen for 2.4G (type 1), not 5G.
        assertEquals(1, shadowOf(activity).nextStartedActivity.getIntExtra("type", 0))
    }

    @Test
    fun addPrefillsTheSsidAndSendsOnlyHashAndCiphertext() {
        val list = standIn.start(ConfigWifiActivity::class.java)
        loadedRows(wifiList(list, 1), 1)
        val add = standIn.start(AddWifiActivity::class.java, Intent().putExtra("type", 1))
        assertEquals("HomeNet", add.findViewById<EditText>(R.id.et_account).text.toString())
        typeAndCheck(add, null, "secret-pass")
        confirm(add)
        idleUntil("the saved entry") { wifi(1).size == 2 }
        val body = server.requests("POST", "/api/users/1/wifi").single().body
        // Neither the plain SSID nor the password may appear in the request body.
        assertFalse(body.contains("HomeNet") || body.contains("secret-pass"))
        val saved = wifi(1).last()
        assertEquals("secret-pass", decrypts(saved, "HomeNet"))
        // An entry saved without a connection check keeps status 1.
        assertEquals(1, saved.get("status").asInt)
        idleUntil("the screen to close") { add.isFinishing }
        assertEquals(2, loadedRows(wifiList(list, 1), 2).size)
    }

    @Test
    fun aPasswordEndingInASpaceIsSavedWithTheSpace() {
        val add = standIn.start(AddWifiActivity::class.java, Intent().putExtra("type", 1))
        typeAndCheck(add, null, "garden pass ")
        confirm(add)
        idleUntil("the saved entry") { wifi(1).size == 2 }
        // The trailing space is kept, which shows the password is not trimmed before encryption.
        assertEquals("garden pass ", decrypts(wifi(1).last(), "HomeNet"))
    }

    @Test
    fun addRefusesAnEmptyNameOrPassword() {
        val add = standIn.start(AddWifiActivity::class.java, Intent().putExtra("type", 1))
        add.findViewById<EditText>(R.id.et_password).setText("")
        // The check button is disabled while the password field is empty.
        assertFalse(add.findViewById<View>(R.id.tv_check).isEnabled)
        typeAndCheck(add, " ", "12345678")
        // A name of only whitespace counts as empty and stops the flow before any dialog.
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast())
        assertNull(dialog<CenterAlertDialog>(add))
    }

    @Test
    fun bandCheckOffersTheDetectedBandAndKeepsItUnverified() {
        connectTo("Office5", 5180)
        val add = standIn.start(AddWifiActivity::class.java, Intent().putExtra("type", 1))
        // The current network is 5 GHz (5180 MHz), so the 2.4G add screen leaves the name empty.
        assertEquals("", add.findViewById<EditText>(R.id.et_account).text.toString())
        typeAndCheck(add, "Office5", "office-pass")
        confirm(add)
        // The first confirm accepts the detected band and the second saves, so the entry lands in
        // the 5G list.
        confirm(add)
        idleUntil("the 5G entry") { wifi(2).size == 2 }
        assertEquals(1, wifi(2).last().get("status").asInt)
    }

    @Test
    fun belowAndroid10TheCheckDialogConnectsAndVerifies() {
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 28)
        // Starts with HomeNet missing from the scan, so the dialog waits rather than connecting.
        scanFinds("Neighbour")
        val add = standIn.start(AddWifiActivity::class.java, Intent().putExtra("type", 1))
        typeAndCheck(add, "HomeNet", "homepass1")
        val check = dialog<CheckWifiDialog>(add)!!.requireView()
        assertEquals("连接输入的WIFI", check.findViewById<TextView>(R.id.tvConnect).text.toString())
        assertEquals(View.GONE, check.findViewById<View>(R.id.tvNext).visibility)
        scanFinds("Neighbour", "HomeNet")
        // Lets 10 s of timed retries pass once HomeNet appears in the scan, so the dialog tries to
        // connect with the typed key.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        homeNetTakesTheKeyTried()
        idleUntil("verified") { check.findViewById<View>(R.id.tvNext).visibility == View.VISIBLE }
        // After a verified connection the next button replaces the button row.
        assertEquals(View.GONE, check.findViewById<View>(R.id.llBtn).visibility)
        click(check.findViewById(R.id.tvNext))
        idleUntil("the verified entry") { wifi(1).size == 2 }
        // A verified save gets status 2, where an unchecked one gets 1.
        assertEquals(2, wifi(1).last().get("status").asInt)
    }

    @Test
    fun belowAndroid10AWrongKeyOnTheCurrentNetworkFails() {
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 28)
        scanFinds("HomeNet")
        val add = standIn.start(AddWifiActivity::class.java, Intent().putExtra("type", 1))
        typeAndCheck(add, "HomeNet", "wrong-pass")
        val check = dialog<CheckWifiDialog>(add)!!.requireView()
        homeNetTakesTheKeyTried()
        // Moves the clock 100 s forward so every wait in the dialog runs out and it shows its
        // failure text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(100))
        assertEquals("请确认WIFI信息正确", check.findViewById<TextView>(R.id.tvConnect).text.toString())
        // A failed check saves nothing on the server.
        assertTrue(server.requests("POST", "/api/users/1/wifi").isEmpty())
    }

    @Test
    fun decryptRecoversMatchingEntriesAndOffersTypingTheSsid() {
        scanFinds("Neighbour", "HomeNet")
        val activity = standIn.start(ConfigWifiActivity::class.java)
        val list24 = wifiList(activity, 1)
        loadedRows(list24, 1)
        click(list24.requireView().findViewById(R.id.tv_decrypt))
        // Decrypting tries the scanned SSIDs; HomeNet matches the seeded 2.4G entry and becomes
        // its row name.
        idleUntil("decrypted row") { rows(list24) == listOf("HomeNet") }
        idleUntil("cached name") { ConfigWifiCache.getCacheWifi(1)?.firstOrNull()?.wifiName == "HomeNet" }
        // The decrypt button turns off once every entry in the list is decrypted.
        assertFalse(list24.requireView().findViewById<View>(R.id.tv_decrypt).isEnabled)

        val list5 = wifiList(activity, 2)
        loadedRows(list5, 1)
        click(list5.requireView().findViewById(R.id.tv_decrypt))
        // No scanned SSID fits the 5G entry, so a failure toast appears and a dialog asks for the
        // SSID.
        assertEquals("解密失败", ShadowToast.getTextOfLatestToast())
        val input = dialog<EditBottomDialog>(activity)!!.requireView()
        input.findViewById<EditText>(R.id.etContent).setText("HomeNet-5G")
        click(input.findViewById(R.id.tvSave))
        idleUntil("typed SSID decrypts") { rows(list5) == listOf("HomeNet-5G") }
    }

    @Test
    fun editSavesNewCiphertextAndDeleteRemovesEntries() {
        // Seeds the cache with an already decrypted copy of the server entry, so the list shows
        // HomeNet and editing can prefill the password.
        ConfigWifiCache.init()
        val seeded = wifi(1).single()
        ConfigWifiCache.saveWifi(ConfigWifiBean().apply {
            id = seeded.get("id").asLong; ssid_hash = seeded.get("ssid_hash").asString; salt = seeded.get("salt").asString
            password_encrypt = seeded.get("password_encrypt").asString; frequency = 1; status = 2; isDecrypt = true; wifiName = "HomeNet"
        })
        val activity = standIn.start(ConfigWifiActivity::class.java)
        val list24 = wifiList(activity, 1)
        assertEquals(listOf("HomeNet"), loadedRows(list24, 1))
        list24.requireView().findViewById<RecyclerView>(R.id.rv_wifi).getChildAt(0).performClick()
        val edit = standIn.startNext(activity, AddWifiActivity::class.java)
        assertEquals("homepass1", edit.findViewById<EditText>(R.id.et_password).text.toString())
        typeAndCheck(edit, null, "newpass99")
        confirm(edit)
        idleUntil("the updated entry") { decrypts(wifi(1).single(), "HomeNet") == "newpass99" }
        // The update goes out as a PUT to the entry's id, and its body also leaves out the plain
        // SSID.
        assertFalse(server.requests("PUT", "/api/users/1/wifi/" + seeded.get("id").asLong).single().body.contains("HomeNet"))

        click(list24.requireView().findViewById(R.id.tv_edit))
        // Lays out the list again after entering edit mode, so the row child exists for the click
        // that follows.
        rows(list24)
        list24.requireView().findViewById<RecyclerView>(R.id.rv_wifi).getChildAt(0).performClick()
        click(list24.requireView().findViewById(R.id.tv_delete))
        click(dialog<CenterAlertDialog>(activity)!!.requireView().findViewById(R.id.tvConfirm))
        idleUntil("deleted") { wifi(1).isEmpty() }
        // Deleting the last entry shows the empty-state view.
        idleUntil("empty state") { list24.requireView().findViewById<View>(R.id.llEmpty).visibility == View.VISIBLE }
    }
}
