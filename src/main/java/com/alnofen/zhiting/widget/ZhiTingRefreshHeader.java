/*
 * A pull-to-refresh header for SmartRefreshLayout, built from a looping GIF and a status label.
 * The refresh layout drives it through callbacks. onStateChanged sets the pull or refreshing text,
 * onStartAnimator plays the GIF, and onFinish stops the GIF and shows a success or failure
 * message. The header translates with the content. Most of the remaining interface callbacks are
 * empty.
 */
package com.alnofen.zhiting.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.app.main.framework.baseutil.UiUtil;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.alnofen.zhiting.R;

import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class ZhiTingRefreshHeader extends LinearLayout implements RefreshHeader {

    private GifImageView imageView;
    private GifDrawable gifDrawable;
    private TextView textView;


    public ZhiTingRefreshHeader(Context context) {
        this(context, null);
    }

    public ZhiTingRefreshHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZhiTingRefreshHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        setGravity(Gravity.CENTER);
        // This inflate overload attaches the layout to this view, so the lookups search this
        // header's children.
        View view = inflate(context, R.layout.layout_refresh_header, this);
        imageView = view.findViewById(R.id.givLoading);
        textView = view.findViewById(R.id.tvLoading);
        textView.setTextColor(Color.parseColor("#2DA3F6"));
        // The text size is in sp, while the padding on the next line is in raw pixels.
        textView.setTextSize(12);
        textView.setPadding(0, 10, 0, 10);
        try {
            gifDrawable = new GifDrawable(context.getResources(), R.drawable.loading);
            // A loop count of 0 makes the GIF repeat without end until it is stopped.
            gifDrawable.setLoopCount(0);
            imageView.setImageDrawable(gifDrawable);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout layout, int headerHeight, int extendHeight) {
        // Called when the refresh animation begins, so the GIF plays only while refreshing.
        gifDrawable.start();
    }

    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        gifDrawable.stop();
        if (success) {
            textView.setText(UiUtil.getString(R.string.refresher_finish));
        } else {
            textView.setText(UiUtil.getString(R.string.refresher_fail));
        }
        // The result text stays visible for 750 milliseconds before the refresh layout closes the
        // header.
        return 750;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // States not listed keep whatever text was last set; for example, ReleaseToRefresh keeps
        // the pull text.
        switch (newState) {
            case None:
            case PullDownToRefresh:
                textView.setText(UiUtil.getString(R.string.refresher_pull));
                break;
            case Refreshing:
                textView.setText(UiUtil.getString(R.string.refresher_refreshing));
                break;
        }
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate moves the header together with the content instead of keeping it fixed behind
        // it.
        return SpinnerStyle.Translate;
    }

    @NonNull
    @Override
    public View getView() {
        // The header is its own view, so the refresh layout adds this object directly.
        return this;
    }


    /**
     * This callback and the empty ones below ignore release, colors, setup, drag progress and
     * horizontal drag.
     */
    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int headerHeight, int extendHeight) {

    }

    @Override
    public void setPrimaryColors(int ... colors) {

    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int headerHeight, int extendHeight) {

    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {

    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    @Override
    public boolean autoOpen(int duration, float dragRate, boolean animationOnly) {
        // Returning false reports that this header does not perform automatic opening itself.
        return false;
    }


}
