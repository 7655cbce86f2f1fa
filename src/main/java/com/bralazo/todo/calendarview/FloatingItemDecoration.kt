/*
 * Draws section headers and dividers for a RecyclerView with a LinearLayoutManager, driven by a
 * map from item positions to title strings. getItemOffsets leaves a gap of mTitleHeight above each
 * keyed position and a gap of dividerHeight above every other item. onDraw then paints headers and
 * dividers into those gaps. onDrawOver paints a pinned header for the section of the first visible
 * item, and pushes it up as the next section arrives. setKeys and setmTitleHeight feed all three,
 * so they should be called before layout for the gaps and the drawing to agree.
 */
package com.bralazo.todo.calendarview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class FloatingItemDecoration : RecyclerView.ItemDecoration {

    companion object {
        private val TAG = "FloatingItemDecoration"
        /**
         * Theme attribute whose drawable the single-argument constructor uses as the divider.
         */
        private val ATTRS = intArrayOf(android.R.attr.listDivider)
    }

    private var mContext: Context? = null
    private var mTextPaint: Paint? = null
    private var mBackgroundPaint: Paint? = null

    private var mTextHeight: Float = 0F
    private var mTextBaselineOffset: Float = 0F
    /**
     * Stays 0 until setmTitleHeight is called, and then headers get no space.
     */
    private var mTitleHeight: Int = 0

    private var mDivider: Drawable? = null

    /**
     * Key is item position
     */
    private val keys = mutableMapOf<Int, String>()

    /**
     * Only gates the pinned header in onDrawOver; onDraw still draws the inline headers.
     */
    private var showFloatingHeaderOnScrolling = true
    private var dividerWidth: Int = 0
    private var dividerHeight: Int = 0

    private var shadowPaint: Paint? = null

    /**
     * Takes the theme's list divider, and its intrinsic size becomes the gap above unkeyed items.
     */
    constructor(context: Context) {
        val array = context.obtainStyledAttributes(ATTRS)
        mDivider = array.getDrawable(0)
        array.recycle()
        dividerHeight = mDivider!!.intrinsicHeight
        dividerWidth = mDivider!!.intrinsicWidth

        init(context)
    }

    constructor(context: Context, @DrawableRes drawableId: Int) {
        mDivider = ContextCompat.getDrawable(context, drawableId)
        dividerHeight = mDivider!!.intrinsicHeight
        dividerWidth = mDivider!!.intrinsicWidth
        init(context)
    }

    /**
     * Converts the sizes from dp to pixels, e.g. 1 dp at density 2.0 gives 2 px; toInt truncates
     * any fraction.
     */
    constructor(context: Context, @ColorInt color: Int, dividerWidth: Float, dividerHeight: Float) {
        mDivider = ColorDrawable(color)
        this.dividerWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dividerWidth, context.resources.displayMetrics).toInt()
        this.dividerHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dividerHeight, context.resources.displayMetrics).toInt()
        init(context)
    }


    private fun init(context: Context) {
        mContext = context

        mTextPaint = Paint()
        mTextPaint!!.run {
            isAntiAlias = true
            textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16F, context.resources.displayMetrics)
            color = Color.parseColor("#3F4663")
        }

        mTextPaint!!.isFakeBoldText = true

        val fm = mTextPaint!!.fontMetrics
        // Full line height from the font metrics, used to centre the text vertically inside the
        // header band.
        mTextHeight = fm.bottom - fm.top
        // Distance from the baseline down to the lowest glyph extent, subtracted when placing the
        // baseline.
        mTextBaselineOffset = fm.bottom

        mBackgroundPaint = Paint()
        mBackgroundPaint!!.run {
            isAntiAlias = true
            color = Color.WHITE
        }

        // Paint for the line under the pinned header, with a soft shadow layer.
        shadowPaint = Paint().apply {
            color = Color.parseColor("#10151515")
            isAntiAlias = true
            strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1F, context.resources.displayMetrics)
            setShadowLayer(3F, 0F, 0F, Color.parseColor("#10151515"))
        }

    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        drawVertical(c, parent)
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)

        if (!showFloatingHeaderOnScrolling) return

        val layoutManager = parent.layoutManager as LinearLayoutManager
        val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
        if (firstVisiblePosition == RecyclerView.NO_POSITION) return

        // The title comes from the nearest keyed position at or before the first visible item, so
        // it is the title of that item's section.
        val header = getTitle(firstVisiblePosition)
        if (TextUtils.isEmpty(header)) return

        var headerHasChanged = false
        val nextTitle = getTitle(firstVisiblePosition + 1)
        // If the next item starts a new section and the first view's bottom is above the header's
        // bottom, the header is shifted up. Example: mTitleHeight 40, view top -10, height 30
        // gives a bottom of 20 < 40, so the translate is 30 - 10 - 40 = -20.
        if (nextTitle != null && header != nextTitle) { //header sticky
            val firstVisibleView = parent.findViewHolderForAdapterPosition(firstVisiblePosition)!!.itemView
            if (firstVisibleView.top + firstVisibleView.measuredHeight < mTitleHeight) {
                headerHasChanged = true
                // The save is paired with the restore below only when a translate happened.
                c.save()
                c.translate(0F, (firstVisibleView.measuredHeight + firstVisibleView.top - mTitleHeight).toFloat())
            }
        }

        val left = parent.paddingLeft
        val top = parent.paddingTop
        val right = parent.width - parent.paddingRight
        val bottom = parent.paddingTop + mTitleHeight.toFloat()
        c.drawRect(left.toFloat(), top.toFloat(), right.toFloat(), bottom, mBackgroundPaint!!)

        var startX = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 148F, mContext!!.resources.displayMetrics)
        // Baseline equals band bottom minus half the spare height minus the descent. Example: with
        // mTitleHeight 40 and mTextHeight 20, it sits 10 px plus the descent above the bottom.
        var startY = bottom - (mTitleHeight - mTextHeight) / 2 - mTextBaselineOffset
        c.drawText(header!!, startX, startY.toFloat(), mTextPaint!!)

        c.drawLine(left.toFloat(), bottom, right.toFloat(), bottom, shadowPaint!!)

        if (headerHasChanged) {
            c.restore()
        }


    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // Must match the keys in setKeys, which are read as adapter positions here.
        val position = parent.getChildViewHolder(view).adapterPosition
        if (keys.containsKey(position)) {
            outRect.set(0, mTitleHeight, 0, 0)
        } else {
            outRect.set(0, dividerHeight, 0, 0)
        }

    }

    /**
     * Walks backwards from position and returns the first title found, or null if no key exists at
     * or before it.
     */
    private fun getTitle(position: Int): String? {
        var position = position
        while (position >= 0) {
            if (keys.containsKey(position)) {
                return keys[position]
            }
            position--
        }
        return null
    }

    private fun drawVertical(c: Canvas, parent: RecyclerView) {
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight

        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)

            val params = child.layoutParams as RecyclerView.LayoutParams
            // Layout position is used for drawing, while getItemOffsets uses the adapter position.
            val position = params.viewLayoutPosition

            if (keys.containsKey(position)) {

                // The band fills the gap that getItemOffsets reserved above the child, starting
                // just above its top margin.
                val top = child.top - params.topMargin - mTitleHeight
                var bottom = top + mTitleHeight
                var startX = left.toFloat()
                var startY = top.toFloat()

                c.drawRect(startX, startY, right.toFloat(), bottom.toFloat(), mBackgroundPaint!!)

                val key = keys[position]
                startX = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 148F, mContext!!.resources.displayMetrics)
                startY = bottom - (mTitleHeight - mTextHeight) / 2 - mTextBaselineOffset
                c.drawText(key!!, startX, startY.toFloat(), mTextPaint!!)

                // Thin light line along the top edge of each inline header.
                val paint = Paint()
                paint.color = Color.parseColor("#EEEEEE")
                c.drawLine(left.toFloat(), top.toFloat(), right.toFloat(), top.toFloat(), paint)
            } else {

                // The divider fills the dividerHeight gap reserved above the child.
                val top = child.top - params.topMargin - dividerHeight
                val bottom = top + dividerHeight
                mDivider!!.setBounds(left, top, right, bottom)
                mDivider!!.draw(c)

            }

        }
    }

    fun setShowFloatingHeaderOnScrolling(showFloatingHeaderOnScrolling: Boolean) {
        this.showFloatingHeaderOnScrolling = showFloatingHeaderOnScrolling
    }

    /**
     * Replaces every key, and copies the entries so later changes to the caller's map have no
     * effect.
     */
    fun setKeys(keys: Map<Int, String>) {

        this.keys.clear()
        this.keys.putAll(keys)
    }

    /**
     * Sets the header band height in pixels, used for both the offsets and the drawing.
     */
    fun setmTitleHeight(titleHeight: Int) {
        this.mTitleHeight = titleHeight
    }
}
