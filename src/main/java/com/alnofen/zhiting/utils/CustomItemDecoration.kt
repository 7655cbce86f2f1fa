package com.alnofen.zhiting.utils

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing between list items: with orientation 1 (vertical) each item gets left/right insets and
 * [space] below it; otherwise [space] to its right.
 */
class CustomItemDecoration(context: Context, private val orientation: Int, private val left: Int, private val right: Int, private val space: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (orientation == 1) outRect.set(left, 0, right, space) else outRect.set(0, 0, space, 0)
    }
}
