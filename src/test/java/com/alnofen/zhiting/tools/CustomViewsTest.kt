/*
 * One Robolectric test runs a SmartRefreshLayout with ZhiTingRefreshHeader through a failed and a
 * successful refresh. It records every text the header's tvLoading shows and compares the sequence
 * with the string resources.
 */
package com.alnofen.zhiting.tools

import android.os.Looper
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import com.alnofen.zhiting.R
import com.alnofen.zhiting.activity.FindSAGuideActivity
import com.alnofen.zhiting.widget.ZhiTingRefreshHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class CustomViewsTest {
    /**
     * Advances the main looper clock by ms and runs tasks due by then; with 0, only tasks already
     * due run.
     */
    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Test
    fun refreshHeaderShowsEachStateText() {
        val activity = Robolectric.buildActivity(FindSAGuideActivity::class.java).setup().get()
        val header = ZhiTingRefreshHeader(activity)
        // The header is set and one content child added before the layout goes on screen.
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
            // Delay 0, the success flag of this pass, and noMoreData false.
            layout.finishRefresh(0, success, false)
            idle(5000)
            assertEquals(RefreshState.None, layout.state)
        }
        val pull = activity.getString(R.string.refresher_pull)
        val refreshing = activity.getString(R.string.refresher_refreshing)
        // Each cycle shows pull, refreshing, then fail or finish, then pull again: eight texts for
        // two cycles.
        assertEquals(listOf(pull, refreshing, activity.getString(R.string.refresher_fail), pull,
                pull, refreshing, activity.getString(R.string.refresher_finish), pull), shown)
    }
}
