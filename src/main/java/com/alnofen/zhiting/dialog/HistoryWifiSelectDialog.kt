/*
 * Shows a bottom-anchored list of saved Wi-Fi entries and lets the user pick one and confirm it.
 * The list comes from the constructor and is bound to a SelectWifiAdapter in initView. A tap
 * records the item and marks its position in the adapter. The confirm button passes the last
 * tapped item to clickDialogListener. The close button dismisses the dialog.
 */
package com.alnofen.zhiting.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.OnClick
import com.app.main.framework.baseutil.UiUtil
import com.app.main.framework.dialog.CommonBaseDialog
import com.alnofen.zhiting.R
import com.alnofen.zhiting.adapter.SelectWifiAdapter
import com.alnofen.zhiting.entity.WifiBean

/**
 * des : 历史记录
 */
class HistoryWifiSelectDialog : CommonBaseDialog {
    @JvmField
    @BindView(R.id.tvTitle)
    var tvTitle: TextView? = null

    @JvmField
    @BindView(R.id.rvData)
    var rvData: RecyclerView? = null

    @JvmField
    @BindView(R.id.tvTip)
    var tvTip: TextView? = null

    @JvmField
    @BindView(R.id.tvTodo)
    var tvTodo: TextView? = null

    var clickDialogListener: OnDialogClickListener? = null
    private var canCancel: Boolean = true
    /**
     * Set only by the constructor; setData does not update it, so the height rule in obtainHeight
     * keeps using the first list.
     */
    private var data: MutableList<WifiBean>? = null
    private var selectWifi: WifiBean? = null

    private var selectWifiAdapter: SelectWifiAdapter? = null

    constructor()

    constructor(data: MutableList<WifiBean>?) {
        this.data = data
    }

    override fun obtainWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun obtainHeight(): Int {
        // More than 6 entries caps the height at half the screen, e.g. 7 entries on a 1920 px
        // screen give 960 px; 6 or fewer, or a null list, wrap the content.
        return if ((data?.size ?: 0) > 6) UiUtil.getScreenHeight() / 2 else ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun obtainGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun initArgs(arguments: Bundle?) {
        // With no arguments bundle the dialog is cancelable, but a bundle that lacks the
        // "canCancel" key yields false from getBoolean.
        canCancel = arguments?.getBoolean("canCancel") ?: true
    }

    override fun initView(view: View) {
        isCancelable = canCancel
        tvTitle?.text = context?.resources?.getString(R.string.str_history)
        selectWifiAdapter = SelectWifiAdapter()
        rvData?.layoutManager = LinearLayoutManager(context)
        rvData?.adapter = selectWifiAdapter
        selectWifiAdapter?.setNewData(data)

        selectWifiAdapter?.setOnItemClickListener { adapter, itemView, position ->
            selectWifi = selectWifiAdapter?.getItem(position)
            selectWifiAdapter?.selectedPosition = position
        }
        // Scrolls to whatever position the adapter already marks as selected, or to the top if
        // there is no adapter.
        rvData?.scrollToPosition(selectWifiAdapter?.selectedPosition ?: 0)
        tvTodo?.setOnClickListener {
            // Sends null if no item has been tapped; the dialog stays open after confirming.
            clickDialogListener?.onConfirmClick(selectWifi)
        }
    }

    @OnClick(R.id.tvClose)
    fun onClickClose() {
        dismiss()
    }

    fun setData(dataList: MutableList<WifiBean>?) {
        // Does nothing before initView creates the adapter, and does not reset the previously
        // selected item.
        selectWifiAdapter?.setNewData(dataList)
        selectWifiAdapter?.notifyDataSetChanged()
    }

    override fun getLayoutResource(): Int {
        return R.layout.dialog_select_wifi
    }

    interface OnDialogClickListener {
        fun onConfirmClick(wifi: WifiBean?)
    }

}
