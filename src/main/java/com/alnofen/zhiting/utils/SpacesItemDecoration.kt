package com.alnofen.zhiting.utils

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing around each item, in px, from the keys left_space, top_space, right_space and bottom_space.
 */
class SpacesItemDecoration(private val spaces: HashMap<String, Int>) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(spaces["left_space"] ?: 0, spaces["top_space"] ?: 0, spaces["right_space"] ?: 0, spaces["bottom_space"] ?: 0)
    }
}
