/*
 * Shows one brand's plugins and supported devices in two lists, or an empty hint when both are
 * empty. The brand comes from the "bean" extra and is drawn at once in initUI. initData asks the
 * presenter for the full detail only when the bean has no plugin list, and getBrandDetailSuccess
 * redraws with the answer. showBrand is the one place that fills the views, so both paths end in
 * the same state.
 */
package com.alnofen.zhiting.activity

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.main.framework.baseutil.toast.ToastUtil
import com.app.main.framework.baseview.MVPBaseActivity
import com.alnofen.zhiting.R
import com.alnofen.zhiting.activity.contract.BrandDetailContract
import com.alnofen.zhiting.activity.presenter.BrandDetailPresenter
import com.alnofen.zhiting.adapter.SearchInstalledAdapter
import com.alnofen.zhiting.adapter.SupportedDeviceAdapter
import com.alnofen.zhiting.entity.mine.BrandsBean
import com.alnofen.zhiting.utils.CollectionUtil

/** A brand's plugins and devices (extra "bean"); a bean with only the name set is loaded by name. */
class BrandDetailActivity : MVPBaseActivity<BrandDetailContract.View, BrandDetailPresenter>(), BrandDetailContract.View {
    @JvmField var ivCover: ImageView? = null
    @JvmField var tvName: TextView? = null
    @JvmField var tvEmpty: TextView? = null
    @JvmField var rvPlugin: RecyclerView? = null
    @JvmField var rvDevice: RecyclerView? = null
    @JvmField var llParent: LinearLayout? = null

    private var brand: BrandsBean? = null
    private val pluginAdapter = SearchInstalledAdapter()
    private val deviceAdapter = SupportedDeviceAdapter()

    override fun getLayoutId(): Int = R.layout.activity_brand_detail

    override fun initIntent(intent: Intent?) {
        super.initIntent(intent)
        // A missing extra leaves brand null. An extra of another type throws ClassCastException,
        // because the cast has no "?".
        brand = intent?.getSerializableExtra("bean") as BrandsBean?
    }

    override fun initUI() {
        super.initUI()
        setTitleStr(R.string.brand_detail)
        rvPlugin?.layoutManager = LinearLayoutManager(this)
        rvPlugin?.adapter = pluginAdapter
        rvDevice?.layoutManager = LinearLayoutManager(this)
        rvDevice?.adapter = deviceAdapter
        showBrand()
    }

    override fun initData() {
        super.initData()
        // Only a null plugin list triggers the load, so a bean with an empty list is shown as it
        // is. A null brand sends a null name.
        if (brand?.plugins == null) mPresenter?.getBrandDetail(brand?.name)
    }

    private fun showBrand() {
        tvName?.text = brand?.name
        pluginAdapter.setNewData(brand?.plugins)
        deviceAdapter.setNewData(brand?.support_devices)
        // The empty hint needs both lists empty; if either list has items, the parent is shown
        // with both lists.
        val empty = CollectionUtil.isEmpty(brand?.plugins) && CollectionUtil.isEmpty(brand?.support_devices)
        llParent?.visibility = if (empty) View.GONE else View.VISIBLE
        tvEmpty?.visibility = if (empty) View.VISIBLE else View.GONE
    }

    override fun getBrandDetailSuccess(brandsBean: BrandsBean?) {
        // A null answer keeps the bean already shown and redraws it.
        brand = brandsBean ?: brand
        showBrand()
    }

    override fun getBrandDetailFail(errorCode: Int, msg: String?) {
        // After a failure the bean from the extra stays on screen.
        ToastUtil.show(msg)
    }
}
