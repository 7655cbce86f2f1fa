package com.alnofen.zhiting.account

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alnofen.zhiting.R
import com.alnofen.zhiting.click
import com.alnofen.zhiting.idleUntil
import com.alnofen.zhiting.activity.AccountAndSecurityActivity
import com.alnofen.zhiting.activity.BindEmailActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AccountAndSecurityTest : AccountTestSupport() {
    @Test
    fun accountRowsShowPhoneAndEmail() {
        val activity = Robolectric.buildActivity(AccountAndSecurityActivity::class.java).setup().get()
        val rv = activity.findViewById<RecyclerView>(R.id.rvFunction)
        idleUntil("the rows") { rv.adapter!!.itemCount == 2 }
        // Without an explicit measure and layout, the RecyclerView has no size under Robolectric
        // and binds no rows, so findViewHolderForAdapterPosition would find no holder.
        rv.measure(0, 0); rv.layout(0, 0, 1080, 2000)
        val row = { i: Int -> rv.findViewHolderForAdapterPosition(i)!!.itemView }
        assertEquals("Phone: 13800000001", row(0).findViewById<TextView>(R.id.tvName).text.toString())
        assertEquals("Email: Not bound", row(1).findViewById<TextView>(R.id.tvName).text.toString())
        click(row(1))
        assertEquals(BindEmailActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
