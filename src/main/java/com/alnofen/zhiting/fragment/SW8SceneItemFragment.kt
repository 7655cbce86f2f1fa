/*
 * Shows a list of scenes passed in through the fragment arguments, and handles list actions:
 * opening a scene's details, running a scene or switching a smart item on or off, renaming,
 * multi-select and drag reordering. Taps update the SceneBean and its row first, then call the
 * presenter. The presenter's result comes back through the View callbacks, which clear or undo
 * those changes. `type` decides whether a tap runs a scene (0) or toggles on/off (1). The hosting
 * activity drives sorting, edit mode and deletion through the public methods, and getInstance must
 * set the arguments before initUI reads them.
 */
package com.alnofen.zhiting.fragment

import android.os.Bundle
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import com.app.main.framework.baseutil.UiUtil
import com.app.main.framework.baseutil.toast.ToastUtil
import com.app.main.framework.baseview.MVPBaseFragment
import com.alnofen.zhiting.R
import com.alnofen.zhiting.activity.SceneDetailActivity
import com.alnofen.zhiting.activity.SceneSettingForSW8Activity
import com.alnofen.zhiting.adapter.SceneAdapter
import com.alnofen.zhiting.dialog.EditBottomDialog
import com.alnofen.zhiting.entity.scene.SceneBean
import com.alnofen.zhiting.event.SceneCreateSuccessEvent
import com.alnofen.zhiting.fragment.contract.SceneItemFragmentContract
import com.alnofen.zhiting.fragment.presenter.SceneItemFragmentPresenter
import com.alnofen.zhiting.utils.CollectionUtil
import com.alnofen.zhiting.utils.HomeUtil
import com.alnofen.zhiting.utils.MyItemTouchHelper
import com.alnofen.zhiting.utils.UserUtils
import java.io.Serializable
import org.greenrobot.eventbus.EventBus

class SW8SceneItemFragment : MVPBaseFragment<SceneItemFragmentContract.View, SceneItemFragmentPresenter>(), SceneItemFragmentContract.View {


    /**
     * Holds the on/off value from the most recent llSwitch tap so that performSuccess can pick the
     * opened or closed toast, since that callback receives only the position.
     */
    private var checked = false
    @JvmField
    @BindView(R.id.rvData)
    var rvData: RecyclerView? = null

    /**
     * 0、场景列表
     * 1、智能列表
     */
    private var type = 0
    private var mSceneData: List<SceneBean>? = null
    private var mSceneAdapter: SceneAdapter? = null
    /**
     * Built in initUI but attached to rvData only while sorting; outside sorting, dragging is off.
     */
    private var itemTouchHelper: ItemTouchHelper? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_scene_item
    }

    override fun initUI() {
        super.initUI()

        /* 获取传递过来的数据，
         *
         * 0--场景列表，1---智能列表 */
        type = arguments?.getInt("type") ?: 0
        // Unchecked cast of the serialized list; if the arguments or the key are missing, null
        // reaches setNewData.
        mSceneData = arguments?.getSerializable("bean_list") as List<SceneBean>?

        /**
         * 初始化recycleview
         */
        rvData?.layoutManager = LinearLayoutManager(context)
        mSceneAdapter = SceneAdapter(type)
        rvData?.adapter = mSceneAdapter
        mSceneAdapter?.setNewData(mSceneData)
        // Only created here; setSorting attaches it to or detaches it from the RecyclerView.
        itemTouchHelper = ItemTouchHelper(MyItemTouchHelper(mSceneAdapter, false))
        setAdapterListener()
        // Enables the adapter when the user is logged in or in the SA environment.
        resetStatus()
    }

    private fun setAdapterListener() {


        /**
         * 条目点击事件，查看场景的详情
         */
        mSceneAdapter?.setOnItemClickListener { adapter, _, position ->

            if (mSceneAdapter!!.isEditMode) {
                return@setOnItemClickListener
            }
            val bean = adapter.getItem(position) as SceneBean?

            if (SceneSettingForSW8Activity.hasUpdateP) {
                if (HomeUtil.notLoginAndSAEnvironment()) {
                    return@setOnItemClickListener
                }
                val bundle = Bundle()
                // A missing bean sends id 0 to the detail screen.
                bundle.putInt("id", bean?.id ?: 0)
                bundle.putBoolean("remove_scene", SceneSettingForSW8Activity.hasDelP)
                switchToActivity(SceneDetailActivity::class.java, bundle)
            } else {
                ToastUtil.show(resources.getString(R.string.scene_no_modify_permission))
            }

        }
        /**
         * adapter点击事件
         * 点击场景--说明启动场景，点击智能--说明启动或者关闭智能状态
         */
        mSceneAdapter?.setOnItemChildClickListener { adapter, view, position ->
            val bean = adapter.getItem(position) as SceneBean?

            when (view.id) {
                R.id.tvPerform -> {
                    if (bean!!.isControl_permission) {
                        // Marks the row as busy before the request; resetPerformStatus clears the
                        // flag in both the success and failure callbacks.
                        bean.isPerforming = true
                        mSceneAdapter?.notifyItemChanged(position)
                        mPresenter?.perform(bean.id, position, true)
                    } else {
                        ToastUtil.show(resources.getString(R.string.scene_no_control_permission))
                    }
                }

                R.id.ivSwitch -> {
                    ToastUtil.show(resources.getString(R.string.scene_no_control_permission))
                }

                R.id.llSwitch -> {
                    //点击启动智能
                    if (bean != null) {
                        // Optimistic toggle: if is_on was false it becomes true, checked becomes
                        // true and perform(id, position, true) is sent; if the request fails,
                        // resetPerformStatus flips it back to false for type 1.
                        bean.isIs_on = !bean.isIs_on
                    }
                    bean?.isPerforming = true
                    mSceneAdapter?.notifyItemChanged(position)

                    //先临时记住switch值，请求成功回调中使用
                    checked = bean!!.isIs_on
                    mPresenter?.perform(bean.id, position, bean.isIs_on)
                }
                R.id.tvName -> {
                    // Renaming is only offered while the adapter is in edit mode.
                    if (mSceneAdapter?.isEditMode == true) {//非编辑状态，不能操作
                        val dialog = EditBottomDialog.newInstance(getString(R.string.scene_set_name_hint),
                                getString(R.string.scene_set_name_hint), bean?.name, 4)
                        dialog.setClickSaveListener {
                            // An unchanged name sends no request; the new name is written into the
                            // bean only in modifySceneSuccess.
                            if (bean?.name != it) {
                                mPresenter?.modifyScene(bean?.id, it, position)
                            }
                            dialog.dismiss()
                        }
                        dialog.show(requireActivity())
                    }
                }
                R.id.ivSel -> {
                    // Toggles only the bean flag; getNeedDeleteData and setAllSelect read and
                    // write the same flag.
                    bean!!.isSelect = !bean.isSelect
                    mSceneAdapter?.notifyItemChanged(position)
                }

            }
        }
    }

    private fun resetStatus() {
        // The adapter is enabled when the user is logged in or in the SA environment.
        mSceneAdapter?.setStatus(UserUtils.isLogin() || HomeUtil.isSAEnvironment())
    }

    override fun performSuccess(position: Int) {
        var tip = UiUtil.getString(R.string.scene_perform_success)
        // Smart items report opened or closed from `checked`; scenes always get the generic
        // success text.
        if (type == 1) {
            tip = if (checked) {
                UiUtil.getString(R.string.scene_perform_has_been_opened)
            } else {
                UiUtil.getString(R.string.scene_perform_has_been_closed)
            }
        }
        // Success keeps the optimistic is_on value and only clears the busy flag.
        resetPerformStatus(position, true)
        ToastUtil.show(tip)
    }

    override fun performFail(errorCode: Int, position: Int, msg: String) {
        // For type 1, failure also reverts is_on, restoring the row to its state before the tap.
        resetPerformStatus(position, false)
        ToastUtil.show(msg)
    }

    override fun orderSceneSuccess() {
        //修改成功
        mSceneAdapter?.refreshSort()
        ToastUtil.show(UiUtil.getString(R.string.scene_order_success))
    }

    override fun orderSceneFail(errorCode: Int, msg: String) {
        ToastUtil.show(UiUtil.getString(R.string.scene_order_fail))
    }

    override fun modifySceneSuccess(position: Int, new_name: String) {
        //修改成功
        ToastUtil.show(getString(R.string.mine_update_success))
        val bean = mSceneAdapter?.getItem(position) as SceneBean?
        bean?.name = new_name
        mSceneAdapter?.notifyItemChanged(position)
    }

    override fun requestFail(errorCode: Int, msg: String) {
        ToastUtil.show(msg)
    }

    override fun delSuccess() {
        //删除成功
        mSceneAdapter?.deleteList()
        ToastUtil.show(getString(R.string.mine_remove_success))
        (requireActivity() as SceneSettingForSW8Activity).resetMode()
        // An empty list after deletion posts SceneCreateSuccessEvent for other subscribers.
        if (mSceneAdapter?.data == null || mSceneAdapter?.data?.isEmpty() == true) {
            EventBus.getDefault().post(SceneCreateSuccessEvent())
        }
    }

    /**
     * 重置状态
     */
    private fun resetPerformStatus(position: Int, success: Boolean) {
        if (type == 1) {    //智能列表
            // The emptiness check keeps getItem from running on an empty list, for example when a
            // callback arrives after deletion.
            if (mSceneAdapter != null && CollectionUtil.isNotEmpty(mSceneAdapter?.data)) {
                val bean = mSceneAdapter?.getItem(position) as SceneBean?
                if (bean != null) {
                    bean.isPerforming = false
                }

                //执行失败数据回源
                if (!success) {
                    if (bean != null) {
                        bean.isIs_on = !bean.isIs_on
                    }
                }
                mSceneAdapter?.notifyItemChanged(position)
            }

        } else {    //场景列表
            // Scene rows have no on/off state to revert, so only the busy flag is cleared.
            val bean = mSceneAdapter?.getItem(position) as SceneBean?
            if (bean != null) {
                bean.isPerforming = false
            }
            mSceneAdapter?.notifyItemChanged(position)
        }
    }


    /**
     * 排序
     * @param isSorting true为排序模式
     */
    fun setSorting(isSorting: Boolean) {
        if (mSceneAdapter == null) {
            return
        }
        // Passing null detaches the helper, which ends drag reordering.
        itemTouchHelper?.attachToRecyclerView(if (isSorting) {
            rvData
        } else {
            null
        })

        //排序完成，请求接口
        if (!isSorting) {
            val idList = mSceneAdapter!!.idList
            // Builds the JSON by string concatenation, so it relies on idList's toString giving a
            // bracketed array: ids 3, 1, 2 give {"scene_ids":[3, 1, 2]}.
            val params = "{\"scene_ids\":$idList}"
            //排序有变化时才调用接口
            if (idList.toString() != mSceneAdapter?.currentSort) {
                mPresenter?.orderScene(params)
            }
        }
    }

    /**
     * 切换编辑状态
     */
    fun setEditMode(editMode: Boolean) {
        // Called by the activity; if the fragment is not attached, mSceneAdapter may not exist
        // yet, so the call is skipped.
        if (!isAdded) {
            return
        }
        mSceneAdapter?.setEditMode(editMode)
    }

    /*
     * 设置是否为全选
     */
    fun setAllSelect(select: Boolean) {

        // Needs initUI to have run, because the adapter is force-unwrapped; every row is then
        // redrawn.
        for (bean in mSceneAdapter!!.data) {
            bean.isSelect = select
        }
        mSceneAdapter?.notifyDataSetChanged()
    }

    /**
     * 执行删除操作
     */
    fun toDelete() {
        // The adapter's delIdList is concatenated into the same {"scene_ids":...} body that
        // reordering uses; delSuccess then removes the rows locally.
        val params = "{\"scene_ids\":" + mSceneAdapter?.delIdList + "}"
        mPresenter?.deleteScene(params)

    }

    /*
     *拿到放在删除集合中的bean
     */
    fun getNeedDeleteData(): ArrayList<SceneBean> {
        // Returns the beans whose isSelect flag is set, which the row ivSel taps and setAllSelect
        // change.
        val selectList = ArrayList<SceneBean>()
        for (bean in mSceneAdapter!!.data) {
            if (bean.isSelect)
                selectList.add(bean)
        }
        return selectList
    }


    companion object {
        /**
         * Stores type and list in the arguments so that initUI can restore them, including after
         * the fragment is recreated; the list must be Serializable.
         */
        fun getInstance(type: Int, list: List<SceneBean>?): SW8SceneItemFragment {
            val fragment = SW8SceneItemFragment()
            val bundle = Bundle()
            bundle.putInt("type", type)
            bundle.putSerializable("bean_list", list as Serializable?)
            fragment.arguments = bundle
            return fragment
        }
    }

}
