/*
 * Swapping keeps the other three compound drawables and sizes the new one to its intrinsic bounds.
 */
package com.alnofen.zhiting.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

/**
 * A TextView whose left drawable can be swapped by resource id.
 */
public class DrawableTextView extends AppCompatTextView {
    public DrawableTextView(Context context) {
        super(context);
    }

    public DrawableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setLeftDrawableWithRes(Context context, @DrawableRes int res) {
        Drawable[] drawables = getCompoundDrawablesRelative();
        // The relative slots are start, top, end and bottom, so the left drawable is the start one
        // and moves to the right side in right-to-left layouts.
        setCompoundDrawablesRelativeWithIntrinsicBounds(ContextCompat.getDrawable(context, res), drawables[1], drawables[2], drawables[3]);
    }
}
