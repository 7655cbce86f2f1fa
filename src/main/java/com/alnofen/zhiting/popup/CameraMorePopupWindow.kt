/*
 * Popup, full width and 100 dp tall, that shows camera operations in a grid. The constructor
 * copies the given operations and builds the grid and adapter from the copy. On each tap it flips
 * the item's isSelect flag, refreshes that cell and tells the registered OperationListener.
 * Selection can also be set from outside, through the adapter or through the local list.
 */
package com.alnofen.zhiting.popup

import android.view.View
import android.view.WindowManager

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.app.main.framework.baseutil.UiUtil
import com.app.main.framework.baseview.BaseActivity
import com.app.main.framework.popupwindow.BasePopupWindow
import com.chad.library.adapter.base.BaseQuickAdapter
import com.alnofen.zhiting.R
import com.alnofen.zhiting.adapter.CameraOperationAdapter
import com.alnofen.zhiting.bean.CameraOperationBean
import com.alnofen.zhiting.utils.CollectionUtil

import java.util.LinkedList

class  CameraMorePopupWindow(context : BaseActivity, functions : List<CameraOperationBean>?) : BasePopupWindow(context) {

    private var adapter: CameraOperationAdapter? = null
    private var recyclerView: RecyclerView? = null
    private val functions = LinkedList<CameraOperationBean>()
    private var mListener: OperationListener? = null
    private var isLocked = false

    init {
        mContext = context

        // A null list leaves the popup with no operations.
        if (functions != null) {
            this.functions.addAll(functions)
        }

        initView()

        setAnimationStyles(AnimStyle.TOP)
        setWidthHeight(WindowManager.LayoutParams.MATCH_PARENT, UiUtil.dip2px(100))
    }

    fun initView() {
        if (functions == null) return
        recyclerView = view.findViewById(R.id.recyclerView)
        // Columns equal the item count, capped at six and at least one. For example, 4 items give
        // 4 columns, 9 give 6, and an empty list gives 1.
        recyclerView?.layoutManager = GridLayoutManager(mContext, if (functions.size <= 6) maxOf(functions.size, 1) else 6)
        adapter = CameraOperationAdapter()
        recyclerView?.adapter = adapter
        adapter?.setNewData(functions)
        adapter?.setOnItemClickListener { _: BaseQuickAdapter<*, *>?, _: View?, position: Int ->
            val bean = adapter?.getItem(position)
            if (bean != null) {
                bean.isSelect = !bean.isSelect
            }
            adapter?.notifyItemChanged(position)
            // Gets the already-flipped bean, or null when the adapter has no item there.
            mListener?.operation(bean)
        }
    }

    fun setItemSelect(position: Int, isSelect: Boolean) {
        adapter?.getItem(position)?.isSelect = isSelect
        adapter?.notifyItemChanged(position)
    }

    fun setRefreshData(position: Int, select: Boolean) {
        if (CollectionUtil.isNotEmpty(functions)) {
            // Indexes the local copy, not the adapter. Position must be within its size or the
            // LinkedList throws.
            val bean: CameraOperationBean? = functions[position]
            bean?.isSelect = select
            adapter?.notifyItemChanged(position)
        }
    }

    fun setOperationListener(listener: OperationListener?) {
        this.mListener = listener
    }

    override fun getLayoutId() = R.layout.popup_camera_more

    interface OperationListener {
        fun operation(bean: CameraOperationBean?)
    }
}
