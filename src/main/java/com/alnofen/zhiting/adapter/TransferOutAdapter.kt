/*
 * Binds each top-level device row in a transfer screen: its logo and name, a nested list of
 * sub-devices, a nested list of transfer logs, a panel that expands and collapses, and a status
 * line taken from the newest log entry. The host sets the transfer mode through
 * isTransferring(Boolean), which rebinds every row. It receives results through transferResult and
 * handles taps on rb_bt and tv_retry as child clicks. Visibility is reset and then rewritten in a
 * fixed order during each bind, so later setGone calls override earlier ones for the same view.
 */
package com.alnofen.zhiting.adapter

import android.animation.ValueAnimator
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.main.framework.baseutil.LogUtil
import com.app.main.framework.imageutil.GlideUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.alnofen.zhiting.R
import com.alnofen.zhiting.entity.Level1Data
import com.alnofen.zhiting.utils.CollectionUtil

class TransferOutAdapter() :
    BaseQuickAdapter<Level1Data, BaseViewHolder>(R.layout.item_transfer_out_device) {

    var isTransferring: Boolean = false

    /**
     * Stores the flag and rebinds every row, so checkboxes hide and action areas update together.
     */
    fun isTransferring(bool: Boolean) {
        this.isTransferring = bool
        notifyDataSetChanged()
    }

    /**
     * Called from convert with (success, layoutPosition) when a checked row's last log ends the
     * transfer. It fires on every bind of such a row, so the same position can be reported more
     * than once.
     */
    var transferResult: ((Boolean, Int) -> Unit)? = null

    override fun convert(helper: BaseViewHolder, item: Level1Data?) {
        val ivCover = helper.getView<ImageView>(R.id.ivCover)
        GlideUtil.load(item?.logo_url)
            .userHead()
            .into(ivCover)
        helper.setText(R.id.tvName, item?.name)
        val rvLevel2: RecyclerView = helper.getView(R.id.rv_level2)

        val rvLog: RecyclerView = helper.getView(R.id.rv_log)
        val viewExpend: View = helper.getView(R.id.view_expend)
        (viewExpend as ViewGroup).layoutTransition.enableTransitionType(4)
        rvLevel2.layoutManager = LinearLayoutManager(mContext)
        rvLog.layoutManager = LinearLayoutManager(mContext)
        // Fresh nested adapters are made on each bind, so the inner lists always show the item's
        // current sub_devices and transferLogsInfo.
        val adapter = TransferOutAdapter2()
        rvLevel2.adapter = adapter
        adapter.setNewData(item?.sub_devices)

        val logsAdapter = TransferLogsAdapter()
        rvLog.adapter = logsAdapter
        logsAdapter.setNewData(item?.transferLogsInfo)
        val ivIcon = helper.getView<ImageView>(R.id.iv_icon)

        // The expanded state lives on the item, so it survives holder recycling; the arrow is
        // turned 180 degrees when expanded. The item must be non-null here.
        if (item?.isExpend!!) {
            ivIcon.rotation = 180f
            viewExpend.visibility = View.VISIBLE
        } else {
            ivIcon.rotation = 0f
            viewExpend.visibility = View.GONE
        }

        // Tapping flips the flag and updates the views in place, without notifying the adapter.
        helper.getView<TextView>(R.id.tv_hint).setOnClickListener {
            item.isExpend = !item.isExpend
            if (item.isExpend) {
                ivIcon.rotation = 180f
                viewExpend.visibility = View.VISIBLE
            } else {
                ivIcon.rotation = 0f
                viewExpend.visibility = View.GONE
            }
        }

        // Both start hidden because holders are reused; only the branches below show them.
        helper.setGone(R.id.tv_retry, false)
        helper.setGone(R.id.cl_log, false)

        // Status is written only for checked rows. Examples: null or empty logs give status4. A
        // last entry with step "set area config" and status "success" gives status1, hides the log
        // panel and reports true. A last entry with status "fail" at any step gives status2, shows
        // retry and reports false. Anything else, such as "start", gives status3 with the log
        // panel left visible.
        if (item.isChecked) {
            if (CollectionUtil.isEmpty(item.transferLogsInfo)) {
                helper.setText(R.id.tv_status, R.string.device_transfer_status4)
                helper.setTextColor(R.id.tv_status, Color.parseColor("#C7C9D3"))
            } else {
                helper.setGone(R.id.cl_log, true)

                if (item.transferLogsInfo!!.last().step == "set area config" &&
                    item.transferLogsInfo.last().status == "success"
                ) {
                    helper.setText(R.id.tv_status, R.string.device_transfer_status1)
                    helper.setTextColor(R.id.tv_status, Color.parseColor("#2BC770"))
                    helper.setGone(R.id.cl_log, false)

                    transferResult?.invoke(true, helper.layoutPosition)
                } else if (item.transferLogsInfo.last().status == "fail") {
                    helper.setText(R.id.tv_status, R.string.device_transfer_status2)
                    helper.setTextColor(R.id.tv_status, Color.parseColor("#F62C23"))
                    helper.setGone(R.id.cl_log, false)
                    helper.setGone(R.id.tv_retry, true)

                    transferResult?.invoke(false, helper.layoutPosition)
                } else {
                    helper.setText(R.id.tv_status, R.string.device_transfer_status3)
                    helper.setTextColor(R.id.tv_status, Color.parseColor("#C7C9D3"))
                }
            }
        }


        // The selected state of rb_bt follows isChecked, and mask_layer2 covers rows that are not
        // checked.
        helper.getView<ImageView>(R.id.rb_bt).isSelected = item.isChecked
        helper.setGone(R.id.mask_layer2, !item.isChecked)
        helper.setGone(R.id.rb_bt, false)
        helper.setGone(R.id.ll_action, false)
        helper.setGone(R.id.cl_level2, false)
        helper.setGone(R.id.tvTips1, item.outmoded)
        helper.setGone(R.id.tvState, !item.is_online)

        // Only an online, non-outmoded device loses mask_layer1. It shows its sub-device area only
        // when sub_devices is non-empty.
        if (item.is_online && !item.outmoded) {
            helper.setGone(R.id.cl_level2, true)
            helper.setGone(R.id.ll_action, true)

            helper.setGone(R.id.mask_layer1, false)
            helper.setGone(R.id.cl_level2, CollectionUtil.isNotEmpty(item.sub_devices))
        } else {
            helper.setGone(R.id.cl_level2, false)
            helper.setGone(R.id.ll_action, false)
            helper.setGone(R.id.mask_layer1, true)
        }

        // 转移过程中隐藏多选框 和操作布局
        helper.setGone(R.id.rb_bt, !isTransferring)
        // This overrides the ll_action values set above, so the action area shows only for a
        // checked row while a transfer runs.
        helper.setGone(R.id.ll_action, item.isChecked && isTransferring)
        // Taps on these views reach the host's item child click listener rather than being handled
        // here.
        helper.addOnClickListener(R.id.rb_bt)
        helper.addOnClickListener(R.id.tv_retry)
    }


    /**
     * Runs from startHeight to endHeight when expanding and the reverse when collapsing, writing
     * each frame's value, truncated to an int, as the view's height. For example, 0 to 400 over
     * 300 ms grows the view to 400 px.
     */
    private fun animateToggle(
        isExpand: Boolean,
        startHeight: Float,
        endHeight: Float,
        duration: Long,
        rvLevel2: View
    ) {
        val animator = if (isExpand) {
            ValueAnimator.ofFloat(startHeight, endHeight)
        } else {
            ValueAnimator.ofFloat(endHeight, startHeight)
        }

        animator.duration = duration
        animator.addUpdateListener { animation ->
            val value = animation.animatedValue as Float
            LogUtil.d("addUpdateListener : ${value.toInt()}")
            setViewHeight(rvLevel2, value.toInt())
        }
        animator.start()
    }


    private fun setViewHeight(view: View, height: Int) {
        view.layoutParams.height = height
        // The height change takes effect only after the view is laid out again.
        view.requestLayout()
    }
}
