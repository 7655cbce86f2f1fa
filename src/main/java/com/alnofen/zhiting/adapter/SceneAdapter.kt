package com.alnofen.zhiting.adapter

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.alnofen.zhiting.R
import com.alnofen.zhiting.entity.scene.SceneBean

/**
 * Scene rows: type 0 (manual) with a perform button, type 1 (automatic) with an on/off switch.
 * In edit mode the rows show a selection mark instead; currentSort is the order on entering it.
 */
class SceneAdapter(private val type: Int) : BaseQuickAdapter<SceneBean, BaseViewHolder>(R.layout.item_scene) {
    private var editMode = false
    private var status = true
    var currentSort: String? = null

    val isEditMode: Boolean
        get() = editMode

    val idList: ArrayList<Int>
        get() = data.mapTo(ArrayList()) { it.id }

    val delIdList: ArrayList<Int>
        get() = data.filter { it.isSelect }.mapTo(ArrayList()) { it.id }

    fun setEditMode(editMode: Boolean) {
        this.editMode = editMode
        if (editMode) currentSort = idList.toString() else data.forEach { it.isSelect = false }
        notifyDataSetChanged()
    }

    /** Whether perform and the switch can be used (logged in or on the SA's network). */
    fun setStatus(status: Boolean) {
        this.status = status
        notifyDataSetChanged()
    }

    fun refreshSort() {
        currentSort = idList.toString()
    }

    fun deleteList() {
        data.removeAll { it.isSelect }
        notifyDataSetChanged()
    }

    override fun convert(helper: BaseViewHolder, item: SceneBean) {
        helper.setText(R.id.tvName, item.name)
        helper.getView<View>(R.id.ivSel).run {
            visibility = if (editMode) View.VISIBLE else View.GONE
            isSelected = item.isSelect
        }
        helper.getView<TextView>(R.id.tvPerform).run {
            visibility = if (type == 0 && !editMode) View.VISIBLE else View.GONE
            isEnabled = status && !item.isPerforming
            setText(if (item.isPerforming) R.string.scene_performing else R.string.scene_perform)
        }
        helper.getView<View>(R.id.llSwitch).run {
            visibility = if (type == 1 && !editMode) View.VISIBLE else View.GONE
            isEnabled = status && !item.isPerforming
        }
        helper.getView<View>(R.id.ivSwitch).isSelected = item.isIs_on
        // Without control permission only the switch itself answers (with a tip).
        val switchId = if (item.isControl_permission) R.id.llSwitch else R.id.ivSwitch
        helper.getView<View>(if (item.isControl_permission) R.id.ivSwitch else R.id.llSwitch).run {
            setOnClickListener(null)
            isClickable = false
        }
        helper.addOnClickListener(R.id.tvPerform, R.id.tvName, R.id.ivSel, switchId)
    }
}
