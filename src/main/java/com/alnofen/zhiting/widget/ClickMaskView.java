/*
 * Container that consumes every touch event sent to it, so nothing inside it receives touches.
 */
package com.alnofen.zhiting.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.app.main.framework.baseutil.LogUtil;

/**
 * 点击遮挡层级
 */
public class ClickMaskView extends FrameLayout {
    public ClickMaskView(Context context) {
        super(context);
    }

    public ClickMaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClickMaskView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        LogUtil.i("触摸:"+ev.getPointerCount());
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return true;
    }
}
