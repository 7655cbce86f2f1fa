/*
 * Popup that shows the given homes in a RecyclerView and reports taps through one listener: onItem
 * for a row and onManageClick for the manage view. The field initializer and the init block both
 * look up views in the base class's view, so that view must exist before these run. The list is
 * set only once, at construction.
 */
package com.alnofen.zhiting.popup

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.main.framework.entity.HomeCompanyBean
import com.app.main.framework.popupwindow.BasePopupWindow
import com.alnofen.zhiting.R
import com.alnofen.zhiting.adapter.MessageCenterSelectAdapter

/**
 * Lists the homes (the selected one marked) under the anchor; a tap reports the home.
 */
class SelectHomePopupWindow(activity: Activity, homeList: List<HomeCompanyBean>) : BasePopupWindow(activity) {
    private val tvManage: View = view.findViewById(R.id.tvManage)
    private var clickItemListener: OnClickItemListener? = null

    init {
        // Full width and as tall as the content; focusable so the popup takes input while it is
        // open.
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        val adapter = MessageCenterSelectAdapter()
        view.findViewById<RecyclerView>(R.id.rvHome).apply {
            layoutManager = LinearLayoutManager(activity)
            this.adapter = adapter
        }
        // The adapter is local, so a changed home list needs a new popup.
        adapter.setNewData(homeList)
        // The listener is read at tap time, and taps made before setClickItemListener is called
        // are ignored.
        adapter.setOnItemClickListener { _, _, position -> clickItemListener?.onItem(adapter.getItem(position)) }
        tvManage.setOnClickListener(this)
    }

    fun setHomeManageViewVisibility(visible: Boolean) {
        // GONE rather than INVISIBLE, so the hidden manage view takes up no space.
        tvManage.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setClickItemListener(listener: OnClickItemListener) {
        clickItemListener = listener
    }

    override fun onClick(v: View) {
        // tvManage is the only view registered with this handler; the id check makes other ids do
        // nothing.
        if (v.id == R.id.tvManage) clickItemListener?.onManageClick()
    }

    override fun getLayoutId(): Int = R.layout.pop_select_home

    interface OnClickItemListener {
        fun onItem(bean: HomeCompanyBean?)
        fun onManageClick()
    }
}
