/*
 * Lets the user turn customer-service notifications on or off and choose which members of the home
 * receive them. initData starts three independent requests: the notification setting drives the
 * switch and the edit card, while the member list and the saved user-id list are cached and the
 * second of them to arrive builds the selectable rows. Edit mode shows the save and select-all
 * controls and makes rows selectable; cancel rebuilds the rows from the cached lists, and a
 * successful save reloads the id list, which rebuilds the rows again.
 */
package com.alnofen.zhiting.activity

import android.view.View
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import butterknife.BindView
import butterknife.OnClick
import com.app.main.framework.baseutil.toast.ToastUtil
import com.app.main.framework.baseview.MVPBaseActivity
import com.alnofen.zhiting.R
import com.alnofen.zhiting.activity.contract.CustomerServiceCenterSettingContract
import com.alnofen.zhiting.activity.presenter.CustomerServiceCenterSettingPresenter
import com.alnofen.zhiting.adapter.SelectUserAdapter
import com.alnofen.zhiting.entity.ResData
import com.alnofen.zhiting.entity.mine.CustomerServiceNotificationSettingResponseBean
import com.alnofen.zhiting.entity.mine.MembersBean
import com.alnofen.zhiting.entity.mine.SelectUserBean
import com.alnofen.zhiting.entity.mine.UserIdListResponseBean

class CustomerServiceCenterSettingActivity :
    MVPBaseActivity<CustomerServiceCenterSettingContract.View, CustomerServiceCenterSettingPresenter>(),
    CustomerServiceCenterSettingContract.View {
    @JvmField
    @BindView(R.id.switch1)
    var switch1: Switch? = null

    @JvmField
    @BindView(R.id.cvEdit)
    var cvEdit: CardView? = null

    @JvmField
    @BindView(R.id.tvEdit)
    var tvEdit: TextView? = null

    @JvmField
    @BindView(R.id.tvSelectAll)
    var tvSelectAll: TextView? = null

    @JvmField
    @BindView(R.id.rvUser)
    var rvUser: RecyclerView? = null

    @JvmField
    @BindView(R.id.llSave)
    var llSave: LinearLayout? = null

    private var mAdapter: SelectUserAdapter? = null
    private var mBean: CustomerServiceNotificationSettingResponseBean? = null

    /**
     * Saved user ids; together with mMembersBean it must be present before any rows are built.
     */
    private var mUserIdListResponseBean: UserIdListResponseBean? = null

    private var mMembersBean: MembersBean? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_customer_service_center_setting
    }

    override fun initUI() {
        super.initUI()
        setTitleStr(R.string.home_setting)
        initRv()

    }

    override fun initData() {
        super.initData()
        mPresenter?.getNotificationSetting()
        mPresenter?.getMembers()
        mPresenter?.getNotificationSettingUserList()
    }

    @OnClick(R.id.flSwitch1, R.id.tvEdit, R.id.tvSave, R.id.tvCancel, R.id.tvSelectAll)
    fun onClick(view: View) {
        when (view.id) {
            R.id.flSwitch1 -> {
                // The switch is not flipped here; the opposite of its current state is requested,
                // and the UI changes only in updateNotificationSettingSuccess.
                val switch1 = switch1 ?: return
                mPresenter?.updateNotificationSetting(!switch1.isChecked)
            }
            R.id.tvEdit -> {
                setViewState(true)
                val tvSelectAll = tvSelectAll ?: return
                // Syncs the select-all indicator with the adapter when entering edit mode.
                tvSelectAll.isSelected = mAdapter?.isSelectAllItem() ?: false

            }
            R.id.tvSave -> {
                mPresenter?.saveNotificationSettingUserList(mAdapter?.getUserIds())
            }
            R.id.tvCancel -> {
                setViewState(false)
                // Rebuilding from the cached lists discards any selections made while editing.
                initMembersData()
            }
            R.id.tvSelectAll -> {
                val tvSelectAll = tvSelectAll ?: return
                // Toggles the select-all flag and applies the new value to every row.
                if (tvSelectAll.isSelected) {
                    tvSelectAll.isSelected = false
                    mAdapter?.selectAllItem(false)
                } else {
                    tvSelectAll.isSelected = true
                    mAdapter?.selectAllItem(true)
                }
            }
        }
    }

    private fun initRv() {
        mAdapter = SelectUserAdapter()
        (rvUser?.itemAnimator as SimpleItemAnimator?)?.supportsChangeAnimations =
            false
        rvUser?.layoutManager = LinearLayoutManager(this)
        rvUser?.adapter = mAdapter
        // Keeps the select-all indicator in step with the state the adapter reports when rows
        // change.
        mAdapter?.setSelectedChangeListener {
            tvSelectAll?.isSelected = it
        }
    }

    private fun setViewState(isEdit: Boolean) {
        llSave?.visibility = if (isEdit) View.VISIBLE else View.GONE
        tvSelectAll?.visibility = if (isEdit) View.VISIBLE else View.GONE
        tvEdit?.visibility = if (isEdit) View.GONE else View.VISIBLE
        mAdapter?.setEnable(isEdit)
    }


    override fun getNotificationSettingSuccess(data: CustomerServiceNotificationSettingResponseBean?) {
        mBean = data
        val value = data?.config_value
        // On only when config_value is exactly "1"; null or any other value turns the switch off
        // and hides the edit card.
        switch1?.isChecked = value == "1"
        cvEdit?.visibility = if (value == "1") View.VISIBLE else View.GONE
    }

    override fun getNotificationSettingFail(errorCode: Int, msg: String?) {
        ToastUtil.show(msg)
    }

    /**
     * isChecked is the state that was requested from the switch handler.
     */
    override fun updateNotificationSettingSuccess(isChecked: Boolean) {
        cvEdit?.visibility = if (isChecked) View.VISIBLE else View.GONE
        switch1?.isChecked = isChecked
    }

    override fun updateNotificationSettingFail(errorCode: Int, msg: String?) {
        ToastUtil.show(msg)
    }

    override fun getNotificationSettingUserListSuccess(data: UserIdListResponseBean?) {
        mUserIdListResponseBean = data
        // The rows need both lists; whichever callback arrives last builds them, so response order
        // does not matter.
        if (mMembersBean != null) {
            initMembersData()
        }
    }

    override fun getNotificationSettingUserListFail(errorCode: Int, msg: String?) {
        ToastUtil.show(msg)
    }

    override fun getMembersSuccess(membersBean: MembersBean?) {
        mMembersBean = membersBean
        if (mUserIdListResponseBean != null) {
            initMembersData()
        }
    }

    private fun initMembersData() {
        // Guards the cancel path too, which can run before both lists have loaded.
        if (mUserIdListResponseBean == null || mMembersBean == null) return
        val dataList = ArrayList<SelectUserBean>()
        val size = mMembersBean?.users?.size ?: 0
        for (i in 0 until size) {
            mMembersBean?.run {
                val userBean = this.users?.get(i)
                // Marks each member as selected when its user_id appears in the saved id list,
                // then wraps it for the adapter.
                userBean?.setSelected(checkIfContains(userBean.user_id))
                dataList.add(SelectUserBean(userBean))
            }
        }
        mAdapter?.setNewData(dataList)
    }

    /**
     * Linear search that skips null entries and returns false when there is no list; e.g. ids [3,
     * null, 7] with userId 7 give true.
     */
    private fun checkIfContains(userId: Int): Boolean {
        mUserIdListResponseBean?.user_id ?: return false
        mUserIdListResponseBean?.user_id?.let {
            for (i in it) {
                if (i != null) {
                    if (i == userId) {
                        return true
                    }
                }
            }
        }
        return false
    }

    override fun getMembersFail(errorCode: Int, msg: String?) {
        ToastUtil.show(msg)
    }

    override fun saveNotificationSettingUserListSuccess(obj: ResData?) {
        ToastUtil.show(resources.getString(R.string.home_save_success))
        setViewState(false)
        // Members are already cached, so this reload rebuilds the rows once the saved ids come
        // back.
        mPresenter?.getNotificationSettingUserList()
    }

    override fun saveNotificationSettingUserListFail(errorCode: Int, msg: String?) {
        ToastUtil.show(msg)
    }

}
