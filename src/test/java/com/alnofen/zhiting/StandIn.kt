package com.alnofen.zhiting

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import com.alnofen.zhiting.activity.LoginActivity
import com.alnofen.zhiting.db.DBManager
import com.alnofen.zhiting.dialog.CenterAlertDialog
import com.alnofen.zhiting.fragment.HomeFragment
import com.alnofen.zhiting.fragment.HomeItemFragment
import com.alnofen.zhiting.utils.HomeUtil
import com.alnofen.zhiting.websocket.WSocketManager
import com.app.main.framework.config.Constant
import com.app.main.framework.config.HttpBaseUrl
import com.app.main.framework.entity.HomeCompanyBean
import com.app.main.framework.httputil.comfig.HttpConfig
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowSystemClock
import standin.StandInServer
import java.time.Duration

/**
 * A test's stand-in server: started on a free port with the app pointed at it and the app's process-wide state reset;
 * the activities a test starts through it are destroyed after the test.
 */
class StandIn : ExternalResource() {
    lateinit var server: StandInServer
    private val started = mutableListOf<ActivityController<*>>()

    override fun before() {
        server = StandInServer().start()
        HttpBaseUrl.baseSCUrlApi = server.url() + "/api"
        Constant.CurrentHome = null
        Constant.requestMap.clear()
        HttpConfig.clearHeader()
        HomeUtil.tokenIsInvalid = false
    }

    override fun after() {
        started.reversed().forEach { it.pause().stop().destroy() }
        WSocketManager.getInstance().close()
        server.shutdown()
    }

    fun <T : Activity> start(cls: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(cls, intent).also { started += it }.setup().get()

    /** The activity that [from] started last, started the same way. */
    fun <T : Activity> startNext(from: Activity, cls: Class<T>): T {
        val intent = shadowOf(from).nextStartedActivity
        check(intent?.component?.className == cls.name) { "started: $intent" }
        return start(cls, intent)
    }

    fun waitUntil(what: String, cond: () -> Boolean) = idleUntil(what, 10_000, 10, cond)

    /** Makes seeded home [id] current as a home switch does, its SA reached on the LAN. */
    fun useHome(id: Long = 1): HomeCompanyBean = server.homeBean(id).also { HomeUtil.isInLAN = true; HomeUtil.changeEnvironment(it) }

    /** Types phone and password into LoginActivity, agrees and presses login. */
    fun typeLogin(login: LoginActivity, phone: String, password: String) {
        login.findViewById<EditText>(R.id.etPhone).setText(phone)
        login.findViewById<EditText>(R.id.etPassword).setText(password)
        login.findViewById<CheckBox>(R.id.ivSel).isChecked = true
        login.findViewById<android.view.View>(R.id.llLogin).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Logs in as the seeded user through LoginActivity and waits until the user's homes are in the database. */
    fun logIn() {
        typeLogin(start(LoginActivity::class.java), "13800000001", "Passw0rd!")
        waitUntil("homes in the database") { DBManager.getInstance(RuntimeEnvironment.getApplication()).queryHomeCompanyList().size == 2 }
    }
}

/** Home [id] as the cloud lists it after login, with its first member's SA token and user id. */
fun StandInServer.homeBean(id: Long): HomeCompanyBean {
    val m = home(id).getAsJsonArray("members")[0].asJsonObject
    return StandInServer.GSON.fromJson(home(id), HomeCompanyBean::class.java)
        .apply { area_id = id; sa_user_token = m.get("sa_user_token").asString; user_id = m.get("user_id").asInt }
}

/**
 * Runs the main looper, moving its clock [stepMs] a turn, until [cond] holds, then idles once more; replies of the
 * stand-in come from other threads. An exception counts as "not yet" (a view not laid out yet).
 */
fun idleUntil(what: String, timeoutMs: Long = 5000, stepMs: Long = 0, cond: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (!runCatching(cond).getOrDefault(false)) {
        check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
        Thread.sleep(10)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(stepMs))
    }
    shadowOf(Looper.getMainLooper()).idle()
}

/** Taps [view] a second after the last tap (the bound click handlers ignore quicker repeats) and runs the main thread. */
fun click(view: View) {
    ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
    view.performClick()
    shadowOf(Looper.getMainLooper()).idle()
}

/** Confirms the last CenterAlertDialog shown. */
fun confirm(activity: FragmentActivity) =
    click(activity.supportFragmentManager.fragments.filterIsInstance<CenterAlertDialog>().last().requireView().findViewById(R.id.tvConfirm))

/** The launcher's home screen tab at [pos] (0 common, 1 all, then the rooms). */
fun FragmentActivity.homeTab(pos: Int): HomeItemFragment =
    supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single().childFragmentManager.fragments
        .filterIsInstance<HomeItemFragment>().single { it.arguments?.getInt("key_pos") == pos }

/** The device rows that tab [pos] of the home screen shows. */
fun FragmentActivity.homeRows(pos: Int): List<View> = homeTab(pos).recyclerView!!.let { rv -> (0 until rv.childCount).map { rv.getChildAt(it) } }
