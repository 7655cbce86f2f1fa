/*
 * Checks SceneSettingForSW8Activity, opened with id 5, against the scenes held in the StandIn
 * rule's server state. setUp saves user 1, clears the selected flag on both TabBean tabs and makes
 * the rule's home current. start opens the screen and waits until the wanted page has its list and
 * the condition text is filled. page finds the SW8SceneItemFragment for a type: 0 lists the manual
 * scenes and 1 the automatic ones. rows lays that list out to create its item views, and scene
 * reads a scene back from the server by id. switchToBea reuses the current home as member 2.
 */
package com.alnofen.zhiting.activity

import android.content.Intent
import com.alnofen.zhiting.StandIn
import com.alnofen.zhiting.click
import com.alnofen.zhiting.confirm
import com.alnofen.zhiting.idleUntil
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.alnofen.zhiting.R
import com.alnofen.zhiting.dialog.CenterAlertDialog
import com.alnofen.zhiting.dialog.EditBottomDialog
import com.alnofen.zhiting.entity.TabBean
import com.alnofen.zhiting.fragment.SW8SceneItemFragment
import com.alnofen.zhiting.entity.mine.UserInfoBean
import com.alnofen.zhiting.utils.HomeUtil
import com.alnofen.zhiting.utils.UserUtils
import com.app.main.framework.config.Constant
import com.google.gson.JsonObject
import com.scwang.smart.refresh.layout.constant.RefreshState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
class SceneSettingForSW8ActivityTest {
    @get:Rule val standIn = StandIn()
    /**
     * A getter, so every use reads the rule's server at that moment.
     */
    private val server get() = standIn.server

    @Before
    fun setUp() {
        UserUtils.saveUser(UserInfoBean().apply { user_id = 1 })
        // TAB_MANUAL and TAB_AUTOMATIC are reached through the class, so their isSelected is
        // shared. Both are cleared so that a tab chosen in one test does not carry into the next.
        TabBean.TAB_MANUAL.isSelected = false
        TabBean.TAB_AUTOMATIC.isSelected = false
        standIn.useHome()
    }

    /** The current home as its second member, Bea, sees it. */
    private fun switchToBea() = HomeUtil.changeEnvironment(Constant.CurrentHome.apply { sa_user_token = "sa-token-home-bea"; user_id = 2 })

    private fun start(page: Int = 1): SceneSettingForSW8Activity {
        // The extra id 5 is the device the scenes and the quick-create condition belong to.
        val intent = Intent(RuntimeEnvironment.getApplication(), SceneSettingForSW8Activity::class.java).putExtra("id", 5L)
        val activity = Robolectric.buildActivity(SceneSettingForSW8Activity::class.java, intent).setup().get()
        // Both the page and the condition text must be ready, because the tests read rows and
        // conditions straight after start returns.
        idleUntil("the scenes") { page(activity, page) != null && activity.findViewById<TextView>(R.id.tvSceneConditionContent).text.isNotEmpty() }
        return activity
    }

    /**
     * A page fragment whose rvData is still null has no view yet, so it is skipped.
     */
    private fun page(activity: FragmentActivity, type: Int) = activity.supportFragmentManager.fragments
        .filterIsInstance<SW8SceneItemFragment>().firstOrNull { it.requireArguments().getInt("type") == type && it.rvData != null }

    private fun rows(activity: FragmentActivity, type: Int): List<View> {
        val rv = page(activity, type)!!.rvData!!
        // Measuring at exactly 1080 by 1920 and laying out creates the visible item views. Without
        // this, the list has no children to click or read.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 1920)
        return (0 until rv.childCount).map { rv.getChildAt(it) }
    }

    private fun names(activity: FragmentActivity, type: Int) = rows(activity, type).map { it.findViewById<TextView>(R.id.tvName).text.toString() }

    /**
     * Returns null once the scene is removed from the server state.
     */
    private fun scene(id: Int): JsonObject? = StandInServer.list(server.state, "scenes").firstOrNull { it.get("id").asInt == id }

    @Test
    fun showsQuickCreateConditionAndBothScenePages() {
        val activity = start()
        assertEquals("Scene key-Key pressed", activity.findViewById<TextView>(R.id.tvSceneConditionContent).text.toString())
        assertEquals(listOf("Good morning", "Movie night"), names(activity, 0))
        assertEquals(listOf("Key pressed: lights"), names(activity, 1))
        // User 1 sees the Edit button. Bea, opened below, is expected not to.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.tvEdit).visibility)

        switchToBea()
        val noUpdate = start()
        assertEquals(View.GONE, noUpdate.findViewById<View>(R.id.tvEdit).visibility)
    }

    @Test
    fun performsManualAndSwitchesAutomaticScene() {
        val activity = start()
        click(rows(activity, 0)[0].findViewById<View>(R.id.tvPerform))
        idleUntil("the toast") { ShadowToast.getTextOfLatestToast() == "Performed" }
        // The perform reached the server exactly once, raising perform_count to 1.
        assertEquals(1, scene(1)!!.get("perform_count").asInt)
        // The perform button is enabled again once the perform has finished.
        assertTrue(rows(activity, 0)[0].findViewById<View>(R.id.tvPerform).isEnabled)

        // Scene 3 is the first automatic row. Tapping its switch area turns it off on the server
        // and deselects its icon.
        click(rows(activity, 1)[0].findViewById<View>(R.id.llSwitch))
        idleUntil("the toast") { ShadowToast.getTextOfLatestToast() == "Turned off" }
        assertFalse(scene(3)!!.get("is_on").asBoolean)
        assertFalse(rows(activity, 1)[0].findViewById<View>(R.id.ivSwitch).isSelected)

        switchToBea()
        val noControl = start()
        // The log size is taken before Bea's taps, so an unchanged size afterwards shows that
        // neither tap sent a request.
        val sent = server.log.size
        click(rows(noControl, 0)[0].findViewById<View>(R.id.tvPerform))
        click(rows(noControl, 1)[0].findViewById<View>(R.id.ivSwitch))
        // Idling lets the refusal toast be shown before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("You may not control this scene", ShadowToast.getTextOfLatestToast())
        assertEquals(sent, server.log.size)
    }

    @Test
    fun editModeRenamesReordersAndDeletes() {
        val activity = start()
        click(activity.findViewById<View>(R.id.tvEdit))
        // In edit mode, tapping the name of the second row, Movie night, opens the rename dialog.
        // The idle lets that dialog appear.
        click(rows(activity, 0)[1].findViewById<View>(R.id.tvName))
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<EditBottomDialog>().single().requireView()
        dialog.findViewById<EditText>(R.id.etContent).setText("Cinema")
        click(dialog.findViewById<View>(R.id.tvSave))
        idleUntil("the new name") { names(activity, 0) == listOf("Good morning", "Cinema") }
        assertEquals("Cinema", scene(2)!!.get("name").asString)

        val rv = page(activity, 0)!!.rvData!!
        // In edit mode, the list's first item decoration is the ItemTouchHelper. Its private
        // mCallback is read by reflection so that onMove can swap rows 0 and 1 without a drag
        // gesture.
        val helper = rv.getItemDecorationAt(0) as ItemTouchHelper
        val callback = ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }.get(helper) as ItemTouchHelper.Callback
        callback.onMove(rv, rv.findViewHolderForAdapterPosition(0)!!, rv.findViewHolderForAdapterPosition(1)!!)
        // Tapping Edit again leaves edit mode, which saves the new order and shows the toast.
        click(activity.findViewById<View>(R.id.tvEdit))
        idleUntil("the toast") { ShadowToast.getTextOfLatestToast() == "Order saved" }
        // Scene 2 now comes before scene 1 on the server, and 3 and 4 keep their places.
        assertEquals(listOf(2, 1, 3, 4), StandInServer.list(server.state, "scenes").map { it.get("id").asInt })
        // The ItemTouchHelper is removed once edit mode ends.
        assertEquals(0, rv.itemDecorationCount)

        click(activity.findViewById<View>(R.id.tvEdit))
        // Row 0 is now Cinema, scene 2. It is selected and deleted after confirming, which leaves
        // only Good morning.
        click(rows(activity, 0)[0].findViewById<View>(R.id.ivSel))
        click(activity.findViewById<View>(R.id.tv_delete))
        confirm(activity)
        idleUntil("the deletion") { names(activity, 0) == listOf("Good morning") }
        assertEquals(null, scene(2))
        // The bottom bar hides once the delete has finished.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.ll_bottom).visibility)
    }

    @Test
    fun reopenedWithoutTheChosenAutomaticScenesSelectsAndEditsTheManualTab() {
        val activity = start()
        // The automatic tab is chosen before finishing, so that choice is what the reopened screen
        // starts from.
        click(activity.rvTab!!.getChildAt(1))
        activity.finish()
        // Removing every auto_run scene leaves no automatic page. The screen is therefore reopened
        // waiting for page 0.
        server.state.getAsJsonArray("scenes").removeAll { it.asJsonObject.get("auto_run").asBoolean }
        val again = start(page = 0)
        // Only the manual tab is left, and it is shown selected.
        assertEquals(1, again.rvTab!!.adapter!!.itemCount)
        assertTrue(again.rvTab!!.getChildAt(0).findViewById<View>(R.id.tvName).isSelected)
        // Edit works on the manual tab and shows the bottom bar.
        click(again.findViewById<View>(R.id.tvEdit))
        assertTrue(again.findViewById<View>(R.id.tvEdit).isSelected)
        assertEquals(View.VISIBLE, again.findViewById<View>(R.id.ll_bottom).visibility)
    }

    @Test
    fun quickCreateSavesSceneThatTheListThenShows() {
        val activity = start()
        click(activity.findViewById<View>(R.id.viewQuickCreate))
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(SceneDetailActivity::class.java.name, started.component!!.className)
        // The detail is built from the exact Intent that quick-create started, so the condition
        // comes from what the scene screen passed.
        val detail = Robolectric.buildActivity(SceneDetailActivity::class.java, started).setup().get()
        assertEquals("Scene switch Living room: Scene key-Key pressed", detail.findViewById<TextView>(R.id.tvConditions).text.toString())
        // A new scene offers no delete.
        assertEquals(View.GONE, detail.findViewById<View>(R.id.tvDelete).visibility)
        detail.findViewById<EditText>(R.id.etName).setText("Key pressed: fan")
        click(detail.findViewById<View>(R.id.tvSave))
        idleUntil("the detail to close") { detail.isFinishing }
        // The saved scene gets id 5, after the four seeded scenes. It runs automatically, with its
        // condition on device 5.
        val created = scene(5)!!
        assertTrue(created.get("auto_run").asBoolean)
        assertEquals(5, created.getAsJsonArray("scene_conditions")[0].asJsonObject.get("device_id").asInt)
        // The automatic page reloads and lists the new scene after the existing one.
        idleUntil("the new scene") { names(activity, 1).size == 2 }
        assertEquals(listOf("Key pressed: lights", "Key pressed: fan"), names(activity, 1))
    }

    @Test
    fun sceneDetailFromListShowsSavesAndDeletes() {
        val activity = start()
        click(rows(activity, 0)[0])
        val started = shadowOf(activity).nextStartedActivity
        // Tapping row 0 opens the detail for scene 1.
        assertEquals(1, started.getIntExtra("id", 0))
        val detail = Robolectric.buildActivity(SceneDetailActivity::class.java, started).setup().get()
        idleUntil("the scene") { detail.findViewById<EditText>(R.id.etName).text.toString() == "Good morning" }
        assertEquals("Perform by hand", detail.findViewById<TextView>(R.id.tvConditions).text.toString())
        // Scene 1 is seeded with one app-message task to 2 members and a delay of 0 seconds.
        assertEquals("Send a message (app) to 2 members after 0 s", detail.findViewById<TextView>(R.id.tvTasks).text.toString())
        detail.findViewById<EditText>(R.id.etName).setText("Wake up")
        click(detail.findViewById<View>(R.id.tvSave))
        idleUntil("the detail to close") { detail.isFinishing }
        assertEquals("Wake up", scene(1)!!.get("name").asString)
        // Saving with a new name keeps the single task.
        assertEquals(1, scene(1)!!.getAsJsonArray("scene_tasks").size())

        // The same Intent opens scene 1 again, this time to delete it.
        val again = Robolectric.buildActivity(SceneDetailActivity::class.java, started).setup().get()
        idleUntil("the scene") { again.findViewById<EditText>(R.id.etName).text.isNotEmpty() }
        click(again.findViewById<View>(R.id.tvDelete))
        confirm(again)
        idleUntil("the detail to close") { again.isFinishing }
        assertEquals(null, scene(1))
        // After the delete, the list drops Good morning and shows only Movie night.
        idleUntil("the list") { names(activity, 0) == listOf("Movie night") }
    }

    @Test
    fun refreshStopsAfterAnError() {
        val activity = start()
        // The SA is made unreachable only after the first load, so only the refresh fails.
        server.state.getAsJsonObject("sa").addProperty("reachable", false)
        val refresh = activity.refreshLayout!!
        refresh.autoRefresh()
        idleUntil("the error") { ShadowToast.shownToastCount() > 0 }
        // The refresh must end after the error toast, which returns the layout to
        // RefreshState.None.
        idleUntil("the refresh end") { refresh.state == RefreshState.None }
    }
}
