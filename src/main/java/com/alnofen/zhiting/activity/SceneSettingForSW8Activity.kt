/*
 * Shows the scenes tied to one device in up to two tabs, manual and automatic, each backed by an
 * SW8SceneItemFragment in a pager. Loading runs as a chain: initData reads the device id, asks the
 * presenter for device detail and calls getData; getPermissionsSuccess then requests the scene
 * list, and getSceneListSuccess passes it to loadData, which rebuilds the tabs and fragments. The
 * selected state of tvEdit serves as the batch-edit flag, and while it is set, loads are skipped
 * and tab switching is blocked. The device detail reply fills the condition used by quick scene
 * creation.
 */
package com.alnofen.zhiting.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import butterknife.BindView
import butterknife.OnClick
import com.app.main.framework.baseutil.UiUtil
import com.app.main.framework.baseutil.toast.ToastUtil
import com.app.main.framework.baseview.MVPBaseActivity
import com.app.main.framework.config.Constant
import com.app.main.framework.httputil.comfig.HttpConfig
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.alnofen.zhiting.R
import com.alnofen.zhiting.activity.contract.SceneSettingForSW8Contract
import com.alnofen.zhiting.activity.presenter.SceneSettingForSW8Presenter
import com.alnofen.zhiting.adapter.SW8SceneFragmentStatePagerAdapter
import com.alnofen.zhiting.adapter.TabAdapter
import com.alnofen.zhiting.dialog.CenterAlertDialog
import com.alnofen.zhiting.entity.DeviceDetailResponseEntity
import com.alnofen.zhiting.entity.TabBean
import com.alnofen.zhiting.entity.mine.PermissionBean
import com.alnofen.zhiting.entity.scene.SceneBean
import com.alnofen.zhiting.entity.scene.SceneConditionAttrEntity
import com.alnofen.zhiting.entity.scene.SceneConditionEntity
import com.alnofen.zhiting.entity.scene.SceneDeviceInfoEntity
import com.alnofen.zhiting.entity.scene.SceneListBean
import com.alnofen.zhiting.event.SceneCreateSuccessEvent
import com.alnofen.zhiting.fragment.SW8SceneItemFragment
import com.alnofen.zhiting.utils.CollectionUtil
import com.alnofen.zhiting.utils.HomeUtil
import com.alnofen.zhiting.utils.NeedDealAttrConstant
import com.alnofen.zhiting.utils.StringUtil
import com.alnofen.zhiting.utils.UserUtils
import com.alnofen.zhiting.widget.NoScrollViewPager
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * @Description 场景设定
 */
class SceneSettingForSW8Activity : MVPBaseActivity<SceneSettingForSW8Contract.View,
        SceneSettingForSW8Presenter>(), SceneSettingForSW8Contract.View {
    /**
     * Empty-state view, shown by setNullView when both scene lists are empty.
     */
    @JvmField
    @BindView(R.id.nsvEmpty)
    var nsvEmpty: NestedScrollView? = null

    @JvmField
    @BindView(R.id.llTab)
    var llTab: LinearLayout? = null

    @JvmField
    @BindView(R.id.rvTab)
    var rvTab: RecyclerView? = null

    /**
     * Holds one fragment per tab; swiping is turned off while in edit mode.
     */
    @JvmField
    @BindView(R.id.vpContent)
    var vpContent: NoScrollViewPager? = null

    /**
     * Its isSelected value is the edit-mode flag that clicks, tab taps and load callbacks all
     * check.
     */
    @JvmField
    @BindView(R.id.tvEdit)
    var tvEdit: TextView? = null

    @JvmField
    @BindView(R.id.tvSelectAll)
    var tvSelectAll: TextView? = null

    @JvmField
    @BindView(R.id.ll_bottom)
    var llBottom: View? = null

    @JvmField
    @BindView(R.id.refreshLayout)
    var refreshLayout: SmartRefreshLayout? = null

    /**
     * Shows "service-attribute" for the attribute picked in getDeviceDetailSuccess.
     */
    @JvmField
    @BindView(R.id.tvSceneConditionContent)
    var tvSceneConditionContent: TextView? = null

    private var commonFragmentPagerAdapter: SW8SceneFragmentStatePagerAdapter? = null
    /**
     * Kept parallel to tabData: index i in both lists refers to the same tab, and mCurrentItem
     * indexes into both.
     */
    private val mFragments: MutableList<SW8SceneItemFragment> = ArrayList()
    private var mDeviceId = 0
    private val tabData: MutableList<TabBean> = ArrayList()
    private var mTabAdapter: TabAdapter? = null
    /**
     * Index of the visible tab, updated by setTabStatus and by loadData.
     */
    private var mCurrentItem = 0
    /**
     * Stays null until device detail arrives, and quick create does nothing while it is null.
     */
    private var mDeviceInfo: SceneDeviceInfoEntity? = null
    private var hasAddP = false
    /**
     * Loading flag for the current request chain: getData sets it, getPermissionsSuccess passes it
     * on to the scene-list request, and getSceneListSuccess clears it.
     */
    private var showLoading =true
    override fun initUI() {
        setTitleStr(R.string.scene_setting)
        initTabLayout()
        setNullView(true)
        // Pull-to-refresh is offered only while the token is valid, and a pull reloads without a
        // loading dialog.
        refreshLayout?.setEnableRefresh(!HomeUtil.tokenIsInvalid)
        refreshLayout?.setOnRefreshListener { refreshLayout: RefreshLayout? ->
            getData(false)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_scene_setting_for_ws8
    }

    override fun bindEventBus(): Boolean {
        return true
    }

    override fun initData() {
        super.initData()
        // The id extra is read as a long with a default of 0, and device detail is requested only
        // for a positive id.
        mDeviceId = intent.getLongExtra("id", 0L).toInt()
        if (mDeviceId > 0) {
            mPresenter?.getDeviceDetail(mDeviceId, 0)
        }
        // Starts the permission-then-scene-list chain with a loading indicator.
        getData(true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(sceneCreateSuccessEvent: SceneCreateSuccessEvent) { //创建场景后刷新数据
        // After a scene is created, only the scene list is reloaded; the permission request is
        // skipped.
        mPresenter?.getSceneList(mDeviceId,true)
    }

    @OnClick(R.id.tvEdit, R.id.tvSelectAll, R.id.tv_delete,R.id.viewQuickCreate)
    fun onClick(view: View) {
        when (view.id) {
            R.id.tvEdit -> {
                switchEditMode(!tvEdit!!.isSelected)
            }
            R.id.tvSelectAll -> {
                // Flips the select-all state, then applies it to the visible fragment only.
                tvSelectAll?.let { it.isSelected = !it.isSelected }
                val fragment =
                    mFragments[mCurrentItem]
                fragment.setAllSelect(tvSelectAll!!.isSelected)
            }
            R.id.tv_delete -> {
                val needDeleteData= mFragments[mCurrentItem].getNeedDeleteData()

                // The confirmation dialog opens only when the visible fragment has at least one
                // scene picked, and that count goes into the hint text.
                if (needDeleteData?.size!! > 0) {
                    val dialog = CenterAlertDialog.newInstance(
                            resources.getString(R.string.mine_remove),
                            resources.getString(R.string.scene_remove_hint, needDeleteData.size),
                            UiUtil.getString(R.string.cancel),
                            UiUtil.getString(R.string.confirm),
                            false
                    )
                    // On confirm, the visible fragment deletes its picked scenes; the dialog
                    // closes either way.
                    dialog.setConfirmListener{ isOk ->
                        if(isOk) {
                            mFragments[mCurrentItem].toDelete()
                        }
                        dialog.dismiss()
                    }
                    dialog.show(this)
                }
            }
            R.id.viewQuickCreate -> {

                // A rapid second tap is ignored, so the detail screen is not opened twice.
                if (UiUtil.isFastClick()) {
                    return
                }

                if(mDeviceInfo!=null) {
                    val bundle = Bundle()
                    // Pre-fills a condition with this device, its info, the "=" operator and the
                    // attribute chosen in getDeviceDetailSuccess, then passes it serialized as
                    // "bean" to SceneDetailActivity.
                    val bean = SceneConditionEntity(2)
                    bean.device_id = mDeviceId
                    bean.device_info =  mDeviceInfo
                    bean.operator = "="
                    bean.condition_attr = selectedAttr
                    bundle.putSerializable("bean", bean)
                    switchToActivity(SceneDetailActivity::class.java, bundle)
                }

            }
        }
    }

    private fun initTabLayout() {
        // Starts with no fragments; loadData supplies them later through updateFragments.
        commonFragmentPagerAdapter = SW8SceneFragmentStatePagerAdapter(supportFragmentManager)
        vpContent?.adapter = commonFragmentPagerAdapter
        vpContent?.setScroll(true)

        rvTab?.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        mTabAdapter = TabAdapter()
        mTabAdapter!!.setNewData(tabData)
        rvTab?.adapter = mTabAdapter
        // Taps on a tab are ignored in edit mode, so the fragment being edited stays on screen.
        mTabAdapter?.setOnItemClickListener { adapter, view, position ->  //编辑时不允许切换标签
            if (tvEdit?.isSelected == true) {
                return@setOnItemClickListener
            }
            setTabStatus(position)
            vpContent?.currentItem = position
        }
        // Keeps the tab highlight in step when the page changes by swiping.
        vpContent?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                setTabStatus(position)
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    private fun setTabStatus(position: Int) {
        // The position is stored before either early return, so mCurrentItem follows the pager
        // even when the tab is already highlighted.
        mCurrentItem = position
        val tabBean = mTabAdapter?.getItem(position) ?: return
        if (tabBean.isSelected) {
            return
        }
        // Clears every tab and then marks one, so exactly one tab is highlighted.
        for (bean in mTabAdapter!!.data) {
            bean.isSelected = false
        }
        tabBean.isSelected = true
        mTabAdapter?.notifyDataSetChanged()
    }

    /**
     * @Description 切换批量编辑模式
     */
    private fun switchEditMode(select: Boolean) {
        vpContent?.setScroll(!select)
        tvEdit?.text = UiUtil.getString(if (!select) R.string.common_edit else R.string.scene_finish)
        // Only the visible fragment is switched into or out of sorting and edit mode, and the
        // bottom delete bar follows the same flag.
        if (CollectionUtil.isNotEmpty(mFragments)) {
            mFragments[mCurrentItem].setSorting(select)
            tvEdit?.isSelected = select
            mFragments[mCurrentItem].setEditMode(select)
            llBottom?.visibility = if (select) View.VISIBLE else View.GONE
            vpContent?.setScroll(!select)
            // Refresh is turned off during editing so a reload cannot replace fragments that hold
            // the selection.
            refreshLayout?.setEnableRefresh(!select)
        }
    }

    /**
     * @Description 重置为初始状态
     */
    fun resetMode() {
        // Called from onPause, so leaving the screen always drops the edit state and the
        // select-all state.
        tvEdit?.isSelected = false
        tvEdit?.text = UiUtil.getString(R.string.common_edit)
        llBottom?.visibility =  View.GONE
        tvSelectAll?.isSelected = false
        vpContent?.setScroll(true)
        // Only the fragment at mCurrentItem leaves edit mode, and refresh is enabled again only
        // when fragments exist.
        if (mFragments.isNotEmpty()) {
            mFragments[mCurrentItem].setEditMode(false)
            refreshLayout?.setEnableRefresh(!HomeUtil.tokenIsInvalid)
        }
    }

    private fun getData(showLoading: Boolean) {
        // Runs only when a current home exists and the app is either in an SA environment or
        // logged in.
        if (Constant.CurrentHome != null &&
            (HomeUtil.isSAEnvironment() || UserUtils.isLogin())
        ) {
            this.showLoading=showLoading
            // Adds the home's sa_user_token as a request header before the permission call; -1 is
            // sent when the home has no user id.
            HttpConfig.addHeader(Constant.CurrentHome?.sa_user_token)
            mPresenter?.getPermissions(Constant.CurrentHome?.user_id ?: -1, showLoading)
        }
    }

    private fun loadData(manualBeans: List<SceneBean>?, sceneBeans: List<SceneBean>?) {
        // Skips the rebuild in edit mode so that the user's picks are kept.
        if (tvEdit?.isSelected == true) {
            return
        }
        if (CollectionUtil.isNotEmpty(manualBeans) || CollectionUtil.isNotEmpty(sceneBeans)
        ) {
            setNullView(false)
        } else {
            setNullView(true)
            return
        }
        tabData.clear()
        mFragments.clear()
        if (CollectionUtil.isNotEmpty(manualBeans)) {
            if (!TabBean.TAB_AUTOMATIC.isSelected) {
                TabBean.TAB_MANUAL.isSelected = true
            }
            tabData.add(TabBean.TAB_MANUAL)
            val fragment: SW8SceneItemFragment = SW8SceneItemFragment.getInstance(0, manualBeans)
            mFragments.add(fragment)
        } else {
            TabBean.TAB_MANUAL.isSelected = false
        }
        if (CollectionUtil.isNotEmpty(sceneBeans)) {
            if (!TabBean.TAB_MANUAL.isSelected) {
                TabBean.TAB_AUTOMATIC.isSelected = true
            }
            tabData.add(TabBean.TAB_AUTOMATIC)
            val fragment: SW8SceneItemFragment =SW8SceneItemFragment.getInstance(1, sceneBeans)
            mFragments.add(fragment)
        } else {
            TabBean.TAB_AUTOMATIC.isSelected = false
            TabBean.TAB_MANUAL.isSelected = CollectionUtil.isNotEmpty(manualBeans)
        }
        // The fragments are handed over before the pager index is set, so that the index exists.
        commonFragmentPagerAdapter?.updateFragments(mFragments)
        // Finds the index of the one selected tab so that the pager and mCurrentItem match the
        // highlight.
        if (CollectionUtil.isNotEmpty(tabData)) {
            val size = tabData.size
            for (i in 0 until size) {
                if (tabData[i].isSelected) {
                    mCurrentItem = i
                    break
                }
            }
            vpContent?.currentItem = mCurrentItem
        } else {
            mCurrentItem = 0
        }
        mTabAdapter?.notifyDataSetChanged()
        refreshLayout?.finishRefresh(true)
    }

    private fun setNullView(isNull: Boolean) {
        // Loading is hidden even when there is no current home; the views are toggled only when a
        // home is set.
        hideLoadingView()
        if (Constant.CurrentHome == null) {
            return
        }
        nsvEmpty?.visibility = if (isNull) View.VISIBLE else View.GONE
        llTab?.visibility = if (isNull) View.GONE else View.VISIBLE
        refreshLayout?.visibility = if (isNull) View.GONE else View.VISIBLE
        vpContent?.visibility = if (isNull) View.GONE else View.VISIBLE
    }

    override fun getPermissionsSuccess(permissionBean: PermissionBean?) {
        // In edit mode, or when permissions are null, the chain stops here and no scene list is
        // requested.
        if (tvEdit?.isSelected == true) {
            return
        }
        val permissions = permissionBean?.permissions ?: return
        mPresenter?.getSceneList(mDeviceId,showLoading)
        // The permission flags are stored after the list request is sent; the edit button is
        // hidden without update permission.
        hasAddP = permissions.isAdd_scene
        hasUpdateP = permissions.isUpdate_scene
        hasDelP = permissions.isDelete_scene
        tvEdit?.visibility = if (!hasUpdateP) View.GONE else View.VISIBLE
    }

    override fun getSceneListSuccess(data: SceneListBean?) {
        showLoading=false
        // Refresh is enabled again only when fragments already exist.
        if (CollectionUtil.isNotEmpty(mFragments)) {
            refreshLayout?.setEnableRefresh(!HomeUtil.tokenIsInvalid)
        }
        // When both lists are empty, the pager and tabs are emptied and the index is reset, unless
        // editing is in progress.
        if (data==null || data.auto_run.isEmpty() && data.manual.isEmpty()
        ) {
            setNullView(true)
            if (tvEdit?.isSelected != true) {
                tabData.clear()
                mFragments.clear()
                commonFragmentPagerAdapter?.updateFragments(mFragments)
                mTabAdapter?.notifyDataSetChanged()
                mCurrentItem = 0
            }
            refreshLayout?.finishRefresh()
            return
        }
        setNullView(false)
        loadData(data.manual,data.auto_run)
    }

    /**
     * Both failure callbacks end the refresh as failed and show the server message.
     */
    override fun getSceneListError(errorCode: Int, msg: String?) {
        refreshLayout?.finishRefresh(false)
        ToastUtil.show(msg)
    }

    override fun onPermissionsFail(errorCode: Int, msg: String?) {
        refreshLayout?.finishRefresh(false)
        ToastUtil.show(msg)
    }

    /**
     * Permission flags kept static and exposed to Java through JvmField; each permission load
     * overwrites them.
     */
    companion object {
        @JvmField
        var hasUpdateP = false
        @JvmField
        var hasDelP= false
    }

    override fun onPause() {
        super.onPause()
        resetMode()
    }

    /**
     * Attribute used as the quick-create condition; it stays null until a matching attribute is
     * found.
     */
    private var selectedAttr: SceneConditionAttrEntity? = null
    override fun getDeviceDetailSuccess(deviceDetailResponseEntity: DeviceDetailResponseEntity?) {

        // Device location name, or empty when the device has no location.
        var devname= ""
        if(deviceDetailResponseEntity!=null
            && deviceDetailResponseEntity.device_info!=null) {
            if(deviceDetailResponseEntity.device_info!!.location!=null)
                devname=deviceDetailResponseEntity.device_info!!.location.name
            val attributes: List<SceneConditionAttrEntity> = deviceDetailResponseEntity.device_info!!.attributes
            // Picks the first attribute whose type passes isContainConditionDealAttrs and equals
            // "switch_event", clears its value and stops the scan.
            for (attr in attributes) {
                if (!TextUtils.isEmpty(attr.type) &&
                    NeedDealAttrConstant.isContainConditionDealAttrs(attr.type)) {
                    if (attr.type.equals("switch_event")) {
                        if (attr.type != null && attr.type.equals("select_items"))
                        {
                            attr.`val` =
                                (attr.`val` as String).replace("true", "false")
                        }
                        else {
                            attr.`val` = null
                        }
                        selectedAttr = attr
                        break
                    }
                }
            }
            // The chosen attribute's value is set to 0; this does nothing when no attribute
            // matched.
            selectedAttr?.`val` = 0
            // Builds the condition label from the service name and the attribute type through
            // StringUtil.
            tvSceneConditionContent?.text= StringUtil.service2String(selectedAttr?.service_name, this) + "-" +StringUtil.attr2String(selectedAttr?.type, this )
           // Stores the device name, location name and logo, which lets quick create proceed.
           mDeviceInfo= SceneDeviceInfoEntity(deviceDetailResponseEntity.device_info.name,
               devname, deviceDetailResponseEntity.device_info.logo_url)

        }
    }

    /**
     * On failure only a toast is shown, and mDeviceInfo stays null, so quick create does nothing.
     */
    override fun getDeviceDetailFail(errorCode: Int, msg: String?) {
        ToastUtil.show(msg)
    }

}
