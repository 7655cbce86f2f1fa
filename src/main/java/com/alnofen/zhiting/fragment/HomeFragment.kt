/*
 * Shows the current home and hands its devices to a pager of room tabs. loadHome picks the home,
 * and the presenter then fetches its rooms, or its departments for area type 2.
 * getLocationsSuccess builds the tabs and requests devices; getDevicesSuccess or requestFail then
 * wraps the result in a DeviceDataEvent posted on EventBus. Constant.CurrentHome,
 * Constant.AREA_TYPE and HomeUtil.tokenIsInvalid are shared with other classes, and addDeviceP
 * gates the add-device button. Pull-to-refresh, RefreshHomeEvent and RefreshHomeListEvent all lead
 * back to loadHome.
 */
package com.alnofen.zhiting.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import butterknife.BindView
import butterknife.OnClick
import com.alnofen.zhiting.R
import com.alnofen.zhiting.activity.LoginActivity
import com.alnofen.zhiting.activity.ScanDevice2Activity
import com.alnofen.zhiting.db.DBManager
import com.alnofen.zhiting.entity.home.DeviceListBean
import com.alnofen.zhiting.entity.mine.LocationBean
import com.alnofen.zhiting.entity.mine.LocationListBean
import com.alnofen.zhiting.event.ChangeLayoutModeEvent
import com.alnofen.zhiting.event.CommonNoDataEvent
import com.alnofen.zhiting.event.DeviceDataEvent
import com.alnofen.zhiting.event.OfflineEvent
import com.alnofen.zhiting.event.RefreshHomeEvent
import com.alnofen.zhiting.event.RefreshHomeListEvent
import com.alnofen.zhiting.fragment.contract.HomeFragmentContract
import com.alnofen.zhiting.fragment.presenter.HomeFragmentPresenter
import com.alnofen.zhiting.utils.AllRequestUtil
import com.alnofen.zhiting.utils.HomeUtil
import com.app.main.framework.baseutil.SpUtil
import com.app.main.framework.baseview.MVPBaseFragment
import com.app.main.framework.config.Constant
import com.app.main.framework.widget.StatusBarView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The home screen: the current home's name, a tab per room (after "common" and "all") with its devices, list or grid.
 */
class HomeFragment : MVPBaseFragment<HomeFragmentContract.View, HomeFragmentPresenter>(), HomeFragmentContract.View {
    @BindView(R.id.tabLayout) @JvmField var tabLayout: TabLayout? = null
    @BindView(R.id.vpContent) @JvmField var vpContent: ViewPager? = null
    @BindView(R.id.sbView) @JvmField var sbView: StatusBarView? = null
    @BindView(R.id.appBarLayout) @JvmField var appBarLayout: AppBarLayout? = null
    @BindView(R.id.tvTips) @JvmField var tvTips: TextView? = null
    @BindView(R.id.tvMyHome) @JvmField var tvMyHome: TextView? = null
    @BindView(R.id.tvRefresh) @JvmField var tvRefresh: TextView? = null
    @BindView(R.id.ivAddDevice) @JvmField var ivAddDevice: ImageView? = null
    @BindView(R.id.llTips) @JvmField var llTips: LinearLayout? = null
    @BindView(R.id.ivRefresh) @JvmField var ivRefresh: ImageView? = null
    @BindView(R.id.ivGo) @JvmField var ivGo: ImageView? = null
    @BindView(R.id.ivLayoutMode) @JvmField var ivLayoutMode: ImageView? = null
    @BindView(R.id.ivSetUp) @JvmField var ivSetUp: ImageView? = null
    @BindView(R.id.loadingView) @JvmField var loadingView: FrameLayout? = null
    @BindView(R.id.refreshLayout) @JvmField var refreshLayout: SmartRefreshLayout? = null

    var dbManager: DBManager? = null
    var bundle = Bundle()

    /** The rooms the tabs were built for; null before the first build. */
    private var tabLocations: List<LocationBean>? = null
    /**
     * The page created at position 0, kept so onCommonNoDataEvent can ask it for its device list.
     */
    private var commonTab: HomeItemFragment? = null

    /**
     * addDeviceP is shared by every instance and readable from other classes; loadHome rewrites it
     * on each load.
     */
    companion object {
        /** The current user may add devices to the current home. */
        var addDeviceP = false
    }

    override fun getLayoutId() = R.layout.fragment_home

    override fun bindEventBus() = true

    override fun initUI() {
        dbManager = DBManager.getInstance(context)
        // The selected state mirrors the stored key_home_rv_mode flag that the layout-mode button
        // toggles.
        ivLayoutMode?.isSelected = SpUtil.getBoolean("key_home_rv_mode")
        // Pull-to-refresh reruns the whole load; postDevices ends the spinner on the no-home,
        // success and failure paths alike.
        refreshLayout?.setOnRefreshListener { loadHome() }
    }

    override fun initData() {
        loadHome()
    }

    /**
     * Takes the first home of the database when none is current, then reads its rooms and devices from its SA.
     */
    private fun loadHome() {
        // Constant.CurrentHome wins. The also block runs only when the fallback supplies the first
        // stored home, so an existing current home is not passed to changeEnvironment again.
        val home = Constant.CurrentHome ?: dbManager?.queryHomeCompanyList()?.firstOrNull()?.also { HomeUtil.changeEnvironment(it) }
        // The == true comparison turns a null home or a false isIs_bind_sa into false.
        addDeviceP = home?.isIs_bind_sa == true
        tvMyHome?.text = home?.name ?: getString(R.string.home_no_home)
        // With no home there is nothing to request: the tabs shrink to common and all, and every
        // tab receives an empty list that is not flagged as an error.
        if (home == null) {
            setTabs(listOf())
            postDevices(DeviceDataEvent(listOf(), null, false))
        } else {
            // AREA_TYPE is stored before the request because getLocationsSuccess reads it to
            // choose between departments and locations.
            Constant.AREA_TYPE = home.area_type
            mPresenter?.getLocations(home.area_type == 2)
        }
    }

    override fun getLocationsSuccess(data: LocationListBean?) {
        // Example: with AREA_TYPE 2 the departments become the room tabs; a null response gives no
        // room tabs, and common and all remain.
        setTabs((if (Constant.AREA_TYPE == 2) data?.departments else data?.locations).orEmpty())
        // Devices are fetched only after the tabs are set, so the list is posted to pages built
        // for these rooms.
        mPresenter?.getDevices()
    }

    override fun getDevicesSuccess(data: DeviceListBean?) {
        // A successful device read clears the flag that requestFail sets on error code 5012.
        HomeUtil.tokenIsInvalid = false
        llTips?.visibility = View.GONE
        postDevices(DeviceDataEvent(data?.devices.orEmpty(), null, false))
    }

    override fun requestFail(errorCode: Int, msg: String?) {
        // Example: errorCode 5012 sets tokenIsInvalid and any other code clears it; only -1 shows
        // the tips bar.
        HomeUtil.tokenIsInvalid = errorCode == 5012
        llTips?.visibility = if (errorCode == -1) View.VISIBLE else View.GONE
        // On the first failure the tabs are still built, giving common and all; tabs that already
        // exist are left as they are.
        if (tabLocations == null) setTabs(listOf())
        // This is the only place that posts isError true, which sets a failed read apart from the
        // empty lists posted when there is no home.
        postDevices(DeviceDataEvent(listOf(), null, true))
        EventBus.getDefault().post(OfflineEvent())
    }

    /** Rebuilds the tabs when the rooms changed: common, all, then one per room. */
    private fun setTabs(locations: List<LocationBean>) {
        // Compares (locationId, name) pairs in order, so a reload with the same rooms keeps the
        // existing pages, while a renamed or reordered room rebuilds them. A null tabLocations
        // never matches, so the first call always builds.
        if (tabLocations?.map { it.locationId to it.name } == locations.map { it.locationId to it.name }) return
        tabLocations = locations
        val titles = listOf(getString(R.string.home_tab_common), getString(R.string.home_tab_all)) + locations.map { it.name }
        // Example: 3 rooms give 5 titles and a limit of 5, so no page is destroyed while the user
        // switches tabs.
        vpContent?.offscreenPageLimit = titles.size
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT resumes only the visible page; the other pages
        // stay started.
        vpContent?.adapter = object : FragmentStatePagerAdapter(childFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount() = titles.size
            // getOrNull returns null for positions 0 and 1 (indexes -2 and -1), so common and all
            // get no room, while position 2 gets locations[0]; page 0 is remembered as commonTab.
            override fun getItem(position: Int): Fragment =
                HomeItemFragment.getInstance(locations.getOrNull(position - 2), position).also { if (position == 0) commonTab = it }
            override fun getPageTitle(position: Int) = titles[position]
        }
        // setupWithViewPager takes each tab's text from getPageTitle.
        tabLayout?.setupWithViewPager(vpContent)
    }

    /** Posts once the pager has laid out its tabs, so that each of them receives the devices. */
    private fun postDevices(event: DeviceDataEvent) {
        refreshLayout?.finishRefresh()
        val vp = vpContent ?: return
        // A pager already laid out with no pending layout gets the event now; otherwise the post
        // waits for the next layout pass, after the new adapter has populated its pages.
        if (vp.isLaidOut && !vp.isLayoutRequested) EventBus.getDefault().post(event)
        else vp.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(v: View, l: Int, t: Int, r: Int, b: Int, ol: Int, ot: Int, or: Int, ob: Int) {
                // The listener removes itself before posting, so each call posts once and later
                // layouts do not repost.
                v.removeOnLayoutChangeListener(this)
                EventBus.getDefault().post(event)
            }
        })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshHomeEvent(event: RefreshHomeEvent) {
        // Clearing CurrentHome makes loadHome fall back to the first stored home.
        if (event.isRemoveHC) Constant.CurrentHome = null
        // autoRefresh shows the spinner and fires the refresh listener, which calls loadHome, so
        // both branches reload.
        if (event.isShowLoading) refreshLayout?.autoRefresh() else loadHome()
    }

    /** The common tab was filled: while it is shown empty, the tab of all devices shows instead. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCommonNoDataEvent(event: CommonNoDataEvent) {
        // The jump happens only while page 0 is showing and commonTab has no devices, so a user on
        // another tab is not moved.
        if (vpContent?.currentItem == 0 && commonTab?.getDeviceList().isNullOrEmpty()) vpContent?.currentItem = 1
    }

    /** The homes in the database changed (e.g. fetched from the cloud after login); a current home they dropped is current no more. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshHomeListEvent(event: RefreshHomeListEvent) {
        // Example: stored homes with localIds 1 and 2 and a current home with localId 3 make none
        // true, so CurrentHome is cleared and loadHome takes home 1.
        if (dbManager?.queryHomeCompanyList()?.none { it.localId == Constant.CurrentHome?.localId } == true) Constant.CurrentHome = null
        loadHome()
    }

    @OnClick(R.id.tvMyHome, R.id.ivAddDevice, R.id.ivLayoutMode, R.id.ivSetUp, R.id.ivScan)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.tvMyHome -> {
                val home = Constant.CurrentHome
                // Without a current home or a LAN address, the login screen opens; otherwise
                // checkUrl probes the address and HomeCheckUrlListener gets the result.
                if (home == null || TextUtils.isEmpty(home.sa_lan_address)) switchToActivity(LoginActivity::class.java)
                else AllRequestUtil.checkUrl(home.sa_lan_address, HomeCheckUrlListener(home, this))
            }
            // The tap does nothing while addDeviceP is false; otherwise the scan screen receives
            // the home's localId, or -1, under the key id.
            R.id.ivAddDevice -> if (addDeviceP) switchToActivity(ScanDevice2Activity::class.java, Bundle().apply { putLong("id", Constant.CurrentHome?.localId ?: -1) })
            R.id.ivLayoutMode -> {
                // Example: a stored false gives isLinear true, which is saved, shown as selected
                // and posted in a ChangeLayoutModeEvent.
                val isLinear = !SpUtil.getBoolean("key_home_rv_mode")
                SpUtil.put("key_home_rv_mode", isLinear)
                ivLayoutMode?.isSelected = isLinear
                EventBus.getDefault().post(ChangeLayoutModeEvent(isLinear))
            }
        }
    }
}
