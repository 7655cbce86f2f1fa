/*
 * Shows a list of transfer log steps, each row with its description text and an icon for its
 * status. Rows whose status is "start" spin a gray refresh icon using one rotation animation that
 * the adapter builds once and shares across rows.
 */
package com.alnofen.zhiting.adapter

import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import com.app.main.framework.baseutil.LogUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.alnofen.zhiting.R
import com.alnofen.zhiting.entity.ws_response.TransferLogsInfo

class TransferLogsAdapter : BaseQuickAdapter<TransferLogsInfo, BaseViewHolder>(R.layout.item_logs_view) {

    private var loadingAnimation : RotateAnimation?

    init {
        // Turns 0 to 360 degrees about the view's centre (0.5 of its own width and height), with
        // linear speed, taking 300 ms per turn and repeating without end.
        loadingAnimation = RotateAnimation(
            0f,
            360f,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        );
        loadingAnimation?.setInterpolator(LinearInterpolator());
        loadingAnimation?.setDuration(300);
        loadingAnimation?.setRepeatCount(Animation.INFINITE);
    }

    override fun convert(helper: BaseViewHolder, item: TransferLogsInfo?) {
        helper.setText(R.id.tv_step, item?.description)

        val view = helper.getView<ImageView>(R.id.iv_step_icon)

        LogUtil.e("item.step : ${item?.description}")
        // Holders are recycled, so any spin left from an earlier binding is cleared before the new
        // status is applied. A null item or any status other than the three below sets no image,
        // so the icon keeps whatever drawable it already had.
        view.clearAnimation()

        when (item?.status) {
            "success" -> {
                helper.setImageResource(R.id.iv_step_icon, R.drawable.icon_select_ok)
            }
            "fail" -> {
                helper.setImageResource(R.id.iv_step_icon, R.drawable.icon_error_red)
            }
            "start" -> {
                helper.setImageResource(R.id.iv_step_icon, R.drawable.icon_refresh_gray)
                view.startAnimation(loadingAnimation)
            }
        }
    }
}
