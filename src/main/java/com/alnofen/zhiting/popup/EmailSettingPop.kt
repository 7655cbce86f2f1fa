/*
 * Full-screen popup with a dimmed background that offers two email actions and a close button. The
 * popup itself handles clicks on both action rows, opening ChangeEmailActivity and then
 * dismissing.
 */
package com.alnofen.zhiting.popup

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import com.app.main.framework.baseutil.UiUtil
import com.app.main.framework.baseview.BaseActivity
import com.app.main.framework.popupwindow.BasePopupWindow
import com.alnofen.zhiting.R
import com.alnofen.zhiting.activity.ChangeEmailActivity

/**
 * A null context throws here, through the non-null assertion, before the popup is built.
 */
class EmailSettingPop(context : BaseActivity?) : BasePopupWindow(context!!) {
    private val rlChangeEml : RelativeLayout
    private val rlUnbindEml : RelativeLayout

    init {
        width = UiUtil.getScreenWidth()
        height = ViewGroup.LayoutParams.MATCH_PARENT
        setShadowLevel(0.6f)
        setBackgroundDrawable(ColorDrawable(0x80000000.toInt()))

        rlChangeEml = view.findViewById(R.id.rlChangeEml)
        rlUnbindEml = view.findViewById(R.id.rlUnbindEml)

        rlChangeEml.setOnClickListener(this)
        rlUnbindEml.setOnClickListener(this)
        view.findViewById<View>(R.id.ivClose).setOnClickListener { dismiss() }
    }
    /**
     * The change row launches with 0 and the unbind row with 1. Any other id is ignored and the
     * popup stays open.
     */
    override fun onClick(v: View) {
       when(v.id) {
           R.id.rlChangeEml -> {
               ChangeEmailActivity.launch(mContext as BaseActivity, 0)
               dismiss()
           }
           R.id.rlUnbindEml -> {
               ChangeEmailActivity.launch(mContext as BaseActivity, 1)
               dismiss()
           }
       }
    }

    override fun getLayoutId(): Int {
        return R.layout.pop_email_change_view;
    }
    
}
