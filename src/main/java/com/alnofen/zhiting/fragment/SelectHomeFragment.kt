/*
 * Lets the user pick one home or company, checks that it can be used, and then posts the chosen
 * HomeCompanyBean and StepEvent(1) on EventBus. initData fills the two lists. When logged in, it
 * asks the presenter for the cloud list, which getHomeListSuccess merges into the local database
 * on a background thread; otherwise it reads the database directly. setData binds both lists and
 * preselects an entry. Pressing next runs judgeUserWifi, then changeEnvironment, loadHomeDetail,
 * checkUrl or getData, and finally toNext, with a token recovery step in getDetailFail. Along the
 * way the selection is written into process-wide state in Constant, HttpConfig, HttpUrlConfig,
 * GoProxyUtil and SpUtil.
 */
package com.alnofen.zhiting.fragment

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.OnClick
import com.app.main.framework.baseutil.LogUtil
import com.app.main.framework.baseutil.NetworkUtil
import com.app.main.framework.baseutil.SpUtil
import com.app.main.framework.baseutil.UiUtil
import com.app.main.framework.baseutil.toast.ToastUtil
import com.app.main.framework.baseview.MVPBaseFragment
import com.app.main.framework.config.Constant
import com.app.main.framework.entity.HomeCompanyBean
import com.app.main.framework.httputil.GoProxyUtil
import com.app.main.framework.httputil.HTTPCaller
import com.app.main.framework.httputil.NameValuePair
import com.app.main.framework.httputil.comfig.HttpConfig
import com.alnofen.zhiting.R
import com.alnofen.zhiting.activity.AddWifiActivity
import com.alnofen.zhiting.activity.LoginActivity
import com.alnofen.zhiting.adapter.SelectHomeAdapter
import com.alnofen.zhiting.config.HttpUrlConfig
import com.alnofen.zhiting.db.DBManager
import com.alnofen.zhiting.dialog.CenterAlertDialog
import com.alnofen.zhiting.entity.FindSATokenBean
import com.alnofen.zhiting.entity.mine.UserWifiExist
import com.alnofen.zhiting.event.RefreshHomeList
import com.alnofen.zhiting.event.StepEvent
import com.alnofen.zhiting.fragment.contract.SelectHomeContract
import com.alnofen.zhiting.fragment.presenter.SelectHomePresenter
import com.alnofen.zhiting.utils.AllRequestUtil
import com.alnofen.zhiting.utils.CollectionUtil
import com.alnofen.zhiting.utils.HomeUtil
import com.alnofen.zhiting.utils.StringUtil
import com.alnofen.zhiting.utils.UserUtils
import org.greenrobot.eventbus.EventBus

/**
 * The presenter callbacks below are the only way the asynchronous steps continue. Each callback
 * decides whether the loading view stays up for the next request.
 */
class SelectHomeFragment : MVPBaseFragment<SelectHomeContract.View, SelectHomePresenter>(), SelectHomeContract.View {

    @JvmField
    @BindView(R.id.rv_home)
    var rvHome: RecyclerView? = null
    @JvmField
    @BindView(R.id.rv_company)
    var rvCompany: RecyclerView? = null
    @JvmField
    @BindView(R.id.tv_home)
    var tvHome: TextView? = null
    @JvmField
    @BindView(R.id.tv_company)
    var tvCompany: TextView? = null
    @JvmField
    @BindView(R.id.tv_next)
    var tvNext: TextView? = null

    @JvmField
    @BindView(R.id.layout_null)
    var viewNull: View? = null

    /**
     * The single selection shared by both lists. It stays null until an item is picked or setData
     * preselects one, and onClick refuses to continue while it is null.
     */
    private var currentSelectHC: HomeCompanyBean? = null
    private var homeAdapter: SelectHomeAdapter? = null
    private var companyAdapter: SelectHomeAdapter? = null
    private var dbManager: DBManager? = null
    /**
     * Backing lists for the adapters. Entries are appended, with the current home inserted at
     * index 0 so that setData can preselect it.
     */
    private var homeList = mutableListOf<HomeCompanyBean>()
    private var companyList = mutableListOf<HomeCompanyBean>()

    /**
     * Written in changeEnvironment from the selection and read only by loadHomeDetail to choose
     * the detail route.
     */
    private var userId = 0
    private var isBindSa = false


    companion object {
        fun getInstance(): SelectHomeFragment {
            return SelectHomeFragment()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_select_home
    }

    /**
     * Logged-in users get the cloud list, which also falls back to the local list when empty.
     * Logged-out users see only the locally stored entries.
     */
    override fun initData() {
        super.initData()
        if (UserUtils.isLogin()) {
            showLoadingView()
            mPresenter?.getHomeList()
        } else {
            queryLocalHomeList()
        }

    }

    /**
     * The next button starts disabled. It becomes enabled only through an item pick or setData's
     * preselection.
     */
    override fun initUI() {
        super.initUI()
        dbManager = DBManager.getInstance(activity)
        rvHome?.layoutManager = LinearLayoutManager(activity)
        rvCompany?.layoutManager = LinearLayoutManager(activity)
        rvHome?.isNestedScrollingEnabled = false
        rvCompany?.isNestedScrollingEnabled = false
        homeAdapter = SelectHomeAdapter()
        companyAdapter = SelectHomeAdapter()
        rvHome?.adapter = homeAdapter
        rvCompany?.adapter = companyAdapter
        tvNext?.isEnabled = false
        homeAdapter?.onItemSelectListener = object : SelectHomeAdapter.OnItemSelectListener {
            override fun onItemSelect(position: Int, home: HomeCompanyBean?) {
                currentSelectHC = home
                // Setting the other adapter's currentSelect to -1 keeps exactly one highlighted
                // item across the two lists, matching the single currentSelectHC.
                companyAdapter?.currentSelect = -1
                tvNext?.isEnabled = true
            }
        }
        companyAdapter?.onItemSelectListener = object : SelectHomeAdapter.OnItemSelectListener {
            override fun onItemSelect(position: Int, home: HomeCompanyBean?) {
                currentSelectHC = home
                homeAdapter?.currentSelect = -1
                tvNext?.isEnabled = true
            }
        }
    }

    @OnClick(R.id.tv_next)
    fun onClick() {
        if (currentSelectHC == null) {
            ToastUtil.show("请选择一个家庭/公司")
            return
        }
        //未获取到对应的家庭信息，需要前往登录/选择其他家庭/公司
        if (!UserUtils.isLogin()) {
            // A logged-out user may continue only if the entry's stored BSSID matches the current
            // Wi-Fi according to HomeUtil.isBssidEqual, and the entry is bound to an SA. Failing
            // either check shows the login-or-choose dialog.
            var isSame = HomeUtil.isBssidEqual(currentSelectHC)
            if (!isSame) {
                showSelectOrLoginTips()
                return
            } else if (currentSelectHC?.isIs_bind_sa == false) {
                showSelectOrLoginTips()
                return
            }
        }
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtil.show("网络不可用，请检查网络连接")
            return
        }
        judgeUserWifi()
    }


    /**
     * 判断用户是否已经保存过WiFi信息
     */
    private fun judgeUserWifi() { //只判断2.4G
        // The loading view opened here stays visible through the whole chain. It is hidden by
        // whichever callback ends it: a failure, a dialog, or a detail or token result.
        showLoadingView()
        mPresenter?.judgeUserWifi(UserUtils.getCloudUserId())
    }


    /**
     * The final step. Logged-in users always proceed. Logged-out users proceed only for an
     * SA-bound entry whose BSSID matches, or one whose LAN address answers a probe.
     */
    private fun toNext(homeBean: HomeCompanyBean) {
        if (!UserUtils.isLogin()) {
            val b = HomeUtil.isBssidEqual(homeBean)  //一样的话，就直接过
            if (b && homeBean.isIs_bind_sa) {
                currentSelectHC = homeBean
                EventBus.getDefault().post(currentSelectHC)
                EventBus.getDefault().post(StepEvent(1))
            } else if (homeBean.isIs_bind_sa && TextUtils.isEmpty(homeBean.bssid) && !TextUtils.isEmpty(homeBean.sa_lan_address)) {
                AllRequestUtil.checkUrl(homeBean.sa_lan_address, object : AllRequestUtil.onCheckUrlListener {
                    override fun onSuccess() {
                        val wifiInfo = Constant.wifiInfo
                        homeBean.bssid = wifiInfo!!.bssid
                        DBManager.getInstance(activity).openDb()
                        DBManager.getInstance(activity).updateHomeMacAddress(homeBean.localId, wifiInfo.bssid)
                        currentSelectHC = homeBean
                        Constant.CurrentHome?.bssid = homeBean.bssid
                        EventBus.getDefault().post(StepEvent(1))
                        EventBus.getDefault().post(currentSelectHC)
                    }

                    override fun onError() {
                        // The probe callback may not arrive on the main thread, so the dialog is
                        // posted through UiUtil.runInMainThread.
                        UiUtil.runInMainThread { showSelectOrLoginTips() }
                    }
                })
            } else {
                showSelectOrLoginTips()
            }
        } else {
            currentSelectHC = homeBean
            EventBus.getDefault().post(StepEvent(1))
            EventBus.getDefault().post(currentSelectHC)
        }

    }

    override fun getHomeListSuccess(data: List<HomeCompanyBean>?) {
        hideLoadingView()
        // A fresh copy is made so the background thread can replace its contents with the database
        // rows. The emptiness check at the end only sees what the server returned, because it runs
        // right after the thread is started.
        var mHomeList = mutableListOf<HomeCompanyBean>()
        if (data != null) {
            setNullView(false)
            mHomeList.clear()
            mHomeList.addAll(data)

            UiUtil.starThread {
                var cloudUserId = UserUtils.getCloudUserId()
                // Rows belonging to other cloud users are removed before merging, so the
                // comparison below only sees this user's families.
                dbManager?.removeFamilyNotPresentUserFamily(cloudUserId)
                if (CollectionUtil.isNotEmpty(mHomeList)) {
                    //标记到了哪个用户id名下
                    for (home in mHomeList) {
                        home.cloud_user_id = cloudUserId
                    }
                    //本地数据
                    var localFamilyList = dbManager?.queryHomeCompanyList()
                    //...比较的id
                    var cloudIds = mutableListOf<Long>()
                    var cloudAreaIds = mutableListOf<Long>()
                    // A cloud home matches a local row when its id equals either the row's id or
                    // its area_id. For example, a local row with id 0 and area_id 12 is updated,
                    // not duplicated, by cloud home 12.
                    for (familyBean in localFamilyList!!) {
                        cloudIds.add(familyBean.id)
                        cloudAreaIds.add(familyBean.area_id)
                    }
                    var exist_current_id_ist: MutableList<Long> = mutableListOf()  //云端家庭id
                    for (h in mHomeList) {
                        exist_current_id_ist.add(h.id)

                        if (cloudIds.contains(h.id) || cloudAreaIds.contains(h.id)) {
                            dbManager?.updateHomeCompanyByCloudId(h)
                        } else {
                            // New SA-bound homes get area_id equal to their cloud id. This lets
                            // the area_id comparison above match them on the next sync.
                            if (h.isIs_bind_sa) {
                                h.area_id = h.id
                            }
                            dbManager?.insertCloudHomeCompany(h)
                        }
                    }

                    //需要删除的数据。 需要被删除掉的数据筛选出来 遍历本地id list 如果在云端id中没有这个id则删除这个
                    for (id in cloudIds) {
                        // Only positive ids missing from the cloud list are deleted, so local-only
                        // rows survive. For example, local ids [5, 0, 9] with cloud ids [5] remove
                        // 9 and keep 0.
                        if (!exist_current_id_ist.contains(id) && id > 0) {
                            dbManager?.removeFamilyByCloudId(id)
                        }
                    }

                    mHomeList.clear()
                    // The list is reloaded from the database so the lists show the merged rows,
                    // including local-only ones, with their database fields.
                    mHomeList.addAll(dbManager?.queryHomeCompanyList()!!)

                    for (bean in mHomeList) {
                        // area_type 2 goes to the company list and everything else to the home
                        // list. An entry is shown only if it has a cloud id or is SA-bound, and
                        // the current home (matched by cloud id) goes first.
                        if (bean.area_type == 2) {  //公司
                            if (bean.id > 0 || bean.isIs_bind_sa) {
                                val isCurrent = bean.id == Constant.CurrentHome?.id
                                if (isCurrent) {
                                    companyList.add(0, bean)
                                } else {
                                    companyList.add(bean)
                                }
                            }
                        } else {  //家庭
                            if (bean.id > 0 || bean.isIs_bind_sa) {
                                val isCurrent = bean.id == Constant.CurrentHome?.id
                                if (isCurrent) {
                                    homeList.add(0, bean)
                                } else {
                                    homeList.add(bean)
                                }
                            }
                        }
                    }
                    UiUtil.runInMainThread {
                        setData()
                    }

                }
                // Posted from the background thread after every sync, even when the server list
                // was empty.
                EventBus.getDefault().post(RefreshHomeList())
            }
        }
        // Covers a null or empty server response. In both cases the screen shows whatever the
        // local database holds.
        if (CollectionUtil.isEmpty(mHomeList)) {
            queryLocalHomeList()
        }

    }

    override fun getHomeListError(errorCode: Int, msg: String) {
        hideLoadingView()
        ToastUtil.show(msg)
    }

    //查询本地数据库的家庭/公司列表
    private fun queryLocalHomeList() {
        // The database is read off the main thread, and the lists are filled and bound on the main
        // thread. Unlike the cloud path, entries are filtered by area_id and the current home is
        // matched by localId.
        UiUtil.starThread {
            val list = DBManager.getInstance(activity).queryHomeCompanyList()
            UiUtil.runInMainThread {
                // With no stored rows, only the empty view is shown and setData is skipped, so
                // next stays disabled.
                if (list.isNullOrEmpty()) {
                    setNullView(true)
                    return@runInMainThread
                }
                list?.let {
                    for (bean in it) {
                        if (bean.area_type == 2) {  //公司
                            if (bean.area_id > 0 || bean.isIs_bind_sa) {
                                val isCurrent = bean.localId == Constant.CurrentHome?.localId
                                if (isCurrent) {
                                    companyList.add(0, bean)
                                } else {
                                    companyList.add(bean)
                                }
                            }
                        } else {  //家庭
                            if (bean.area_id > 0 || bean.isIs_bind_sa) {
                                val isCurrent = bean.localId == Constant.CurrentHome?.localId
                                if (isCurrent) {
                                    homeList.add(0, bean)
                                } else {
                                    homeList.add(bean)
                                }
                            }
                        }
                    }
                }
                setData()
            }
        }
    }

    //设置数据
    private fun setData() {
        // Preselection order: the home list's first item if it is the current home, then the
        // company list's first item if it is (which overrides the home pick), and otherwise the
        // first home or the first company.
        homeAdapter?.setNewData(homeList)
        if (homeList.isNotEmpty()) {
            tvHome?.visibility = View.VISIBLE
            rvHome?.visibility = View.VISIBLE
            //判断是否是当前的数据，如果是，则默认选中
            if (homeList[0].id == Constant.CurrentHome?.id) {
                currentSelectHC = homeList[0]
                homeAdapter?.currentSelect = 0
                companyAdapter?.currentSelect = -1
                tvNext?.isEnabled = true
            }
        } else {
            tvHome?.visibility = View.GONE
            rvHome?.visibility = View.GONE
        }

        companyAdapter?.setNewData(companyList)
        if (companyList.isNotEmpty()) {
            tvCompany?.visibility = View.VISIBLE
            rvCompany?.visibility = View.VISIBLE
            //判断是否是当前的数据，如果是，则默认选中
            if (companyList[0].id == Constant.CurrentHome?.id) {
                currentSelectHC = companyList[0]
                companyAdapter?.currentSelect = 0
                homeAdapter?.currentSelect = -1
                tvNext?.isEnabled = true
            }
        } else {
            tvCompany?.visibility = View.GONE
            rvCompany?.visibility = View.GONE
        }
        // Reached when neither list starts with the current home's id. For example, a current home
        // stored only locally, with cloud id 0, does not match a list whose first cloud id is 3.
        if (currentSelectHC == null) {
            if (homeList.isNotEmpty()) {
                currentSelectHC = homeList[0]
                homeAdapter?.currentSelect = 0
                companyAdapter?.currentSelect = -1
                tvNext?.isEnabled = true
            } else if (companyList.isNotEmpty()) {
                currentSelectHC = companyList[0]
                companyAdapter?.currentSelect = 0
                homeAdapter?.currentSelect = -1
                tvNext?.isEnabled = true
            }
        }

    }


    /**
     * 切换无数据视图的显示
     */
    private fun setNullView(visible: Boolean) {
        // Toggles the empty view against both headers and lists at once. setData later hides the
        // header and list of whichever group is empty.
        viewNull?.visibility = if (visible) View.VISIBLE else View.GONE
        tvHome?.visibility = if (visible) View.GONE else View.VISIBLE
        rvHome?.visibility = if (visible) View.GONE else View.VISIBLE
        tvCompany?.visibility = if (visible) View.GONE else View.VISIBLE
        rvCompany?.visibility = if (visible) View.GONE else View.VISIBLE
    }

    fun showSelectOrLoginTips() {
        // Wording follows the same area_type 2 rule used to split the lists. Only the confirm
        // button gets a listener here, and it opens login.
        val area_name = if (currentSelectHC?.area_type == 2) "公司" else "家庭"
        var dialog = CenterAlertDialog.newInstance(
            "未获取到对应" + area_name + "信息",
            "请先登录或者选择在同一局域网内的" + area_name,
            "选择其他家庭",
            "去登录",
            false
        )
        dialog.setConfirmListener {
            dialog.dismiss()
            switchToActivity(LoginActivity::class.java)
        }
        dialog.show(this)
    }


    /**
     * Points the whole app at the selected entry. It resets the HTTP client, sets
     * Constant.CurrentHome, persists sa_id, sa_token, is_bind_sa and area_id, and rebuilds the
     * request headers before the detail request.
     */
    private fun changeEnvironment() {
        HTTPCaller.hasVerified = false
        HTTPCaller.getInstance().resetClient()
        Constant.CurrentHome = currentSelectHC
        Constant.CurrentHome?.run {
            SpUtil.put("sa_id", sa_id)
        }
        // The non-null assertion is reached only when CurrentHome is non-null, because of the
        // short-circuit &&.
        GoProxyUtil.isBindSa = Constant.CurrentHome != null && Constant.CurrentHome?.isIs_bind_sa!!
        if (!TextUtils.isEmpty(currentSelectHC?.sa_lan_address)) {
            LogUtil.e("sa的地址：" + currentSelectHC?.sa_lan_address)
            HttpUrlConfig.baseSAUrl = currentSelectHC?.sa_lan_address
            // The API base is derived from the LAN address. An address A becomes base A and API A
            // + "/api/".
            HttpUrlConfig.apiSAUrl = HttpUrlConfig.baseSAUrl + "/api/"
        }
        // Headers are cleared first, so no token or Area-ID from a previously selected entry is
        // carried into the new requests.
        HttpConfig.clearHeader()
        HttpConfig.addHeader(currentSelectHC?.sa_user_token)
        HttpConfig.addAreaIdHeader("Area-ID", currentSelectHC?.id.toString())
        if (!TextUtils.isEmpty(currentSelectHC?.sa_user_token)) {
            SpUtil.put("sa_token", currentSelectHC?.sa_user_token)
        }
        SpUtil.put("is_bind_sa", currentSelectHC?.isIs_bind_sa == true)
        SpUtil.put("area_id", currentSelectHC?.id.toString())
        userId = currentSelectHC?.user_id ?: 0
        isBindSa = currentSelectHC?.isIs_bind_sa == true
        // Prefers the entry's own SA token and otherwise uses HomeUtil.getSaToken().
        if (!TextUtils.isEmpty(currentSelectHC?.sa_user_token)) {
            HttpConfig.addAreaIdHeader("smart-assistant-token", currentSelectHC?.sa_user_token)
        } else {
            HttpConfig.addAreaIdHeader("smart-assistant-token", HomeUtil.getSaToken())
        }
        loadHomeDetail()
    }


    private fun loadHomeDetail() {
        // Reset on every attempt. It becomes true only when checkUrl's LAN probe succeeds.
        HomeUtil.isInLAN = false
        // SA-bound entries, or a logged-in user whose entry has a user_id, go through checkUrl.
        // Otherwise a logged-in user with a cloud id fetches details by that id, and everything
        // else goes straight to toNext.
        if (isBindSa || (UserUtils.isLogin() && userId > 0)) {
            checkUrl()
        } else { //没有登录并且也没有绑定过sa，就直接使用选中的信息
            var id = currentSelectHC?.id ?: 0L
            if (UserUtils.isLogin() && id > 0) {
                HttpConfig.addAreaIdHeader("Area-ID", currentSelectHC?.id.toString())
                mPresenter?.getDetail(currentSelectHC?.id)
            } else {
                toNext(currentSelectHC!!)
            }
        }
    }

    /**
     * Probes the SA only when the entry is bound, Wi-Fi info is known and a LAN address exists.
     * Otherwise it requests details directly.
     */
    private fun checkUrl() {
        val sa_lan_address = Constant.CurrentHome?.sa_lan_address
        if (isBindSa && Constant.wifiInfo != null && !TextUtils.isEmpty(sa_lan_address)) {
            showLoadingView()
            AllRequestUtil.checkUrl500(sa_lan_address, object : AllRequestUtil.onCheckUrlListener {
                override fun onSuccess() {
                    HomeUtil.isInLAN = true
                    val macAddress = StringUtil.getBssid()
                    handleTipStatus(macAddress)
                }

                override fun onError() {
                    handleTipStatus("")
                }
            })
        } else {
            getData()
        }

    }

    /**
     * Fills CurrentHome's BSSID only when it is empty and never overwrites one. After a failed
     * probe it passes "", which leaves the BSSID empty.
     */
    private fun handleTipStatus(macAddress: String?) {
        if (TextUtils.isEmpty(Constant.CurrentHome?.bssid)) {
            Constant.CurrentHome?.bssid = macAddress
        }
        getData()
    }

    /**
     * The detail request prefers area_id over id. For example, area_id 12 with id 0 asks for 12,
     * while area_id 0 with id 7 asks for 7.
     */
    private fun getData() {
        val areaId = currentSelectHC?.area_id ?: 0L
        HttpConfig.addHeader(currentSelectHC?.sa_user_token)
        HttpConfig.addAreaIdHeader("Area-ID", currentSelectHC?.id.toString())
        mPresenter?.getDetail(if (areaId > 0) areaId else currentSelectHC?.id)
    }


    /**
     * The returned detail is not used. Success only confirms the entry is reachable before moving
     * on with currentSelectHC.
     */
    override fun getDetailSuccess(home: HomeCompanyBean?) {
        hideLoadingView()
        toNext(currentSelectHC!!)
    }

    override fun getDetailFail(errorCode: Int, msg: String) {
        // For these two codes, a logged-in user gets a new SA token for the selected area, falling
        // back to cloud user id 0. Logged-out users get the login dialog, and any other code is
        // shown as a toast.
        if (errorCode == 5027 || errorCode == 5012) {
            if (UserUtils.isLogin()) {
                val nameValuePair = NameValuePair("area_id", currentSelectHC?.id.toString())
                val params: MutableList<NameValuePair> = ArrayList()
                params.add(nameValuePair)
                mPresenter?.getSAToken(if (Constant.CurrentHome?.cloud_user_id != null) Constant.CurrentHome?.cloud_user_id!! else 0, params)
            } else {
                hideLoadingView()
                showSelectOrLoginTips()
            }
        } else {
            hideLoadingView()
            ToastUtil.show(msg)
        }
    }

    /**
     * The token is applied to CurrentHome and the request header immediately, and saved to the
     * database by localId on a background thread. The flow continues only when the token is
     * non-empty.
     */
    override fun getSATokenSuccess(findSATokenBean: FindSATokenBean?) {
        hideLoadingView()
        findSATokenBean?.let {
            val sa_token = it.sa_token
            if (!TextUtils.isEmpty(sa_token)) {
                Constant.CurrentHome?.sa_user_token = sa_token
                HttpConfig.addAreaIdHeader("smart-assistant-token", sa_token)
                UiUtil.starThread {
                    Constant.CurrentHome?.run {
                        DBManager.getInstance(activity).updateSATokenByLocalId(localId, sa_token)
                    }
                }
                toNext(currentSelectHC!!)
            }
        }
    }

    /**
     * A failed token request ends the flow with the SA connection failure dialog.
     */
    override fun getSATokenFail(errorCode: Int, msg: String) {
        hideLoadingView()
        showSAFailTips()
    }

    override fun judgeUserWifiSuccess(wifi: UserWifiExist?) {

        // Only a saved Wi-Fi record lets the flow continue, with Constant.isHandleWifi cleared and
        // the loading view left up for changeEnvironment's requests. A null result counts as
        // missing.
        if (wifi != null && wifi.exist) {
            Constant.isHandleWifi = false
            changeEnvironment()
        } else {
            hideLoadingView()
            showConfigWifiTip()
        }
    }

    override fun judgeUserWifiFail(errorCode: Int, msg: String) {
        hideLoadingView()
        ToastUtil.show(msg)
    }

    /**
     * 提示信息，显示连接sa失败，需要查看原因，或者选择其他家庭
     */
    private fun showSAFailTips() {
        // A dialog with only the acknowledge button, whose listener just dismisses it.
        val area_name = if (currentSelectHC?.area_type == 2) "公司" else "家庭"
        var dialog = CenterAlertDialog.newInstance(
            "未获取到对应" + area_name + "信息",
            "智慧中心连接失败，请切换到对应的" + area_name + "检查情况或者选择其他" + area_name,
            "",
            "知道了",
            false
        )
        dialog.setConfirmListener {
            dialog.dismiss()
        }
        dialog.show(this)
    }


    /**
     * 弹框询问是否去保存配网WiFi信息
     */
    private fun showConfigWifiTip() {
        // Offers to go save the 2.4G Wi-Fi credentials the server reported as missing.
        val dialog = CenterAlertDialog.newInstance("未获取到对应"+(if (currentSelectHC?.area_type == 2) "公司" else "家庭")+"信息",
            "当前账号未保存有2.4GWIFI信息，请先去保存配网WIFI信息",
            "取消",
            "去保存",
            false)
        dialog.setConfirmListener {
            dialog.dismiss()
            val intent = Intent(activity, AddWifiActivity::class.java)
            // Opens AddWifiActivity with type 1.
            intent.putExtra("type", 1)
            startActivity(intent)
        }
        dialog.show(this)
    }


}
