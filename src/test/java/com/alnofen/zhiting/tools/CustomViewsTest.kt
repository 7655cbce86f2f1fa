package com.alnofen.zhiting.tools

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Environment
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.RecyclerView
import com.alnofen.zhiting.R
import com.alnofen.zhiting.activity.FindSAGuideActivity
import com.alnofen.zhiting.bean.CameraOperationBean
import com.alnofen.zhiting.popup.CameraMorePopupWindow
import com.alnofen.zhiting.utils.FilePathUtils
import com.alnofen.zhiting.widget.CameraControlBar2
import com.alnofen.zhiting.widget.CustomSeekBar
import com.alnofen.zhiting.widget.ZhiTingRefreshHeader
import com.alnofen.zhiting.widget.interfaces.OnControlBarClickListener
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class CustomViewsTest {
    private val context = RuntimeEnvironment.getApplication()

    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun touch(view: View, action: Int, x: Float, y: Float) {
        val t = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0))
    }

    private val host by lazy { FrameLayout(context).also { Robolectric.buildActivity(FindSAGuideActivity::class.java).setup().get().setContentView(it) } }

    private fun layout(view: View, w: Int, h: Int) {
        host.addView(view)
        view.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        view.draw(Canvas(Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)))
    }

    @Test
    fun customViewsReportWhatTheUserDoes() {
        // CustomSeekBar: a drag reports progress within min/max, and release reports it again
        val bar = CustomSeekBar(context).apply { setMin(10f); setMax(110f); setProgress(10f) }
        layout(bar, 1040, 100)
        val events = mutableListOf<String>()
        bar.setProgressChangeListener(object : CustomSeekBar.OnProgressChangedListener {
            override fun onProgressChanged(s: CustomSeekBar, p: Int, f: Float, user: Boolean) { events += "change $p" }
            override fun getProgressOnActionUp(s: CustomSeekBar, p: Int, f: Float) { events += "up $p" }
            override fun getProgressOnFinally(s: CustomSeekBar, p: Int, f: Float, user: Boolean) {}
        })
        val r = context.getDrawable(R.drawable.bitmap_seek_thumb)!!.intrinsicWidth / 2
        val left = r + 1f; val length = 1040 - 2f * r
        touch(bar, MotionEvent.ACTION_DOWN, left, 50f)
        touch(bar, MotionEvent.ACTION_MOVE, left + length / 2, 50f)
        touch(bar, MotionEvent.ACTION_MOVE, 5000f, 50f)
        touch(bar, MotionEvent.ACTION_UP, 5000f, 50f)
        assertEquals(listOf("change 60", "change 110", "change 110", "up 110"), events)

        // CameraControlBar2: repeats the direction every 800 ms while pressed, stops on release
        val pad = CameraControlBar2(context)
        val calls = mutableListOf<String>()
        pad.setListener(object : OnControlBarClickListener {
            override fun onTopAction(view: View) { calls += "top" }
            override fun onBottomAction(view: View) { calls += "bottom" }
            override fun onLeftAction(view: View) { calls += "left" }
            override fun onRightAction(view: View) { calls += "right" }
            override fun onStopAction() { calls += "stop" }
        })
        layout(pad, 0, 0)
        touch(pad, MotionEvent.ACTION_DOWN, pad.width / 2f, pad.height * 0.15f)
        idle(1700)
        touch(pad, MotionEvent.ACTION_UP, pad.width / 2f, pad.height * 0.15f)
        idle(2000)
        assertEquals(listOf("top", "top", "top", "stop"), calls)

        val activity = Robolectric.buildActivity(FindSAGuideActivity::class.java).setup().get()

        // CameraMorePopupWindow: a tap toggles the item and calls back
        val popup = CameraMorePopupWindow(activity, listOf(CameraOperationBean("Record"), CameraOperationBean("Mute")))
        val chosen = mutableListOf<String?>()
        popup.setOperationListener(object : CameraMorePopupWindow.OperationListener {
            override fun operation(bean: CameraOperationBean?) { chosen += "${bean?.name} ${bean?.isSelect}" }
        })
        popup.showAsDropDown(activity.window.decorView)
        val rv = popup.contentView.findViewById<RecyclerView>(R.id.recyclerView)
        layout(rv.also { (it.parent as? android.view.ViewGroup)?.removeView(it) }, 1080, 200)
        rv.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals(listOf("Mute true"), chosen)
        idle()
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 200)
        assertTrue(rv.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<TextView>(R.id.tvName).isSelected)
        assertFalse(rv.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tvName).isSelected)
    }

    @Test
    fun refreshHeaderShowsEachStateText() {
        val activity = Robolectric.buildActivity(FindSAGuideActivity::class.java).setup().get()
        val header = ZhiTingRefreshHeader(activity)
        val layout = SmartRefreshLayout(activity).apply { setRefreshHeader(header); addView(TextView(activity)) }
        activity.setContentView(layout)
        idle()
        // an idle runs the header's closing animation to its end, so the texts are recorded as they are shown
        val shown = mutableListOf<String>()
        header.findViewById<TextView>(R.id.tvLoading).doAfterTextChanged { shown += it.toString() }
        for (success in listOf(false, true)) {
            layout.autoRefresh(0)
            idle(1000)
                        assertEquals(RefreshState.Refreshing, layout.state)
            layout.finishRefresh(0, success, false)
            idle(5000)
            assertEquals(RefreshState.None, layout.state)
        }
        val pull = activity.getString(R.string.refresher_pull)
        val refreshing = activity.getString(R.string.refresher_refreshing)
        assertEquals(listOf(pull, refreshing, activity.getString(R.string.refresher_fail), pull,
                pull, refreshing, activity.getString(R.string.refresher_finish), pull), shown)
    }

    @Test
    fun openFileSendsAContentUriOfTheAppsProvider() {
        val file = File(Environment.getExternalStorageDirectory(), "Download/report.pdf").apply { parentFile!!.mkdirs(); writeText("pdf") }
        val activity = Robolectric.buildActivity(FindSAGuideActivity::class.java).setup().get()
        FilePathUtils.openFile(activity, file.path)
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("content", intent.data!!.scheme)
        assertEquals("com.alnofen.zhiting.provider", intent.data!!.authority)
        assertTrue(intent.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        assertEquals("pdf", context.contentResolver.openInputStream(intent.data!!)!!.reader().readText())
    }
}
