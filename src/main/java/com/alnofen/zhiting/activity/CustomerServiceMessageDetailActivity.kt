/*
 * Fills a read-only form from the CustomerServiceMessageBean in "bean" and adds one tag view per
 * product to a FlexboxLayout. onViewClicked copies the contact's name and number to the clipboard.
 */
package com.alnofen.zhiting.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.app.main.framework.baseutil.toast.ToastUtil
import com.app.main.framework.baseview.BaseActivity
import com.google.android.flexbox.FlexboxLayout
import com.alnofen.zhiting.R
import com.alnofen.zhiting.entity.mine.CustomerServiceMessageBean

/**
 * One customer-service request ("bean"): who asked, how to reach them and which products.
 */
class CustomerServiceMessageDetailActivity : BaseActivity() {
    @JvmField var tvName: TextView? = null
    @JvmField var tvContactNumber: TextView? = null
    @JvmField var tvCompany: TextView? = null
    @JvmField var tvAddress: TextView? = null
    @JvmField var tvRemark: TextView? = null
    @JvmField var tvProductsEmpty: TextView? = null
    @JvmField var flProducts: FlexboxLayout? = null

    private var bean: CustomerServiceMessageBean? = null

    override fun getLayoutId(): Int = R.layout.activity_customer_service_message_detail

    override fun initIntent(intent: Intent?) {
        super.initIntent(intent)
        // A missing extra leaves every field blank; an extra of another type throws
        // ClassCastException.
        bean = intent?.getSerializableExtra("bean") as CustomerServiceMessageBean?
    }

    override fun initUI() {
        super.initUI()
        setTitleStr(bean?.title ?: "")
        val content = bean?.content
        tvName?.text = content?.name
        tvContactNumber?.text = content?.contact_number
        tvCompany?.text = content?.company
        tvAddress?.text = content?.address
        tvRemark?.text = content?.remark
        // A null product list counts as empty: the empty hint shows and no tags are added.
        val products = content?.products.orEmpty()
        tvProductsEmpty?.visibility = if (products.isEmpty()) View.VISIBLE else View.GONE
        products.forEach { name ->
            flProducts?.addView(TextView(this).apply {
                text = name
                setBackgroundResource(R.drawable.shape_product_tag)
                // These paddings are in pixels, not dp.
                setPadding(20, 8, 20, 8)
            })
        }
    }

    fun onViewClicked(view: View) {
        // With no bean or no content, nothing is copied and no toast appears.
        val content = bean?.content ?: return
        // Missing parts become empty strings and the outer spaces are trimmed. With only the
        // number "123" the copy is "123"; with both missing it is an empty string.
        val text = "${content.name ?: ""} ${content.contact_number ?: ""}".trim()
        (getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(ClipData.newPlainText("contact", text))
        ToastUtil.show(R.string.message_copied)
    }
}
