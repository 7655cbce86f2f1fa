package com.app.main.framework.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.app.main.framework.baseutil.UiUtil;

/** A spacer as tall as the status bar, for screens that draw under it. */
public class StatusBarView extends View {
    public StatusBarView(Context context) {
        super(context);
    }

    public StatusBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), UiUtil.getStateBarHeight());
    }
}
