package com.alnofen.zhiting.utils

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.alnofen.zhiting.adapter.SceneAdapter
import java.util.Collections

/**
 * Drag (after a long press) moves a scene up or down in the adapter's list; when canSwipe, a swipe takes it out of the list.
 */
class MyItemTouchHelper(private val adapter: SceneAdapter?, private val canSwipe: Boolean) : ItemTouchHelper.Callback() {

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
        makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, if (canSwipe) ItemTouchHelper.START else 0)

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        val from = viewHolder.bindingAdapterPosition
        val to = target.bindingAdapterPosition
        if (adapter == null || from < 0 || to < 0) return false
        Collections.swap(adapter.data, from, to)
        adapter.notifyItemMoved(from, to)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        val pos = viewHolder.bindingAdapterPosition
        if (adapter == null || pos < 0) return
        adapter.data.removeAt(pos)
        adapter.notifyItemRemoved(pos)
    }
}
