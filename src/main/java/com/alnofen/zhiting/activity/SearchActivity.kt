/*
 * A search screen that sends the typed key to the presenter and shows the answer in three lists:
 * brands, plugins and devices. A search starts from either the search button or the keyboard's
 * search action, and the result comes back through searchSuccess or searchError. Both fill the
 * three adapters, then call showTypeView. showTypeView uses the adapters' item counts to choose
 * which tabs, which sections and which empty message are visible. The tab buttons call showTab,
 * which shows one section or falls back to showTypeView for the "all" view. initRV must create the
 * adapters before any result arrives, since showTypeView treats a missing adapter as not empty.
 */
package com.alnofen.zhiting.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.OnClick

import com.app.main.framework.baseutil.toast.ToastUtil
import com.app.main.framework.baseview.MVPBaseActivity
import com.alnofen.zhiting.R
import com.alnofen.zhiting.activity.contract.SearchContract
import com.alnofen.zhiting.activity.presenter.SearchPresenter
import com.alnofen.zhiting.adapter.SearchBrandAdapter
import com.alnofen.zhiting.adapter.SearchDeviceAdapter
import com.alnofen.zhiting.adapter.SearchPluginAdapter
import com.alnofen.zhiting.bean.SearchResultBean
import com.alnofen.zhiting.entity.mine.BrandsBean
import com.alnofen.zhiting.widget.AutoClearContentEditText

class SearchActivity : MVPBaseActivity<SearchContract.View, SearchPresenter>(), SearchContract.View {

    @JvmField
    @BindView(R.id.etKey)
    var etKey: AutoClearContentEditText? = null

    @JvmField
    @BindView(R.id.tv_empty)
    var tvEmpty: TextView? = null

    @JvmField
    @BindView(R.id.ll_type)
    var llType: LinearLayout? = null

    @JvmField
    @BindView(R.id.tv_all)
    var tvAll: TextView? = null

    @JvmField
    @BindView(R.id.tv_brand)
    var tvBrand: TextView? = null

    @JvmField
    @BindView(R.id.tvSearch)
    var tvSearch: TextView? = null

    @JvmField
    @BindView(R.id.tv_plugin)
    var tvPlugin: TextView? = null

    @JvmField
    @BindView(R.id.tv_device)
    var tvDevice: TextView? = null

    @JvmField
    @BindView(R.id.ll_brand)
    var llBrand: LinearLayout? = null

    @JvmField
    @BindView(R.id.ll_plugin)
    var llPlugin: LinearLayout? = null

    @JvmField
    @BindView(R.id.ll_device)
    var llDevice: LinearLayout? = null


    @JvmField
    @BindView(R.id.rv_brand)
    var rvBrand: RecyclerView? = null

    /**
     * Created in initRV; its item count decides whether the brand tab and brand section are shown.
     */
    private var brandAdapter: SearchBrandAdapter? = null

    @JvmField
    @BindView(R.id.rv_plugin)
    var rvPlugin: RecyclerView? = null

    private var pluginAdapter: SearchPluginAdapter? = null


    @JvmField
    @BindView(R.id.rv_device)
    var rvDevice: RecyclerView? = null

    private var deviceAdapter: SearchDeviceAdapter? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_search
    }

    override fun initUI() {
        super.initUI()
        etKey?.requestFocus()
        showKeyboard(etKey)
        setKeyListener()
        initRV()

        // Asks for the keyboard again 300 ms later, after the immediate request above.
        etKey?.postDelayed(
            {
                showKeyboard(etKey)
            },
            300
        )
        // Clearing the text empties all three lists, so showTypeView sees zero items everywhere
        // and shows the empty message. The next line then hides that message, so a cleared box
        // shows neither the tabs nor the empty message.
        etKey?.setClearListener{
            brandAdapter?.setNewData(null)
            pluginAdapter?.setNewData(null)
            deviceAdapter?.setNewData(null)
            showTypeView()
            tvEmpty?.visibility=View.GONE
        }

        // With empty text the length is 0, so the button starts disabled. If etKey is null, null
        // == 0 is false, so the button is enabled.
        tvSearch?.isEnabled = !(etKey?.text?.length == 0)

        etKey?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Disabled only for a non-null, empty text; a null Editable leaves the button
                // enabled.
                tvSearch?.isEnabled = !(s != null && s.isEmpty())
            }
        })
    }

    private fun initRV() {
        rvBrand?.layoutManager = LinearLayoutManager(this)
        brandAdapter = SearchBrandAdapter()
        rvBrand?.adapter = brandAdapter
        // The brand detail screen gets a new BrandsBean with only its name set, taken from the
        // item's title, under the key "bean".
        brandAdapter?.setOnItemClickListener { adapter, view, position ->
            val bean = brandAdapter?.getItem(position)
            val brandsBean = BrandsBean()
            brandsBean.name = bean?.title
            val bundle = Bundle()
            bundle.putSerializable("bean", brandsBean)
            switchToActivity(BrandDetailActivity::class.java, bundle)
        }
        rvPlugin?.layoutManager = LinearLayoutManager(this)
        pluginAdapter = SearchPluginAdapter()
        rvPlugin?.adapter = pluginAdapter
        //插件跳转
        pluginAdapter?.setOnItemClickListener { adapter, view, position ->
            val bundle = Bundle()
            // The plugin's id is passed under the key "id".
            bundle.putString("id",pluginAdapter?.getItem(position)?.id)
            switchToActivity(PluginDetailActivity::class.java, bundle)
        }
        rvDevice?.layoutManager = LinearLayoutManager(this)
        deviceAdapter = SearchDeviceAdapter()
        rvDevice?.adapter = deviceAdapter
        deviceAdapter?.setOnItemClickListener { adapter, view, position ->
            val bundle = Bundle()
            // Device items open the same plugin detail screen, using the device's plugin_id under
            // the same "id" key.
            bundle.putString("id",deviceAdapter?.getItem(position)?.plugin_id)
            switchToActivity(PluginDetailActivity::class.java, bundle)
        }

    }

    /**
     * Sends the text as it is, untrimmed; the answer comes back through searchSuccess or
     * searchError.
     */
    private fun getData() {
        val key = etKey?.text.toString()
        mPresenter?.search(key)
    }

    override fun isLoadTitleBar(): Boolean {
        return false
    }

    @OnClick(R.id.tvSearch)
    fun onClickCancel() {
        // Hides the keyboard before the request is sent.
        hideKeyboard(etKey)
        getData()
    }

    override fun onDestroy() {
        // Hides the keyboard while the view still exists, before the base class tears it down.
        hideKeyboard(etKey)
        super.onDestroy()
    }

    @OnClick(
        R.id.ivBack, R.id.tv_all, R.id.tv_brand, R.id.tv_device,
        R.id.tv_plugin
    )
    /**
     * Each tab marks itself selected and clears the other three, then passes its index to showTab:
     * 0 for all, 1 for brand, 2 for plugin, 3 for device.
     */
    fun onClick(v: View) {
        when (v.id) {
            R.id.ivBack -> {
                hideKeyboard(etKey)
                // finish is delayed 300 ms after the keyboard is asked to hide.
                etKey?.postDelayed(
                    {
                        finish()
                    },
                    300
                )
            }
            R.id.tv_all -> {
                tvAll?.isSelected = true
                tvBrand?.isSelected = false
                tvDevice?.isSelected = false
                tvPlugin?.isSelected = false
                showTab(0)
            }

            R.id.tv_brand -> {
                tvAll?.isSelected = false
                tvBrand?.isSelected = true
                tvDevice?.isSelected = false
                tvPlugin?.isSelected = false
                showTab(1)
            }

            R.id.tv_plugin -> {
                tvAll?.isSelected = false
                tvBrand?.isSelected = false
                tvDevice?.isSelected = false
                tvPlugin?.isSelected = true
                showTab(2)
            }

            R.id.tv_device -> {
                tvAll?.isSelected = false
                tvBrand?.isSelected = false
                tvDevice?.isSelected = true
                tvPlugin?.isSelected = false
                showTab(3)
            }
            else -> {
            }
        }
    }

    private fun setKeyListener() {

        // Only the keyboard's search action is handled. Returning true consumes it; any other
        // action returns false and gets the default handling.
        etKey?.setOnEditorActionListener(TextView.OnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                hideKeyboard(etKey)
                getData()
                return@OnEditorActionListener true
            }
            return@OnEditorActionListener false
        })

    }

    /**
     * A null bean passes null to each adapter, which leads to the empty state in showTypeView.
     */
    override fun searchSuccess(bean: SearchResultBean?) {
        brandAdapter?.setNewData(bean?.brand)
        pluginAdapter?.setNewData(bean?.plugin)
        deviceAdapter?.setNewData(bean?.device)
        showTypeView()
    }



    /**
     * Shows the message, then clears all lists, so results from an earlier search do not stay on
     * screen.
     */
    override fun searchError(errorCode: Int, msg: String?) {
        ToastUtil.show(msg)
        brandAdapter?.setNewData(null)
        pluginAdapter?.setNewData(null)
        deviceAdapter?.setNewData(null)
        showTypeView()
    }

    /**
     * A list counts as empty only if its adapter exists and has zero items. If all three are
     * empty, the tab row is hidden and the empty message is shown. Otherwise the row is shown and
     * the selection resets to "all". For example, with 2 brands, 0 plugins and 1 device, the row
     * shows with "all" selected, the plugin tab and section are hidden, and brand and device stay
     * visible.
     */
    private fun showTypeView() {
        val noBrand = brandAdapter != null && brandAdapter!!.itemCount == 0
        val noPlugin = pluginAdapter != null && pluginAdapter!!.itemCount == 0
        val noDevice = deviceAdapter != null && deviceAdapter!!.itemCount == 0
        if (noBrand && noPlugin && noDevice) {
            llType?.visibility = View.GONE
            tvEmpty?.visibility = View.VISIBLE
        } else {
            llType?.visibility = View.VISIBLE
            tvEmpty?.visibility = View.GONE
            tvAll?.visibility = View.VISIBLE
            tvAll?.isSelected = true
            tvBrand?.isSelected = false
            tvDevice?.isSelected = false
            tvPlugin?.isSelected = false
        }
        // Applied in both branches: each category's tab and section follow its own emptiness.
        tvBrand?.visibility = if (noBrand) View.GONE else View.VISIBLE
        llBrand?.visibility = if (noBrand) View.GONE else View.VISIBLE
        tvPlugin?.visibility = if (noPlugin) View.GONE else View.VISIBLE
        llPlugin?.visibility = if (noPlugin) View.GONE else View.VISIBLE
        tvDevice?.visibility = if (noDevice) View.GONE else View.VISIBLE
        llDevice?.visibility = if (noDevice) View.GONE else View.VISIBLE
    }

    /**
     * Types 1, 2 and 3 each show a single section. Any other value, including 0 from the "all"
     * tab, goes to showTypeView, which shows every non-empty section again and selects "all".
     */
    private fun showTab(type:Int) {
        when (type) {

            1 -> {
                llBrand?.visibility = View.VISIBLE
                llPlugin?.visibility = View.GONE
                llDevice?.visibility = View.GONE
            }
            2 -> {
                llBrand?.visibility = View.GONE
                llPlugin?.visibility = View.VISIBLE
                llDevice?.visibility = View.GONE
            }
            3 -> {
                llBrand?.visibility = View.GONE
                llPlugin?.visibility = View.GONE
                llDevice?.visibility = View.VISIBLE
            }
            else -> {
                showTypeView()
            }
        }
    }
}
