/*
 * Draws a horizontal slider: a rounded background track, a filled part up to the thumb, and a
 * bitmap thumb, with a float progress between a min and a max. The constructor reads styled
 * attributes, parses the color string and puts min, max and progress in order. onMeasure sets the
 * pixel span mLeft..mRight, which onDraw, the hit tests and calculateProgress all use to map
 * between x and progress. While a drag is active, touch handling moves mThumbCenterX and derives
 * mProgress from it; otherwise onDraw recomputes mThumbCenterX from mProgress. isRtl mirrors the
 * mapping, and the listener gets int and one-decimal values on move and on release.
 */
package com.alnofen.zhiting.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.app.main.framework.baseutil.LogUtil;
import com.app.main.framework.baseutil.UiUtil;
import com.alnofen.zhiting.R;

import java.math.BigDecimal;

/**
 * 定制Seekbar
 */

public class CustomSeekBar extends View {

    /**
     * Separator between color tokens; whether it appears decides between a gradient and a single
     * fill color.
     */
    private static final String COLOR_SPLIT = "_";

    private int mTrackSize; // 进度条的矩形宽度
    private int mSecondTrackSize;
    private int mThumbRadius; // 滑块的半径
    private int mThumbRadiusOnDragging; // 拖动时的滑块半径

    private int mSecondTrackColor; // 完成的背景颜色
    private int mTrackColor; // 未完成的背景颜色
    private int mThumbColor; // 滑块的颜色

    private float mLeft; // track 开始的位置（已加上 thumb 的半径）
    private float mRight;// track 结束的位置（已减去 thumb 的半径）
    /**
     * Set in onMeasure as mRight - mLeft; it is the pixel scale that every x-to-progress
     * conversion divides by.
     */
    private float mTrackLength;

    /**
     * When true, a touch anywhere in the padded area moves the thumb there and starts a drag, and
     * touch events are consumed even when the thumb was missed.
     */
    private boolean isTouchToSeek;
    /**
     * True from a down that hit the thumb (or the track, with touch-to-seek) until up or cancel;
     * while true, onDraw keeps mThumbCenterX as the touch code set it.
     */
    private boolean isThumbOnDragging;

    private RectF mReachedRectF = new RectF(0, 0, 0, 0);// 已完成的区域
    private RectF mUnreachedRectF = new RectF(0, 0, 0, 0);// 未完成的区域

    /**
     * Offset from finger x to thumb center at ACTION_DOWN, added on each move so a thumb grabbed
     * off-center does not jump under the finger.
     */
    float dx;

    private boolean isFloatType;

    private float mMax;
    private float mMin;
    /**
     * Always mMax - mMin; recomputed in initConfigByPriority and setProgress and used to scale
     * between track pixels and progress units.
     */
    private float mDelta;
    private float mThumbCenterX;

    private Paint mPaint;

    private float mProgress;
    private Bitmap mThumbBitmap;

    private int mThumbHeight;
    private LinearGradient linearGradient;
    /**
     * Gradient colors parsed from the color string; empty when a single color was given, and the
     * gradient is only used when there are two or more.
     */
    private int[] colors;
    /**
     * Set through setColors; when true, the background track is painted with the gradient or fill
     * color instead of mTrackColor.
     */
    private boolean isSameColor;
    private boolean isRtl;
    private int lySpace;

    public CustomSeekBar(Context context) {
        this(context, null);
    }

    public CustomSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomSeekBar, defStyleAttr, 0);

        // 样式属性按 R.styleable.CustomSeekBar 中的下标读取
        this.mMin = a.getFloat(3, 0.0f);
        this.mMax = a.getFloat(2, 100.0f);
        // The progress default is the min read just above, so these reads must stay in this order.
        this.mProgress = a.getFloat(4, mMin);
        this.isFloatType = a.getBoolean(1, false);

        this.mTrackSize = a.getDimensionPixelSize(12, UiUtil.dip2px(2));
        // Default sizes chain: each fallback is derived from the dimension read before it.
        this.mSecondTrackSize = a.getDimensionPixelSize(6, mTrackSize + UiUtil.dip2px(2));
        this.mThumbRadius = a.getDimensionPixelSize(8, mSecondTrackSize / 2 + UiUtil.dip2px(1));
        this.mThumbRadiusOnDragging = a.getDimensionPixelSize(9, mThumbRadius + UiUtil.dip2px(2));

        this.isTouchToSeek = a.getBoolean(10, false);

        this.mTrackColor = a.getColor(11, ContextCompat.getColor(context, R.color.color_F1F4FC));
        this.mSecondTrackColor = a.getColor(5, ContextCompat.getColor(context, R.color.color_F6AE1E));
        this.mThumbColor = a.getColor(7, mSecondTrackColor);
        String colorString = a.getString(0);
        // A missing or empty color attribute falls back to a three-color gradient string.
        if (colorString == null || colorString.equals("")) {
            colorString = "#ff46e880_#ffe1992e_#ffd44720";
        }
        parseStringToLayerColors(colorString);

        // Runs after min, max and progress are read so that mDelta is set before any drawing or
        // touch mapping.
        initConfigByPriority();

        mPaint = new Paint();
        mPaint.setAntiAlias(true);

        Drawable drawable = context.getResources().getDrawable(R.drawable.bitmap_seek_thumb);
        // The drawable is painted once into a bitmap of its size, and the thumb is later drawn
        // with drawBitmap.
        mThumbBitmap = Bitmap.createBitmap(drawable.getMinimumWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.draw(new Canvas(mThumbBitmap));
        // This overrides the radius read from attributes: half the bitmap width (integer division
        // before rounding) becomes the inset at both ends of the track, so the thumb stays inside
        // the view horizontally.
        mThumbRadiusOnDragging = Math.round(mThumbBitmap.getWidth() / 2);
        mThumbHeight = mThumbBitmap.getHeight();
    }

    /**
     * Builds a gradient from x=0 to the track's right end; onDraw calls it every frame when there
     * are two or more colors, since the width is only known after layout.
     */
    public void initLinearGradient() {
        float[] position;
        //将颜色数组平均分布成数组
        position = new float[colors.length];
        for (int i = 0; i < colors.length; i++) {
            // Spreads the stops evenly, e.g. three colors give 0, 0.5 and 1; callers only reach
            // this with two or more colors, so the divisor is at least 1.
            position[i] = (float) i / (colors.length - 1);
        }

        linearGradient = new LinearGradient(0, 0, getWidth() - getPaddingRight() - mThumbRadiusOnDragging, 0,
            colors, position, Shader.TileMode.REPEAT);
        Matrix gradientMatrix = new Matrix();
        linearGradient.setLocalMatrix(gradientMatrix);
    }

    /**
     * Parses strings such as "#aarrggbb_#aarrggbb" into colors; a single token leaves colors empty
     * and becomes mSecondTrackColor instead.
     */
    private void parseStringToLayerColors(String colorString) {
        if (colorString.contains(COLOR_SPLIT)) {
            // 多个颜色，用于渐变
            final String[] color_parts = colorString.split(COLOR_SPLIT);
            colors = new int[color_parts.length];
            for (int i = 0; i < color_parts.length; i++) {
                try {
                    colors[i] = Color.parseColor(color_parts[i]);
                } catch (IllegalArgumentException e) {
                    // Any bad token aborts parsing with the parser's message, so construction or
                    // setColors fails.
                    throw new IllegalArgumentException("色值解析失败 | " + e.getLocalizedMessage());
                }
            }
        } else {
            // 单一颜色，作为已完成部分的颜色
            colors = new int[0];
            // A bad single color throws IllegalArgumentException straight from Color.parseColor,
            // unwrapped.
            mSecondTrackColor = Color.parseColor(colorString);
        }
    }

    /**
     * 校正 min、max、progress 和进度条高度的配置值
     */
    private void initConfigByPriority() {

        // 当设定 min == max -> 恢复默认值
        if (mMin == mMax) {
            mMin = 0.0f;
            mMax = 100.0f;
        }

        // 当设定 min > max -> 调换两值
        if (mMin > mMax) {
            // Example: min 100 and max 0 become min 0 and max 100.
            float temp = mMax;
            mMax = mMin;
            mMin = temp;
        }

        // Clamping comes after the swap so the bounds are ordered; progress 150 with max 100
        // becomes 100.
        if (mProgress < mMin) // 限制进度值最小值
            mProgress = mMin;
        if (mProgress > mMax) // 限制进度值最大值
            mProgress = mMax;

        if (mSecondTrackSize < mTrackSize)
            mSecondTrackSize = mTrackSize + UiUtil.dip2px(2);

        // Positive here, because equal bounds were reset and reversed bounds swapped.
        mDelta = mMax - mMin;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        lySpace = getMeasuredWidth();

        final int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        // wrap_content设置为50dp
        if (modeHeight == MeasureSpec.UNSPECIFIED || modeHeight == MeasureSpec.AT_MOST) {
            sizeHeight = UiUtil.dip2px(50);
        }

        if (mThumbHeight > sizeHeight) {
            sizeHeight = mThumbHeight;
        }

        setMeasuredDimension(lySpace, sizeHeight);

        // Example: width 400, no padding, thumb half-width 20 gives mLeft 20, mRight 380 and
        // mTrackLength 360.
        mLeft = getPaddingLeft() + mThumbRadiusOnDragging;
        mRight = getMeasuredWidth() - getPaddingRight() - mThumbRadiusOnDragging;
        mTrackLength = mRight - mLeft;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (colors.length > 1) {
            initLinearGradient();
        }

        // Picks the paint for the full background track: its own color, or the fill gradient or
        // color when isSameColor is set.
        if (!isSameColor) {// 未完成的进度条颜色
            mPaint.setColor(mTrackColor);
        } else if (colors.length > 1) {
            mPaint.setShader(linearGradient);
        } else {
            mPaint.setColor(mSecondTrackColor);
        }
        // The background starts one thumb half-width from the left edge, with fixed 8dp top and
        // 6dp bottom insets, drawn with 10dp corners.
        mUnreachedRectF.left = 0 + mThumbRadiusOnDragging;
        mUnreachedRectF.top = 0 + UiUtil.dip2px(8);
        mUnreachedRectF.right = getWidth() - getPaddingRight() - mThumbRadiusOnDragging;
        mUnreachedRectF.bottom = getMeasuredHeight() - UiUtil.dip2px(6);

        canvas.drawRoundRect(mUnreachedRectF, UiUtil.dip2px(10), UiUtil.dip2px(10), mPaint);

        // 已完成的进度条颜色
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        float mThumb_start_x = getPaddingLeft() + mThumbRadiusOnDragging;
        float mThumb_end_x = getMeasuredWidth() - getPaddingRight() - mThumbRadiusOnDragging;

        // Outside a drag the thumb follows progress: with mLeft 20, length 360, range 0..100 and
        // progress 25 the center is 20 + 3.6 * 25 = 110; in RTL it is 380 - 90 = 290.
        if (!isThumbOnDragging) {

            if (isRtl) {
                mThumbCenterX = mThumb_end_x - mTrackLength / mDelta * (mProgress - mMin);
            } else {
                mThumbCenterX = mThumb_start_x + mTrackLength / mDelta * (mProgress - mMin);
            }
        }

        // 有已完成的进度时
        if (mProgress > mMin) {// 已完成的部分的颜色
            if (colors.length > 1) {
                mPaint.setShader(linearGradient);
            } else {
                mPaint.setColor(mSecondTrackColor);
            }
            mPaint.setColor(mSecondTrackColor);
            mReachedRectF.left = 0 + mThumbRadiusOnDragging;
            mReachedRectF.top = 0 + UiUtil.dip2px(8);
            // 如果刚开始
            if(mProgress == mMin) {
                mUnreachedRectF.right = 0;
            }else{
                mUnreachedRectF.right = mThumbCenterX;
            }
            mReachedRectF.bottom = getMeasuredHeight() - UiUtil.dip2px(6);

            canvas.drawRoundRect(mUnreachedRectF, UiUtil.dip2px(10), UiUtil.dip2px(10), mPaint);

            mPaint.setShader(null);
        }
        // The bitmap is centered horizontally on mThumbCenterX and drawn from the top of the view.
        canvas.drawBitmap(mThumbBitmap, mThumbCenterX - mThumbBitmap.getWidth() / 2, 0, mPaint);

        mPaint.setShadowLayer(0, 0, 0, Color.GRAY);
    }

    /**
     * 判断 滑块 是否被触摸到
     *
     * @param event
     * @return
     */
    private boolean isThumbTouched(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }

        // The thumb center used for the hit test is derived from mProgress, the same way onDraw
        // does outside a drag.
        float startPosY = getMeasuredHeight() / 2.0f;
        float startPosX = mLeft + mTrackLength / mDelta * (mProgress - mMin);

        if (isRtl) {
            startPosX = mRight - mTrackLength / mDelta * (mProgress - mMin);
        }

        // Circle test on squared distances, with radius mLeft plus 8dp; with mLeft 20 and 8dp =
        // 16px, a touch within 36px of the thumb center counts.
        return (event.getX() - startPosX) * (event.getX() - startPosX) + (event.getY() - startPosY) * (event.getY() - startPosY) <= (mLeft + UiUtil.dip2px(8)) * (mLeft + UiUtil.dip2px(8));
    }

    /**
     * Determines if the touch point is inside the view's padded area
     *
     * @param event
     * @return
     */
    private boolean isTrackTouched(MotionEvent event) {
        // Disabled views never report a hit; the area is the view minus its padding.
        return isEnabled() && event.getX() >= getPaddingLeft() && event.getX() <= getMeasuredWidth() - getPaddingRight()
            && event.getY() >= getPaddingTop() && event.getY() <= getMeasuredHeight() - getPaddingBottom();
    }

    /**
     * 根据当前滑块位置计算 progress 值
     *
     * @return
     */
    private float calculateProgress() {
        float progress = 0;
        LogUtil.e("calculateProgressmThumbCenterX:" + mThumbCenterX);
        LogUtil.e("calculateProgressmLeft:" + mLeft);
        LogUtil.e("calculateProgressmDelta:" + mDelta);
        LogUtil.e("calculateProgressmTrackLength:" + mTrackLength);
        LogUtil.e("calculateProgressmMin:" + mMin);

        if (isRtl) {
            // Inverse of the onDraw mapping: center 110 with mLeft 20, length 360 and range 0..100
            // gives 100 * 90 / 360 = 25; there is no clamping here, so callers clamp x first.
            progress = mMin + mDelta * (mRight - mThumbCenterX) / (mTrackLength);
        } else {
            progress = mMin + mDelta * (mThumbCenterX - mLeft) / (mTrackLength);
        }

        return progress;

    }

    public int getProgress() {
        // Math.round rounds halves up, e.g. 24.5 gives 25.
        return Math.round(processProgress());
    }

    public float getProgressFloat() {
        return formatFloat(processProgress());
    }

    private float processProgress() {
        float progress = mProgress;
        return progress;
    }

    private float formatFloat(float value) {
        // Rounds to one decimal with HALF_UP, e.g. 25.46 gives 25.5.
        return BigDecimal.valueOf(value).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();

    }

    private void upDateProgressBar(float upX) {

        // Clamps x to the track, then snaps to a whole value: range 0..5, length 360, x = 220
        // gives 200 / 360 * 5 ≈ 2.78, rounded to 3.
        float x = Math.max(mLeft, Math.min(mRight, upX));
        float progress2Width = (isRtl ? mRight - x : x - mLeft) / mTrackLength; // 取已完成进度所占总进度的百分比
        // 再乘以区间长度并加上最小值，也就是最终进度的数值
        float progress = Math.round(mMin + progress2Width * mDelta);
        progress = progress < mMin ? mMin : progress;
        progress = progress > mMax ? mMax : progress;
        setProgress(progress);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                performClick();
                // Stops parent scroll containers from intercepting the gesture until up or cancel
                // releases it.
                getParent().requestDisallowInterceptTouchEvent(true);
                isThumbOnDragging = isThumbTouched(event);
                if (isThumbOnDragging) {
                    invalidate();
                } else {
                    if (isTouchToSeek && isTrackTouched(event)) {
                        isThumbOnDragging = true;
                        mThumbCenterX = event.getX();
                        if (mThumbCenterX < mLeft) {
                            mThumbCenterX = mLeft;
                        }
                        if (mThumbCenterX > mRight) {
                            mThumbCenterX = mRight;
                        }
                        mProgress = calculateProgress();
                        LogUtil.e("ACTION_DOWN:" + mProgress);
                        invalidate();
                    }
                }
                // Computed on every down; it only matters for moves while a drag is active.
                dx = mThumbCenterX - event.getX();
                break;

            case MotionEvent.ACTION_MOVE:
                if (isThumbOnDragging) {
                    mThumbCenterX = event.getX() + dx;
                    if (mThumbCenterX < mLeft) {
                        mThumbCenterX = mLeft;
                    }
                    if (mThumbCenterX > mRight) {
                        mThumbCenterX = mRight;
                    }
                    mProgress = calculateProgress();
                    LogUtil.e("ACTION_MOVE:" + mProgress);
                    invalidate();
                    if (mProgressListener != null) {
                        mProgressListener.onProgressChanged(this, getProgress(), getProgressFloat(), true);
                    }
                }
                // Move events are consumed while dragging or whenever touch-to-seek is on.
                return isThumbOnDragging || isTouchToSeek || super.onTouchEvent(event);
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                // The release position is the dragged thumb center, or the finger x when no drag
                // was active.
                float upX = isThumbOnDragging ? mThumbCenterX : event.getX();
                isThumbOnDragging = false;
                // Only a max below 10 snaps progress to a whole number through upDateProgressBar,
                // using the finger x even if no drag began; otherwise the continuous value from
                // dragging stays.
                if (mMax < 10) {
                    upDateProgressBar(upX);
                } else {
                    invalidate();
                }
                // Each up or cancel reports both a change and a release, whether or not the value
                // moved.
                if (mProgressListener != null) {
                    mProgressListener.onProgressChanged(this, getProgress(), getProgressFloat(), true);
                    mProgressListener.getProgressOnActionUp(this, getProgress(), getProgressFloat());
                }
                // at the end of interaction
                break;
            default:
                break;
        }
        return isThumbOnDragging || isTouchToSeek || super.onTouchEvent(event);
    }

    /**
     * 设置进度值
     *
     * @param progress
     */
    public void setProgress(float progress) {
        // Accepts the value without clamping and recomputes mDelta, so earlier setMin or setMax
        // calls take effect at the next draw.
        mDelta = mMax - mMin;
        this.mProgress = progress;
        invalidate();
    }

    /**
     * Neither bound setter recomputes mDelta, reorders the bounds or redraws; setProgress must
     * follow them.
     */
    public void setMin(float min) {
        this.mMin = min;
    }

    public void setMax(float max) {
        this.mMax = max;
    }

    public interface OnProgressChangedListener {
        void onProgressChanged(CustomSeekBar seekBar, int progress, float progressFloat, boolean isUser);

        void getProgressOnActionUp(CustomSeekBar seekBar, int progress, float progressFloat);

        void getProgressOnFinally(CustomSeekBar seekBar, int progress, float progressFloat, boolean fromUser);
    }

    private OnProgressChangedListener mProgressListener;

    /**
     * The flag is stored before parsing; a single-color string replaces the fill color, and no
     * redraw is requested here.
     */
    public void setColors(String colorsStr, boolean isSameColor) {
        this.isSameColor = isSameColor;
        parseStringToLayerColors(colorsStr);
    }

    public void setProgressChangeListener(OnProgressChangedListener progressChangeListener) {
        mProgressListener = progressChangeListener;
    }

}
