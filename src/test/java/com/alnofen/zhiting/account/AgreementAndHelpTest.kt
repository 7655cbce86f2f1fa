package com.alnofen.zhiting.account

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alnofen.zhiting.R
import com.alnofen.zhiting.click
import com.alnofen.zhiting.activity.AddHelpActivity
import com.alnofen.zhiting.activity.AgreementAndPolicyActivity
import com.alnofen.zhiting.activity.NormalWebActivity
import com.app.main.framework.config.Constant
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.URI

@RunWith(RobolectricTestRunner::class)
class AgreementAndHelpTest : AccountTestSupport() {
    @Test
    fun rowsOpenTheirPages() {
        val activity = Robolectric.buildActivity(AgreementAndPolicyActivity::class.java).setup().get()
        // Each row id maps to its expected title and URL, so one loop checks both rows the same
        // way. The click helper moves the clock a second before each tap, so the second tap is not
        // dropped as a quick repeat.
        mapOf(R.id.tvPolicy to ("Privacy policy" to Constant.POLICY_URL), R.id.tvAgreement to ("User agreement" to Constant.AGREEMENT_URL))
            .forEach { (id, page) ->
                click(activity.findViewById<View>(id))
                val intent = shadowOf(activity).nextStartedActivity
                assertEquals(NormalWebActivity::class.java.name, intent.component!!.className)
                // The intent the row started is fed to a real NormalWebActivity, so the URL its
                // web view loaded can be read from the WebView's shadow.
                val web = Robolectric.buildActivity(NormalWebActivity::class.java, intent).setup().get()
                assertEquals(page.first, intent.getStringExtra("title"))
                assertEquals(page.second, shadowOf(web.findViewById<android.webkit.WebView>(R.id.webView)).lastLoadedUrl)
                // Constant keeps the cloud address of the first test that loaded it: the page's path goes to this test's stand-in
                val reply = OkHttpClient().newCall(Request.Builder().url(server.url() + URI(page.second).path).build()).execute()
                assertEquals(200, reply.code())
                assertTrue(reply.body()!!.string().contains("<title>${page.first}</title>"))
            }
    }

    @Test
    fun helpListsNineQuestionsWithAnswers() {
        val activity = Robolectric.buildActivity(AddHelpActivity::class.java).setup().get()
        val rv = activity.findViewById<RecyclerView>(R.id.rvQA)
        // The tall layout gives the list room to bind its rows, so row 0's views exist. The item
        // count alone would need no layout.
        rv.measure(0, 0); rv.layout(0, 0, 1080, 20000)
        assertEquals(9, rv.adapter!!.itemCount)
        val first = rv.findViewHolderForAdapterPosition(0)!!.itemView
        // The expected texts are read from the same string resources the first row should show, so
        // the check holds for whatever those resources contain.
        assertEquals(activity.getString(R.string.home_question_title_1), first.findViewById<TextView>(R.id.tvTitle).text.toString())
        assertEquals(activity.getString(R.string.home_answer_1), first.findViewById<TextView>(R.id.tvContent).text.toString())
    }
}
