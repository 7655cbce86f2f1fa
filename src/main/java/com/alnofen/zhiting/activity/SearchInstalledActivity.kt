/*
 * Searches the plugin list on the device rather than on the server. On start it asks the presenter
 * for the whole list, sending an empty name and list_type "0", and caches the plugins it gets
 * back. Pressing the search button or the keyboard search key then filters that cache by
 * case-insensitive substring into SearchInstalledAdapter. Tapping a row opens PluginDetailActivity
 * with the plugin id. setNullView switches between the list and the empty text, and
 * pull-to-refresh only reloads the cache without re-running the current filter.
 */
package com.alnofen.zhiting.activity

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.OnClick

import com.app.main.framework.baseutil.toast.ToastUtil
import com.app.main.framework.baseview.MVPBaseActivity
import com.app.main.framework.httputil.NameValuePair
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.alnofen.zhiting.R
import com.alnofen.zhiting.activity.contract.SBSearchContract
import com.alnofen.zhiting.activity.presenter.SBSearchPresenter
import com.alnofen.zhiting.adapter.SearchInstalledAdapter
import com.alnofen.zhiting.entity.PluginListBean
import com.alnofen.zhiting.entity.mine.PluginsBean
import com.alnofen.zhiting.utils.CollectionUtil
import com.alnofen.zhiting.widget.AutoClearContentEditText

class SearchInstalledActivity : MVPBaseActivity<SBSearchContract.View, SBSearchPresenter>(),
    SBSearchContract.View {


    @BindView(R.id.refreshLayout)
    @JvmField
    var refreshLayout: SmartRefreshLayout? = null

    @BindView(R.id.rvBrand)
    @JvmField
    var rvBrand: RecyclerView? = null

    @BindView(R.id.etKey)
    @JvmField
    var etKey: AutoClearContentEditText? = null

    @BindView(R.id.tvEmpty)
    @JvmField
    var tvEmpty: TextView? = null

    @BindView(R.id.tvSearch)
    @JvmField
    var tvSearch: TextView? = null

    private var mSbCreateAdapter: SearchInstalledAdapter? = null
    /**
     * Holds the full list from the last successful fetch. dataFilter reads it, and every success
     * replaces it, even with null.
     */
    private var createPluginData: MutableList<PluginsBean>? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        // Sets the enter animation. finish() applies the matching exit pair after the activity
        // closes.
        overridePendingTransition(R.anim.sb_search_bottom_in, R.anim.sb_search_bottom_out)
        super.onCreate(savedInstanceState)
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.sb_search_top_in, R.anim.sb_search_top_out)

    }

    override fun initUI() {
        super.initUI()
        // Opens the keyboard on the search field 300 ms after the UI is set up.
        etKey?.postDelayed({ showKeyboard(etKey) }, 300)

        refreshLayout?.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Refresh reloads the cache without a loading indicator. The filtered rows on
                // screen are not recomputed.
                getData(false)
            }

            // Load-more does nothing, because the list arrives in a single response.
            override fun onLoadMore(refreshLayout: RefreshLayout) {
            }
        })

        etKey?.setClearListener {
            // Clearing the field empties the shown results and hides the empty text, but keeps the
            // cache.
            mSbCreateAdapter?.setNewData(null)
            tvEmpty?.visibility = View.GONE
        }

        // The button is enabled only when the field has text. Whitespace-only text still enables
        // it, and search() treats that as blank.
        tvSearch?.isEnabled = etKey?.text?.length != 0

        etKey?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                tvSearch?.isEnabled = s?.length != 0
            }
        })

    }

    override fun initIntent(intent: Intent?) {
        super.initIntent(intent)
        rvBrand?.layoutManager = LinearLayoutManager(this)
        mSbCreateAdapter = SearchInstalledAdapter()
        rvBrand?.adapter = mSbCreateAdapter
        setKeyListener()
        mSbCreateAdapter?.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int ->
            val bean: PluginsBean? = mSbCreateAdapter?.getItem(position)
            val bundle = Bundle()
            bundle.putString("id", bean?.id)
            switchToActivity(
                PluginDetailActivity::class.java,
                bundle
            )
        }
        // The first fetch sends an empty name filter so the full list is cached.
        getData(false)
    }

    @OnClick(R.id.ivBack)
    fun onClickBack() {
        finish()
    }

    @OnClick(R.id.tvSearch)
    fun onClickCancel() {
        search()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    private fun search() {
        hideKeyboard(etKey)
        // The text is trimmed, so "  " becomes "" and takes the blank branch, which shows the
        // empty view.
        val key: String = etKey?.text.toString().trim()
        if (key.isBlank()) {
            mSbCreateAdapter?.setNewData(null)
            setNullView(true)
        } else {
            dataFilter(etKey?.text.toString().trim())
        }
    }

    /**
     * 设置搜索监听
     */
    private fun setKeyListener() {
        etKey?.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search()
                // Returning true consumes the search action. Any other action returns false and
                // gets default handling.
                return@setOnEditorActionListener true
            }
            false
        }
    }


    /**
     * 匹配筛选
     */
    private fun dataFilter(key: String) {
        val list = java.util.ArrayList<PluginsBean>()
        // If the cache is null or empty, for example before any fetch succeeds, the screen is left
        // unchanged and earlier results stay visible.
        if (CollectionUtil.isNotEmpty(createPluginData)) {
            for (bean in createPluginData!!) {
                // Both sides are lowercased, so key "Light" matches the name "smart light". A null
                // name counts as no match.
                val b: Boolean = bean.name?.lowercase()?.contains(key.lowercase()) ?: false
                if (b) {
                    list.add(bean)
                }
            }
            mSbCreateAdapter?.setNewData(list)
            setNullView(CollectionUtil.isEmpty(list))
        }
    }

    /**
     * 获取插件列表
     */
    private fun getData(showLoading: Boolean) {
        /**
         * 搜索内容
         */
        val key: String = ""
        val params: MutableList<NameValuePair> = java.util.ArrayList()
        // Because the name is empty, the server applies no name filter and all matching happens in
        // dataFilter.
        params.add(NameValuePair("name", key))
        params.add(NameValuePair("list_type", "0"))
        mPresenter?.getCreateList(params, showLoading)
    }

    override fun getCreateListSuccess(createPluginListBean: PluginListBean?) {
        // The refresh spinner is stopped on both success and failure.
        refreshLayout?.finishRefresh()

        if (createPluginListBean != null) {
            val plugins = createPluginListBean.plugins
            // The cache is assigned before the emptiness check, so a null or empty plugins list
            // clears earlier data.
            createPluginData = createPluginListBean.plugins
            if (CollectionUtil.isNotEmpty(plugins)) {
                setNullView(false)
            } else {
                setNullView(true)
            }
        } else {
            setNullView(true)
        }
    }

    override fun getCreateListFail(errorCode: Int, msg: String?) {
        refreshLayout?.finishRefresh()
        // On failure the message is shown and the previous cache is kept for filtering.
        ToastUtil.show(msg)
    }

    /**
     * 设置空布局
     */
    private fun setNullView(nullView: Boolean) {
        // Pull-to-refresh is turned off while the empty view shows and turned back on when rows
        // are visible.
        refreshLayout?.setEnableRefresh(!nullView)
        rvBrand?.visibility = if (nullView) View.GONE else View.VISIBLE
        tvEmpty?.visibility = if (nullView) View.VISIBLE else View.GONE
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_sb_search
    }

    override fun isLoadTitleBar(): Boolean {
        return false
    }


}
