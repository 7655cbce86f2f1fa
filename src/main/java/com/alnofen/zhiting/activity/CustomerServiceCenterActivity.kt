/*
 * Shows a paged list of customer-service messages with pull-to-refresh and load-more, and swaps in
 * an empty view or a connection-error view when there is nothing to list. initData requests page 1
 * and the current member's details; the presenter's success and fail callbacks then fill the
 * adapter, settle the refresh layout and show or hide the settings icon. mPage is the shared
 * paging state: onRefresh resets it to 1, onLoadMore raises it before requesting, and the fail
 * callback steps it back. Tapping a row opens the detail screen with that row's item.
 */
package com.alnofen.zhiting.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import butterknife.BindView
import butterknife.OnClick
import com.app.main.framework.baseutil.UiUtil
import com.app.main.framework.baseutil.toast.ToastUtil
import com.app.main.framework.baseview.MVPBaseActivity
import com.app.main.framework.config.Constant
import com.app.main.framework.imageutil.GlideUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.alnofen.zhiting.R
import com.alnofen.zhiting.activity.contract.CustomerServiceCenterContract
import com.alnofen.zhiting.activity.presenter.CustomerServiceCenterPresenter
import com.alnofen.zhiting.adapter.CustomerServiceCenterAdapter
import com.alnofen.zhiting.entity.mine.CustomerServiceMessagesResponseBean
import com.alnofen.zhiting.entity.mine.MemberDetailBean
import com.alnofen.zhiting.utils.CollectionUtil
import java.io.Serializable

class CustomerServiceCenterActivity :
    MVPBaseActivity<CustomerServiceCenterContract.View, CustomerServiceCenterPresenter>(),
    CustomerServiceCenterContract.View, OnRefreshLoadMoreListener,
    BaseQuickAdapter.OnItemClickListener {
    @JvmField
    @BindView(R.id.ivTips)
    var ivTips: ImageView? = null

    @JvmField
    @BindView(R.id.refreshLayout)
    var refreshLayout: SmartRefreshLayout? = null

    @JvmField
    @BindView(R.id.rvCustomerServiceCenter)
    var rvCustomerServiceCenter: RecyclerView? = null

    @JvmField
    @BindView(R.id.scrollView)
    var scrollView: NestedScrollView? = null

    @JvmField
    @BindView(R.id.ivSetting)
    var ivSetting: ImageView? = null

    @JvmField
    @BindView(R.id.tvTips)
    var tvTips: TextView? = null

    @JvmField
    @BindView(R.id.llEmpty)
    var llEmpty: LinearLayout? = null

    /**
     * Created in initRv, so it stays null until initUI has run.
     */
    private var mAdapter: CustomerServiceCenterAdapter? = null

    /**
     * Rows asked for per request; mPage is 1-based and page 1 replaces the list while later pages
     * append.
     */
    private val mPageSize = 10
    private var mPage = 1

    /**
     * Sent unchanged with every message request.
     */
    private val mMessageType = 1

    override fun getLayoutId(): Int {
        return R.layout.activity_customer_service_center
    }

    override fun isLoadTitleBar(): Boolean {
        return false
    }

    override fun bindEventBus(): Boolean {
        return false
    }

    override fun initUI() {
        super.initUI()
        initRv()
    }

    override fun initData() {
        super.initData()
        // The only request that passes true as the first argument; refresh and load-more pass
        // false.
        mPresenter?.getCustomerServiceCenterMessages(true, mPageSize, mPage, mMessageType)
        // Falls back to user id 0 when there is no current home.
        mPresenter?.getMemberDetail(Constant.CurrentHome?.user_id ?: 0)
    }

    @OnClick(R.id.ivBack, R.id.ivSetting)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.ivBack -> {
                onBackPressed()
            }
            R.id.ivSetting -> {
                switchToActivity(CustomerServiceCenterSettingActivity::class.java)
            }
        }
    }

    private fun initRv() {
        // Load-more starts off, but setFinish turns it back on once any message response or
        // failure comes back.
        refreshLayout?.setEnableLoadMore(false)
        refreshLayout?.setEnableRefresh(true)
        refreshLayout?.setEnableAutoLoadMore(false)
        refreshLayout?.setOnRefreshLoadMoreListener(this)
        mAdapter = CustomerServiceCenterAdapter()
        mAdapter?.onItemClickListener = this
        (rvCustomerServiceCenter?.itemAnimator as SimpleItemAnimator?)?.supportsChangeAnimations =
            false
        rvCustomerServiceCenter?.layoutManager = LinearLayoutManager(this)
        rvCustomerServiceCenter?.adapter = mAdapter
    }

    private fun setConnectErrorNullView() {
        scrollView?.visibility = View.VISIBLE
        rvCustomerServiceCenter?.visibility = View.GONE
        scrollView?.visibility = View.VISIBLE
        GlideUtil.load(R.drawable.icon_connect_empty).into(ivTips)
        tvTips?.setText(R.string.home_connect_fail)
        // setFinish re-enables load-more, so it must run before the next line turns load-more off
        // again.
        setFinish(false)
        refreshLayout?.setEnableLoadMore(false)
        setEmptyViewHeight()
    }

    /**
     * true shows the empty view and hides the list; false shows the list and returns early,
     * leaving the empty view's content untouched.
     */
    private fun setEmptyDataView(visibility: Boolean) {
        scrollView?.visibility = if (visibility) View.VISIBLE else View.GONE
        rvCustomerServiceCenter?.visibility = if (!visibility) View.VISIBLE else View.GONE
        if (!visibility) return
        GlideUtil.load(R.drawable.icon_message_empty).into(ivTips)
        tvTips?.setText(R.string.no_data)
        // Called before disabling load-more for the same reason as in setConnectErrorNullView.
        setFinish(true)
        refreshLayout?.setEnableLoadMore(false)
        setEmptyViewHeight()
    }

    /**
     * Stretches the empty container from its on-screen top to the bottom of the screen, less 50dp;
     * e.g. a 2000px screen, a top at 300px and 50dp = 150px at density 3 give a height of 1550px.
     */
    private fun setEmptyViewHeight() {
        val location = IntArray(2)
        llEmpty?.getLocationOnScreen(location)
        val paddingHeight = location[1]
        val screenHeight = UiUtil.getScreenHeight() - paddingHeight - UiUtil.dip2px(50)
        val layoutParams = llEmpty?.layoutParams
        layoutParams?.height = screenHeight
        llEmpty?.layoutParams = layoutParams
    }

    /**
     * Stops the refresh and load-more spinners before anything else; a null response changes
     * nothing more. An empty page 1 shows the empty view, while an empty later page shows the
     * no-more-data footer.
     */
    override fun getCustomerServiceCenterMessagesSuccess(data: CustomerServiceMessagesResponseBean?) {
        setFinish(true)
        if (data == null) return
        if (!CollectionUtil.isNotEmpty(data.list)) {
            if (mPage == 1) {
                setEmptyDataView(true)
            } else {
                refreshLayout?.finishLoadMoreWithNoMoreData()
            }
        } else {
            setEmptyDataView(false)
            if (mPage == 1) {
                // Page 1 replaces all rows and scrolls back to the top; later pages are appended
                // below.
                mAdapter?.setNewData(data.list)
                refreshLayout?.setEnableLoadMore(true)
                rvCustomerServiceCenter?.smoothScrollToPosition(0)
            } else {
                data.list?.let {
                    mAdapter?.addData(it)
                }
            }
        }
    }

    /**
     * Finishes both animations whichever one was running, and always re-enables load-more, so
     * callers that want it off must disable it afterwards.
     */
    private fun setFinish(success: Boolean) {
        refreshLayout?.finishRefresh(success)
        refreshLayout?.finishLoadMore(success)
        refreshLayout?.setEnableLoadMore(true)
    }

    override fun getCustomerServiceCenterMessagesFail(errorCode: Int, msg: String?) {
        // Undoes the increment from onLoadMore so the failed page is asked for again; e.g. page 3
        // fails, mPage drops to 2, and the next load-more requests 3.
        if (mPage > 1) mPage--
        setFinish(false)
        ToastUtil.show(msg)

        // connection-related error codes show the connect-fail view
        if (errorCode == 5003 ||
            errorCode == 5012 || errorCode == 5026 ||
            errorCode == 5031
        ) {
            setConnectErrorNullView()
        }
    }

    override fun getMemberDetailSuccess(data: MemberDetailBean?) {
        data?.run {
            // The settings icon is shown only when the member detail reports an owner.
            ivSetting?.visibility = if (isIs_owner) View.VISIBLE else View.GONE
        }
    }

    override fun getMemberDetailFail(errorCode: Int, msg: String?) {
        ivSetting?.visibility = View.GONE
        ToastUtil.show(msg)
    }


    override fun onLoadMore(refreshLayout: RefreshLayout) {
        mPage++
        mPresenter?.getCustomerServiceCenterMessages(false, mPageSize, mPage, mMessageType)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        mPage = 1
        mPresenter?.getCustomerServiceCenterMessages(false, mPageSize, mPage, mMessageType)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
        val bundle = Bundle()
        // The adapter item is cast to Serializable and passed under the key "bean".
        bundle.putSerializable("bean", mAdapter?.getItem(position) as Serializable?)
        switchToActivity(CustomerServiceMessageDetailActivity::class.java, bundle)
    }
}
