package com.alnofen.zhiting.plugin

import android.content.Intent
import com.alnofen.zhiting.StandIn
import com.alnofen.zhiting.click
import com.alnofen.zhiting.idleUntil
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.alnofen.zhiting.R
import com.alnofen.zhiting.activity.BrandDetailActivity
import com.alnofen.zhiting.activity.PluginAutoUpdateSettingActivity
import com.alnofen.zhiting.activity.PluginDetailActivity
import com.alnofen.zhiting.activity.PluginLoginActivity
import com.alnofen.zhiting.activity.SearchActivity
import com.alnofen.zhiting.activity.SearchInstalledActivity
import com.alnofen.zhiting.dialog.TipDialog
import com.alnofen.zhiting.entity.mine.BrandsBean
import com.alnofen.zhiting.fragment.MoreBrandFragment
import com.alnofen.zhiting.fragment.PluginAccountFragment
import com.alnofen.zhiting.fragment.PluginDetailFragment
import com.alnofen.zhiting.fragment.PluginDeviceFragment
import com.alnofen.zhiting.entity.mine.UserInfoBean
import com.alnofen.zhiting.utils.HomeUtil
import com.alnofen.zhiting.utils.UserUtils
import com.app.main.framework.baseutil.TimeFormatUtil
import com.scwang.smart.refresh.layout.constant.RefreshState
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
class PluginsTest {
    @get:Rule val standIn = StandIn()
    private val s get() = standIn.server

    @Before
    fun setUp() { standIn.useHome() }

    /** Idles first so that ButterKnife's click debounce is re-enabled for the next test. */
    @After
    fun tearDown() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Looks the plugin up by id in the server's "plugins" array on every call, so reads made after
     * an action see the state the action produced. It throws if the id is absent.
     */
    private fun plugin(id: String) = s.state.getAsJsonArray("plugins").map { it.asJsonObject }.first { it["id"].asString == id }

    private fun RecyclerView.texts(): List<String> {
        // measure(0, 0) passes UNSPECIFIED specs, letting the list size itself freely. Laying it
        // out 5000 px tall then attaches as many rows as fit.
        measure(0, 0); layout(0, 0, 1080, 5000)
        return (0 until childCount).map { getChildAt(it).findViewById<TextView>(R.id.tvName).text.toString() }
    }

    private fun RecyclerView.row(pos: Int): View {
        texts()
        // The layout done by texts() must come first, since a holder exists only for laid-out
        // positions; the !! throws for a row outside the 5000 px.
        return findViewHolderForAdapterPosition(pos)!!.itemView
    }

    /**
     * Each call removes the intent it returns, so successive clicks are checked one intent at a
     * time; it is null if nothing was started.
     */
    private fun AppCompatActivity.started() = shadowOf(this).nextStartedActivity

    @Test
    fun searchListsSectionsFiltersByTabAndOpensDetails() {
        val a = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        a.etKey!!.setText("acme")
        click(a.tvSearch!!)
        // Results come back asynchronously; the device list having items marks their arrival.
        idleUntil("the results") { a.rvDevice!!.adapter!!.itemCount > 0 }
        assertEquals(listOf("Acme"), a.rvBrand!!.texts())
        assertEquals(listOf("Acme Sensor"), a.rvPlugin!!.texts())
        assertEquals(listOf("Acme door sensor", "Acme motion sensor"), a.rvDevice!!.texts())
        click(a.tvPlugin!!)
        // The plugin tab shows only the plugin section and hides the brand and device sections.
        assertEquals(listOf(View.GONE, View.VISIBLE, View.GONE), listOf(a.llBrand, a.llPlugin, a.llDevice).map { it!!.visibility })

        click(a.rvBrand!!.row(0))
        // A brand row passes its BrandsBean as the "bean" extra.
        assertEquals("Acme", (a.started().getSerializableExtra("bean") as BrandsBean).name)
        click(a.rvPlugin!!.row(0))
        assertEquals("acme.sensor", a.started().getStringExtra("id"))
        click(a.rvDevice!!.row(1))
        // A device row opens the detail of the plugin that provides that device, by plugin id.
        a.started().run { assertEquals(PluginDetailActivity::class.java.name, component!!.className); assertEquals("acme.sensor", getStringExtra("id")) }

        a.etKey!!.setText("nothing")
        click(a.tvSearch!!)
        idleUntil("no results") { a.tvEmpty!!.visibility == View.VISIBLE }
        // With no match, the empty view shows and the type tabs are hidden.
        assertEquals(View.GONE, a.llType!!.visibility)
    }

    @Test
    fun installedSearchFiltersTheSaPluginsByNameIgnoringCase() {
        val a = Robolectric.buildActivity(SearchInstalledActivity::class.java).setup().get()
        a.etKey!!.setText("LIGHT")
        // The search is clicked inside the condition, so it is repeated until the installed list
        // has loaded and a result shows. "LIGHT" finding "Demo Light" checks that case is ignored.
        idleUntil("the results") { click(a.tvSearch!!); a.rvBrand!!.adapter!!.itemCount > 0 }
        assertEquals(listOf("Demo Light"), a.rvBrand!!.texts())
        // list_type 0 is the query the installed search sends for the SA's plugins.
        assertEquals("0", s.requests("GET", "/sa/api/plugins").last().q("list_type"))

        a.etKey!!.setText("sensor")
        click(a.tvSearch!!)
        // Once the list is loaded, filtering needs no further wait, so the empty view is checked
        // right away.
        assertEquals(View.VISIBLE, a.tvEmpty!!.visibility)

        a.etKey!!.setText("plug")
        click(a.tvSearch!!)
        click(a.rvBrand!!.row(0))
        assertEquals("demo.plug", a.started().getStringExtra("id"))
    }

    @Test
    fun installedSearchAfterPullToRefreshStillFindsOtherPlugins() {
        val a = Robolectric.buildActivity(SearchInstalledActivity::class.java).setup().get()
        a.etKey!!.setText("light")
        idleUntil("the results") { click(a.tvSearch!!); a.rvBrand!!.adapter!!.itemCount > 0 }
        a.refreshLayout!!.autoRefresh()
        // Waits through the rule's waitUntil for a second plugins request and for the layout to
        // return to RefreshState.None.
        standIn.waitUntil("the refresh") { s.requests("GET", "/sa/api/plugins").size == 2 && a.refreshLayout!!.state == RefreshState.None }

        a.etKey!!.setText("plug")
        click(a.tvSearch!!)
        // A term other than the one shown before the refresh must still find its plugin in the
        // refreshed list.
        assertEquals(listOf("Demo Plug"), a.rvBrand!!.texts())
    }

    @Test
    fun pluginDetailAddsRestartsAndDeletesThePluginAndShowsItsPages() {
        val intent = Intent().putExtra("id", "acme.sensor")
        val a = Robolectric.buildActivity(PluginDetailActivity::class.java, intent).setup().get()
        idleUntil("the plugin") { a.tvName!!.text.toString() == "Acme Sensor" }
        // An unadded plugin shows "Not added" and offers add but not delete.
        assertEquals(listOf("Acme", "2.0.1", "Reads Acme door and motion sensors.", "Not added"),
            listOf(a.tvBrand, a.tvVersion, a.tvDesc, a.tvStatus).map { it!!.text.toString() })
        assertEquals(View.VISIBLE, a.tvAdd!!.visibility)
        assertEquals(View.GONE, a.tvDel!!.visibility)
        // The three pages are the detail, device and account fragments, used below by type.
        idleUntil("the pages") { a.supportFragmentManager.fragments.size == 3 }
        val fm = a.supportFragmentManager
        assertEquals("Faster pairing.", fm.fragments.filterIsInstance<PluginDetailFragment>().first().tvUpdateNote!!.text.toString())
        assertEquals(listOf("Acme door sensor", "Acme motion sensor"), fm.fragments.filterIsInstance<PluginDeviceFragment>().first().rvDevice!!.texts())
        // Before the plugin is added, the account page shows its empty view.
        assertEquals(View.VISIBLE, fm.fragments.filterIsInstance<PluginAccountFragment>().first().tvEmpty!!.visibility)

        click(a.tvAdd!!)
        // Adding sets the status to "Up to date" and marks the plugin added in the server state.
        idleUntil("the plugin added") { a.tvStatus!!.text.toString() == "Up to date" }
        assertTrue(plugin("acme.sensor")["is_added"].asBoolean)
        idleUntil("the account page") { a.supportFragmentManager.fragments.filterIsInstance<PluginAccountFragment>().firstOrNull()?.webView?.let { shadowOf(it).lastLoadedUrl } != null }
        // Once the plugin is added, the account page loads a URL carrying the plugin id and
        // type=user_list.
        assertTrue(shadowOf(fm.fragments.filterIsInstance<PluginAccountFragment>().first().webView).lastLoadedUrl.contains("pluginId=acme.sensor&type=user_list"))

        click(a.tvRestart!!)
        // A restart shows up as a "restarts" member on the server's plugin object.
        idleUntil("the restart") { plugin("acme.sensor").has("restarts") }
        click(a.tvDel!!)
        idleUntil("the plugin deleted") { a.tvStatus!!.text.toString() == "Not added" }
        assertFalse(plugin("acme.sensor")["is_added"].asBoolean)
    }

    @Test
    fun brandListUpdatesABrandsPluginsAndBrandDetailLoadsByName() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val f = MoreBrandFragment()
        // A bare AppCompatActivity hosts the fragment; commitNow attaches it at once, so its views
        // exist before the wait.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, f).commitNow()
        idleUntil("the brands") { f.rvBrand!!.adapter!!.itemCount == 2 }
        // Re-lays out the list and fetches row 1's tvUpdate on every call, so a rebound row is
        // read afresh after the update.
        val update = { f.rvBrand!!.texts(); f.rvBrand!!.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<TextView>(R.id.tvUpdate) }
        assertEquals("Add", update().text.toString())
        update().performClick()
        idleUntil("the plugin added") { update().text.toString() == "Added" }
        assertTrue(plugin("acme.sensor")["is_added"].asBoolean)
        click(f.rvBrand!!.row(0))
        assertEquals("Demo", (host.started().getSerializableExtra("bean") as BrandsBean).name)

        // The detail screen is given only a brand name and must load that brand's plugins and
        // devices from it.
        val intent = Intent().putExtra("bean", BrandsBean().apply { name = "Demo" })
        val d = Robolectric.buildActivity(BrandDetailActivity::class.java, intent).setup().get()
        idleUntil("the plugins") { d.rvPlugin!!.adapter!!.itemCount == 2 }
        assertEquals(listOf("Demo Light", "Demo Plug"), d.rvPlugin!!.texts())
        assertEquals(listOf("Ceiling light", "Bedside lamp", "Smart plug"), d.rvDevice!!.texts())
    }

    @Test
    fun pluginLoginDownloadsOnceUnpacksAndLoadsThePageWithItsBridge() {
        val intent = Intent().putExtra("pluginId", "demo.light")
        var a = Robolectric.buildActivity(PluginLoginActivity::class.java, intent).setup().get()
        idleUntil("the page") { shadowOf(a.webView).lastLoadedUrl != null }
        val dir = a.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)!!.absolutePath + "/plugins/demo.light"
        // The page URL carries the plugin id, type=login and a token as its query.
        assertEquals("file://$dir/html/index.html?pluginId=demo.light&type=login&token=sa-token-home-alex", shadowOf(a.webView).lastLoadedUrl)
        assertTrue(File("$dir/html/index.html").isFile)
        // A second screen for the same plugin must load the page from the already unpacked files;
        // the count below allows one download.
        a = Robolectric.buildActivity(PluginLoginActivity::class.java, intent).setup().get()
        idleUntil("the page again") { shadowOf(a.webView).lastLoadedUrl != null }
        assertEquals(1, s.requests("GET", "/sa/plugins/demo.light.zip").size)

        // The bridge takes a JSON message naming a func with its params. setTitle sets the title
        // text and, with show false, hides the title bar.
        a.JsInterface().entry("""{"func":"setTitle","params":{"title":"Demo login","show":false}}""")
        idleUntil("the title hidden") { a.rlTitle!!.visibility == View.GONE }
        assertEquals("Demo login", a.findViewById<TextView>(R.id.tvTitleBarText).text.toString())
        // getLocalhost answers by evaluating JavaScript that names the callbackID and carries the
        // server URL with "/sa".
        a.JsInterface().entry("""{"func":"getLocalhost","callbackID":"cb1"}""")
        idleUntil("the callback") { shadowOf(a.webView).lastEvaluatedJavascript?.contains("cb1") == true }
        assertTrue(shadowOf(a.webView).lastEvaluatedJavascript.contains(s.url() + "/sa"))
        a.JsInterface().entry("""{"func":"goback"}""")
        // Advances looper time by two seconds, so work posted with a delay up to that long runs
        // before the finish is checked.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        assertTrue(a.isFinishing)

        // Without a pluginId extra the screen finishes at once and shows the toast asserted below.
        val empty = Robolectric.buildActivity(PluginLoginActivity::class.java).setup().get()
        assertTrue(empty.isFinishing)
        assertEquals("参数错误", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun autoUpdateSettingLoadsSavesAndAsksBeforeLeavingUnsaved() {
        val a = Robolectric.buildActivity(PluginAutoUpdateSettingActivity::class.java).setup().get()
        // The switch turning on marks the setting as loaded from the server.
        idleUntil("the setting") { a.switchPluginAutoUpdate!!.isChecked }
        // The start time is shown formatted by TimeFormatUtil from the stored milliseconds.
        assertEquals(TimeFormatUtil.formatTime(1704142800000L), a.tvStartTime!!.text.toString())
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.llPluginAutoUpdateTime).visibility)

        // Clicking the row flips the switch at once, before anything is saved.
        a.findViewById<View>(R.id.rlSwitchPluginAutoUpdate).performClick()
        assertFalse(a.switchPluginAutoUpdate!!.isChecked)
        // Back with an unsaved change shows the TipDialog tagged "TipDialog" and keeps the screen
        // open.
        a.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue((a.supportFragmentManager.findFragmentByTag("TipDialog") as TipDialog).isShowing)
        assertFalse(a.isFinishing)

        // The title bar's right text saves and then closes the screen.
        a.titleBar!!.rightText.performClick()
        idleUntil("the screen to close") { a.isFinishing }
        val setting = s.state.getAsJsonObject("plugin_setting").getAsJsonObject("auto_update_plugin_setting")
        assertFalse(setting["enable"].asBoolean)
        // Keeps the first 11 characters of the system time, so that with the pattern below the
        // prefix is the date and its space, and 23:00:00 completes it.
        val today = TimeFormatUtil.getSysTime().substring(0, 11)
        // The server stores start_time in seconds, hence the division of the millisecond value by
        // 1000.
        assertEquals(TimeFormatUtil.getFormatTime(today + "23:00:00", "yyyy-MM-dd HH:mm:ss") / 1000, setting["start_time"].asLong)
    }

    @Test
    fun awayFromHomeABoundHomesPluginPageGetsTheSaProxyAddress() {
        // This system property supplies the SA address expected in the proxy URL below.
        System.setProperty("gojni.sa.address", "sa-0001.proxy.test:9020")
        // Signs in as the server's first user, taken from its state.
        UserUtils.saveUser(StandInServer.GSON.fromJson(s.state.getAsJsonArray("users")[0], UserInfoBean::class.java))
        val a = Robolectric.buildActivity(PluginDetailActivity::class.java, Intent().putExtra("id", "demo.light")).setup().get()
        val account = { a.supportFragmentManager.fragments.filterIsInstance<PluginAccountFragment>().firstOrNull() }
        idleUntil("the account page") { account()?.webView?.let { shadowOf(it).lastLoadedUrl } != null }
        // Set only after the account page has loaded, so the switch affects the getLocalhost
        // answer alone.
        HomeUtil.isInLAN = false
        account()!!.JsInterface().entry("""{"func":"getLocalhost","callbackID":"cb2"}""")
        idleUntil("the callback") { shadowOf(account()!!.webView).lastEvaluatedJavascript?.contains("cb2") == true }
        // Away from the LAN, the answer is the property's host and port with an https scheme.
        assertTrue(shadowOf(account()!!.webView).lastEvaluatedJavascript.contains("https://sa-0001.proxy.test:9020"))
        System.clearProperty("gojni.sa.address")
    }
}
