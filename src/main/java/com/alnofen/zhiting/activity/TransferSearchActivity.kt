/*
 * A search screen where the user types, or picks from stored history, a phone number and then
 * chooses one of that user's areas as a device transfer target. Each text change passes the text
 * to querySearchHistoryByEdit. When that result returns, validateEdit checks for an 11-character
 * mobile number and schedules delayRun, which stores the number as history and asks the presenter
 * for areas. Tapping an area chains getUsersTransfer, then getUsersWifi, and the wifi callback
 * combines both responses with the tapped area into a TransferCodeCheck for
 * DeviceTransferOutActivity. Typing and history taps share mHandler, delayRun and
 * currentSearchPhone, so a pending run is removed before a new one is posted.
 */
package com.alnofen.zhiting.activity

import android.content.Intent
import android.os.Handler
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.OnClick
import com.app.main.framework.baseutil.KeyboardHelper
import com.app.main.framework.baseutil.ValidateTools
import com.app.main.framework.baseutil.toast.ToastUtil
import com.app.main.framework.baseview.MVPBaseActivity
import com.alnofen.zhiting.R
import com.alnofen.zhiting.activity.contract.TransferSearchContract
import com.alnofen.zhiting.activity.presenter.TransferSearchPresenter
import com.alnofen.zhiting.adapter.SearchHistoryAdapter
import com.alnofen.zhiting.adapter.SearchRecommendAdapter
import com.alnofen.zhiting.dialog.MyDialog
import com.alnofen.zhiting.entity.SearchAreasResp
import com.alnofen.zhiting.entity.UsersTransferResp
import com.alnofen.zhiting.entity.UsersWifiResp
import com.alnofen.zhiting.entity.mine.TransferCodeCheck
import com.alnofen.zhiting.room.table.PhoneSearchHistory
import com.alnofen.zhiting.room.table.SearchHistory
import com.alnofen.zhiting.widget.AutoClearContentEditText
import com.alnofen.zhiting.widget.DataLoadingLayout
import java.util.Date

class TransferSearchActivity : MVPBaseActivity<TransferSearchContract.View, TransferSearchPresenter>(), TransferSearchContract.View {
    @JvmField
    @BindView(R.id.et_search)//搜索框
    var etSearch: AutoClearContentEditText? = null
    @JvmField
    @BindView(R.id.ll_search_history)
    var llSearchHistory: View? = null
    @JvmField
    @BindView(R.id.rv_searchAjax)
    var mSearchHistoryRecycleView: RecyclerView? = null//搜索记录列表
    @JvmField
    @BindView(R.id.rv_search_data)
    var rvSearchData: RecyclerView? = null//输入中的搜索列表
    @JvmField
    @BindView(R.id.view_state)
    var viewState: DataLoadingLayout? = null

    /**
     * Created in initUI and nulled in onDestroy; all delayed work goes through it so onDestroy can
     * drop it in one call.
     */
    private var mHandler: Handler? = null
    private val searchRecommendAdapter: SearchRecommendAdapter by lazy { SearchRecommendAdapter() }

    /**
     * The history adapter is built over this same list, so updates clear and refill it in place
     * and then call notifyDataSetChanged instead of assigning a new list.
     */
    private val histories = mutableListOf<PhoneSearchHistory>()
    private val searchHistoryAdapter : SearchHistoryAdapter by lazy { SearchHistoryAdapter(histories) }

    private var currentSearchPhone: String? = null
    /**
     * True only for the duration of the setText call in a history tap, which works because
     * afterTextChanged runs synchronously inside that call.
     */
    private var isHistoryFill = false
    /**
     * currentSearchPhone is read when the runnable fires, not when it is posted, so it must be set
     * before posting and the last value set wins.
     */
    private val delayRun = Runnable {
        phoneSearchHistory = PhoneSearchHistory(currentSearchPhone, Date())
        mPresenter?.insertSearchHistory(phoneSearchHistory)
        mPresenter?.searchAreas(currentSearchPhone)
    }
    private var phoneSearchHistory:PhoneSearchHistory? = null;
    /**
     * Set by a recommend item click and read later in getUsersWifiSuccess; usersTransferResp below
     * is likewise stored by getUsersTransferSuccess for that same callback.
     */
    private var searchHistory: SearchHistory? = null;
    private var usersTransferResp: UsersTransferResp? = null
    private var usersWifiResp:UsersWifiResp? = null

    override fun getLayoutId() = R.layout.activity_transfer_device_search

    override fun isLoadTitleBar() = false

    override fun initUI() {
        super.initUI()
        // The no-argument Handler uses the looper of the calling thread, so posted runnables run
        // on that thread.
        mHandler = Handler()
        initRecycleView()
        initEdittext()
        // The initial history query is posted through mHandler, so onDestroy cancels it if the
        // screen closes within 100 ms.
        mHandler?.postDelayed({ mPresenter?.querySearchHistory() }, 100)
    }

    /**
     * 输入框
     */
    private fun initEdittext() {
        etSearch!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Emptying the box hides only the area results; the history list stays visible.
                if(s.toString().isEmpty()) {
                    rvSearchData?.visibility = View.GONE
                }
            }
            override fun afterTextChanged(s: Editable) {
                // Cancelling here means typing during the 500 ms wait discards the earlier
                // scheduled search, so only the latest text is searched.
                mHandler?.removeCallbacks(delayRun)
                if(!searchHistoryAdapter.data.isEmpty()){
                    viewState?.visibility = View.GONE;
                }
                searchHistoryAdapter.setMSearchContent(etSearch!!.text.toString())
                // A true flag makes querySuccessful or queryFailed call validateEdit, so a
                // search is only scheduled after the history query for this text returns.
                // It is false while a history tap fills the text, as that tap posts its own search.
                mPresenter?.querySearchHistoryByEdit(etSearch!!.text.toString(), !isHistoryFill)
            }
        })
        // Returning false leaves the default editor action handling in place after the keyboard is
        // hidden.
        etSearch!!.setOnEditorActionListener { _, _, _ ->
            KeyboardHelper.hideKeyboard(etSearch!!)
            false
        }
    }

    /**
     * 初始化rv
     */
    private fun initRecycleView() {
        //显示搜索到的内容rv
        rvSearchData?.setAdapter(searchRecommendAdapter)
        //显示搜索记录rv
        mSearchHistoryRecycleView?.setAdapter(searchHistoryAdapter)

        searchRecommendAdapter.setOnItemClickListener { _, _, position ->
            val area = searchRecommendAdapter.getData()[position]
            // The record is built with id 0 and the current time from the tapped area, then kept
            // for the transfer check built after the wifi query.
            searchHistory = SearchHistory(0, area.area_type, area.id, area.name, area.user_phone, area.is_bind_sa,Date())
            showLoadingView()
            mPresenter?.getUsersTransfer(area.user_phone, area.id.toString())
        }
        searchHistoryAdapter.setOnItemClickListener { adapter, view, position ->
            mHandler?.removeCallbacks(delayRun)
            showLoadingView()
            isHistoryFill = true
            etSearch?.setText(histories[position].user_phone)
            isHistoryFill = false
            currentSearchPhone = histories[position].user_phone
            mHandler?.post(delayRun)
        }
    }

    @OnClick(R.id.tv_search_record)
    fun onSearchRecord(v: View?) {
        showClearTipsDialog()
    }

    @OnClick(R.id.tv_close)
    fun onCancel(view: View){
        KeyboardHelper.hideKeyboard(etSearch!!)
        finishAfterTransition()
    }

    override fun initListener() {
        super.initListener()

    }

    override fun initIntent(intent: Intent?) {
        super.initIntent(intent)

    }


    //搜索到的内容
    override fun searchAreasSuccess(searchAreasResp: SearchAreasResp?) {
        hideLoadingView()
        viewState?.visibility = View.GONE
        rvSearchData?.visibility = View.VISIBLE
        // The list is sorted in place before it is given to the adapter; a null response or a null
        // list skips both the sort and the data.
        searchAreasResp?.area_list?.run { sort() }
        searchRecommendAdapter.setNewData(searchAreasResp?.area_list)
    }

    override fun searchAreasFail(errorCode: Int, msg: String?) {
        hideLoadingView()
        // Codes 110000 and 2002 show fixed strings with their own icons; any other code shows the
        // message from the failure.
        when(errorCode){
            110000 -> viewState?.showError( R.drawable.ic_error3,  this@TransferSearchActivity.resources.getString(R.string.app_sreach_110000))
            2002 -> viewState?.showError( R.drawable.ic_error2,
                this@TransferSearchActivity.resources.getString(R.string.app_account_does_not_exist))
            else -> viewState?.showError( R.drawable.ic_error1, msg)
        }
    }

    //查询wifi
    override fun getUsersWifiSuccess(usersWifiResp: UsersWifiResp?) {
        hideLoadingView()
        this.usersWifiResp = usersWifiResp
        val check = TransferCodeCheck()
        check.sa_id = usersTransferResp?.said
        check.area_id = searchHistory?.id
        check.area_name = searchHistory?.name
        check.area_type = searchHistory?.area_type
        // Needs searchHistory from a recommend item click; the !! throws otherwise. is_cloud_sa is
        // the inverse of is_bind_sa.
        check.is_cloud_sa = !searchHistory?.isIs_bind_sa!!
        check.target_sa_token = usersTransferResp?.token
        check.recipient = usersTransferResp?.recipient
        DeviceTransferOutActivity.launch(this, check,usersWifiResp)
    }

    private fun  showClearTipsDialog(){
        val dialog = MyDialog(getString(R.string.search_clear_tips1), null, null )
        dialog.onConfirm = {
            mPresenter?.clearSearchHistory()
        }
        dialog.show(this)
    }
    private fun  showWifiTipsDialog(){
        // Confirming opens ConfigWifiActivity; the dialog only adds a confirm handler.
        val dialog = MyDialog(getString(R.string.search_wifi_tips1), null, getString(R.string.search_wifi_tips3), getString(R.string.search_wifi_tips2))
        dialog.onConfirm = {
            switchToActivity(ConfigWifiActivity::class.java)
        }
        dialog.show(this)
    }
    override fun getUsersWifiFail(errorCode: Int, msg: String?) {
        hideLoadingView()
        ToastUtil.show(msg)
    }

    //查询转移中心列表
    override fun getUsersTransferSuccess(usersTransferResp: UsersTransferResp?) {

        this.usersTransferResp = usersTransferResp
        // The loading view shown by the item click stays up here and is hidden by
        // getUsersWifiSuccess or getUsersWifiFail.
        mPresenter?.getUsersWifi(usersTransferResp?.phone)

    }

    override fun getUsersTransferFail(errorCode: Int, msg: String?) {
        hideLoadingView()
        when(errorCode){
            // Code 110000 offers the wifi setup dialog; any other code only shows a toast.
            110000 -> showWifiTipsDialog()
             else -> ToastUtil.show(msg)
        }

    }

    /**
     * When both the current and the returned lists are empty, nothing changes and the empty state
     * shows only if the box is empty. Otherwise the list is replaced. For example, 3 stored
     * entries and 0 results while the box holds "138" clear the list without showing the empty
     * state.
     */
    override fun querySuccessful(searchHistories: List<PhoneSearchHistory>, isValidate: Boolean?) {
        if(histories.isEmpty() && searchHistories.isEmpty()) {
            if (etSearch!!.text.toString().isEmpty()) {
                viewState?.showEmpty( R.drawable.ic_no_history, getString(R.string.search_no_history))
            }
        } else {
            viewState?.visibility = View.GONE
            histories.clear()
            histories.addAll(searchHistories)
            searchHistoryAdapter.notifyDataSetChanged()
            if(histories.isEmpty() && etSearch!!.text.toString().isEmpty()) {
                viewState?.showEmpty( R.drawable.ic_no_history, getString(R.string.search_no_history))
            }
        }
        // isValidate is the flag afterTextChanged passed, so it is false for the text change
        // caused by a history tap.
        if (isValidate == true) validateEdit()
    }

    override fun queryFailed(isValidate: Boolean?) {
        if (isValidate == true) validateEdit()
    }

    override fun insertSuccessful() {
    }

    override fun insertFailed() {
    }

    override fun clearSuccseeful() {
        // The list and adapter are reset in place before the empty state is shown.
        histories.clear()
        searchHistoryAdapter.notifyDataSetChanged()
        viewState?.showEmpty( R.drawable.ic_no_history, getString(R.string.search_no_history))
    }

    override fun clearFailed() {
    }

    /**
     * Empty text hides the results. Text whose length is not 11 returns early and hides the state
     * view only when there is no history, so "1380013800" (10 characters) does nothing more.
     * Eleven characters are checked with ValidateTools.isMobile: a pass stores the number and
     * schedules delayRun after 500 ms, and a failure shows an error.
     */
    private fun validateEdit() {
        if (!TextUtils.isEmpty(etSearch!!.text)) {
            val phone = etSearch!!.text?.run {
                if (length == 11) {
                    return@run toString()
                }
                return@run null
            }
            if (phone.isNullOrEmpty()) {
                if(histories.isEmpty()) viewState?.visibility = View.GONE
                return
            }
            if (ValidateTools.isMobile(etSearch!!.text.toString())) {
                currentSearchPhone = etSearch!!.text.toString()
                mHandler?.postDelayed(delayRun, 500)
            } else viewState?.showError( R.drawable.ic_error1, "请输入正确的手机号")
        } else {
            rvSearchData?.visibility = View.GONE
        }
    }

    override fun onDestroy() {
        mHandler?.run {
            // A null token removes every pending runnable and message, including delayRun and the
            // initial history query. Nulling mHandler then turns later mHandler?. calls into
            // no-ops.
            removeCallbacksAndMessages(null)
            mHandler = null
        }
        super.onDestroy()
    }


}
