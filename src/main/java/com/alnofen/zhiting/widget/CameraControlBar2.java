/*
 * Draws a four-way direction pad sized to its background bitmap, splits the disc into four
 * 90-degree wedges whose hit regions are rebuilt on every draw, and highlights the wedge under the
 * finger. A press starts a handler loop that reports the current wedge to the listener at once and
 * then every 800 ms until release, when it reports stop. Drawing, touch handling and the loop
 * share the regions, touchAction and listener, so hit regions exist only after a draw with a
 * listener set.
 */
package com.alnofen.zhiting.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Region;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.app.main.framework.baseutil.UiUtil;
import com.app.main.framework.imageutil.BaseBitmapUtil;
import com.alnofen.zhiting.R;
import com.alnofen.zhiting.widget.interfaces.OnControlBarClickListener;

/**
 * 摄像头控制条
 */
public class CameraControlBar2 extends View {

    /**
     * Direction codes kept in touchAction and returned by getAction; ACTION_STOP means no wedge is
     * pressed.
     */
    public static final int ACTION_STOP = -1;
    public static final int ACTION_TOP = 10;
    public static final int ACTION_BOTTOM = 11;
    public static final int ACTION_LEFT = 12;
    public static final int ACTION_RIGHT = 13;

    private int viewWidth = 0, viewHeight = 0;
    private float raduis;  // 外浅色圆弧半径
    private PointF yd_pointF = new PointF(); // 圆弧圆心
    private Paint rectPint;
    // 区域
    private Region mRegionTop = new Region();
    /**
     * Like mRegionTop, each hit region is filled by onDrawStar during drawing; until then it is
     * empty and getAction returns ACTION_STOP.
     */
    private Region mRegionBottom = new Region();
    private Region mRegionLeft = new Region();
    private Region mRegionRight = new Region();
    private Context mContext;

    private Bitmap bitMapTop;  // 上 下 左 右 指向
    private Bitmap bitMapBottom;
    private Bitmap bitMapLeft;
    private Bitmap bitMapRight;
    private Bitmap bgBitMap;  // 背景图
    /**
     * Pairs of {start angle, sweep} in degrees, clockwise on screen because y grows downward: top
     * spans 225 to 315 around 270, bottom 45 to 135, left 135 to 225, right 315 to 405.
     */
    private int[] angleTop = {225, 90};    // 绘制角度
    private int[] angleBottom = {45, 90};
    private int[] angleLeft = {135, 90};
    private int[] angleRight = {315, 90};

    /**
     * Read by onDraw for the highlight and by the posted callback in handleAction.
     */
    private int touchAction = ACTION_STOP;
    private OnControlBarClickListener listener;
    private boolean isLongClick = false;
    /**
     * The only message code used, so removeMessages on release stops the whole repeat loop.
     */
    private final int ACTION_MESSAGE = 255;

    public CameraControlBar2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        bgBitMap = BaseBitmapUtil.getBitmap(R.drawable.icon_direction_bg2);
        bitMapTop = BaseBitmapUtil.getBitmap(R.drawable.icon_fan_top_select2);
        bitMapBottom = BaseBitmapUtil.getBitmap(R.drawable.icon_fan_bottom_select2);
        bitMapLeft = BaseBitmapUtil.getBitmap(R.drawable.icon_fan_left_select2);
        bitMapRight = BaseBitmapUtil.getBitmap(R.drawable.icon_fan_right_select2);
        rectPint = new Paint(Paint.ANTI_ALIAS_FLAG);
        rectPint.setColor(Color.parseColor("#1A1D21"));
        rectPint.setAntiAlias(true);
    }

    public CameraControlBar2(Context context) {
        this(context, null);
    }

    public CameraControlBar2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the measure specs and always takes the background bitmap's pixel size. Example:
        // a 200 px bitmap with dip2px(5) = 10 gives raduis = (200 - 20) / 2 = 90.
        viewWidth = bgBitMap.getWidth();
        viewHeight = bgBitMap.getHeight();
        raduis = (viewWidth - UiUtil.dip2px(5) * 2) / 2F;
        setMeasuredDimension(viewWidth, viewHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawBitmap(bgBitMap, 0, 0, new Paint());
        // Inset 5dp on every side; its centre becomes the apex of all four wedges and their hit
        // regions.
        RectF rectFire = new RectF(UiUtil.dip2px(5), UiUtil.dip2px(5), viewWidth - UiUtil.dip2px(5), viewHeight - UiUtil.dip2px(5));
        yd_pointF.set(rectFire.left + (rectFire.right - rectFire.left) / 2F, rectFire.top + (rectFire.bottom - rectFire.top) / 2F);

        Path Path1 = new Path();
        Path1.addArc(rectFire, angleTop[0], angleTop[1]);
        onDrawStar(canvas, Path1, rectFire, ACTION_TOP);

        Path Path2 = new Path();
        Path2.addArc(rectFire, angleBottom[0], angleBottom[1]);
        onDrawStar(canvas, Path2, rectFire, ACTION_BOTTOM);

        Path Path3 = new Path();
        Path3.addArc(rectFire, angleLeft[0], angleLeft[1]);
        onDrawStar(canvas, Path3, rectFire, ACTION_LEFT);

        Path Path4 = new Path();
        Path4.addArc(rectFire, angleRight[0], angleRight[1]);
        onDrawStar(canvas, Path4, rectFire, ACTION_RIGHT);

        int recWith = UiUtil.dip2px(18);
        RectF rectCenter = new RectF(yd_pointF.x - recWith, yd_pointF.y - recWith,
                yd_pointF.x + recWith, yd_pointF.y + recWith);
        // Rotating 45 degrees about the centre turns the rounded square into a diamond; nothing is
        // drawn after it, so no restore is needed.
        canvas.rotate(45, yd_pointF.x, yd_pointF.y);
        canvas.drawRoundRect(rectCenter, UiUtil.dip2px(20), UiUtil.dip2px(20), rectPint);
    }

    /**
     * 绘制对应区域.
     */
    private void onDrawStar(Canvas canvas, Path Path, RectF rectFire, int type) {
        // With no listener the regions are never set, so every touch resolves to ACTION_STOP and
        // no highlight appears.
        if (listener == null) return;
        Paint pArc = new Paint(Paint.ANTI_ALIAS_FLAG);
        pArc.setStyle(Paint.Style.STROKE);
        pArc.setColor(Color.TRANSPARENT);

        PointF pStart = new PointF();
        PointF pEnd = new PointF();
        RectF boundsArc = new RectF();
        switch (type) {
            case ACTION_TOP:  // 上
                // Endpoints use the same angles as the arc: with centre (100, 100) and raduis 90,
                // 225 degrees gives roughly (36, 36) and 315 degrees roughly (164, 36).
                pStart.set(getArcX(yd_pointF.x, raduis, angleTop[0]), getArcY(yd_pointF.y, raduis, angleTop[0]));
                pEnd.set(getArcX(yd_pointF.x, raduis, angleTop[0] + angleTop[1]), getArcY(yd_pointF.y, raduis, angleTop[0] + angleTop[1]));
                // moveTo starts a second contour, a triangle from arc start through the centre to
                // arc end; with the arc's chord segment it fills the whole wedge.
                Path.moveTo(pStart.x, pStart.y);
                Path.lineTo(yd_pointF.x, yd_pointF.y);      //画线
                Path.lineTo(pEnd.x, pEnd.y);
                Path.computeBounds(boundsArc, true);
                mRegionTop.setPath(Path, new Region((int) boundsArc.left, (int) boundsArc.top, (int) boundsArc.right, (int) boundsArc.bottom));
                if (touchAction == type) {
                    // Anchored at the arc start x and the rect top; each other case picks the
                    // corner matching its own wedge.
                    canvas.drawBitmap(bitMapTop, pStart.x, rectFire.top, new Paint());
                }
                break;
            case ACTION_BOTTOM:  // 下
                pStart.set(getArcX(yd_pointF.x, raduis, angleBottom[0]), getArcY(yd_pointF.y, raduis, angleBottom[0]));
                pEnd.set(getArcX(yd_pointF.x, raduis, angleBottom[0] + angleBottom[1]), getArcY(yd_pointF.y, raduis, angleBottom[0] + angleBottom[1]));
                Path.moveTo(pStart.x, pStart.y);
                Path.lineTo(yd_pointF.x, yd_pointF.y);      //画线
                Path.lineTo(pEnd.x, pEnd.y);
                Path.computeBounds(boundsArc, true);
                mRegionBottom.setPath(Path, new Region((int) boundsArc.left, (int) boundsArc.top, (int) boundsArc.right, (int) boundsArc.bottom));
                if (touchAction == type) {
                    canvas.drawBitmap(bitMapBottom, pEnd.x, rectFire.bottom - bitMapBottom.getHeight(), new Paint());
                }
                break;

            case ACTION_LEFT:  // 左
                pStart.set(getArcX(yd_pointF.x, raduis, angleLeft[0]), getArcY(yd_pointF.y, raduis, angleLeft[0]));
                pEnd.set(getArcX(yd_pointF.x, raduis, angleLeft[0] + angleLeft[1]), getArcY(yd_pointF.y, raduis, angleLeft[0] + angleLeft[1]));
                Path.moveTo(pStart.x, pStart.y);
                Path.lineTo(yd_pointF.x, yd_pointF.y);      //画线
                Path.lineTo(pEnd.x, pEnd.y);
                Path.computeBounds(boundsArc, true);
                mRegionLeft.setPath(Path, new Region((int) boundsArc.left, (int) boundsArc.top, (int) boundsArc.right, (int) boundsArc.bottom));
                if (touchAction == type) {
                    canvas.drawBitmap(bitMapLeft, rectFire.left, pEnd.y, new Paint());
                }
                break;

            case ACTION_RIGHT:  // 右
                pStart.set(getArcX(yd_pointF.x, raduis, angleRight[0]), getArcY(yd_pointF.y, raduis, angleRight[0]));
                pEnd.set(getArcX(yd_pointF.x, raduis, angleRight[0] + angleRight[1]), getArcY(yd_pointF.y, raduis, angleRight[0] + angleRight[1]));
                Path.moveTo(pStart.x, pStart.y);
                Path.lineTo(yd_pointF.x, yd_pointF.y);      //画线
                Path.lineTo(pEnd.x, pEnd.y);
                Path.computeBounds(boundsArc, true);
                mRegionRight.setPath(Path, new Region((int) boundsArc.left, (int) boundsArc.top, (int) boundsArc.right, (int) boundsArc.bottom));
                if (touchAction == type) {
                    canvas.drawBitmap(bitMapRight, rectFire.right - bitMapRight.getWidth(), pStart.y, new Paint());
                }
                break;
        }
        canvas.drawPath(Path, pArc);  // 最后绘制边框线
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // getAction() is unmasked, so secondary-pointer events match no case and are ignored.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                float x = event.getX();
                float y = event.getY();
                // Redraws only when the finger enters a different wedge or leaves all of them.
                if (touchAction != getAction(x, y)) {
                    invalidate();
                }
                touchAction = getAction(x, y);
                // Only the down event starts the loop; a move just changes touchAction, which the
                // next tick reads, so sliding to another wedge switches direction without
                // restarting the 800 ms timer.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    handler.sendEmptyMessage(ACTION_MESSAGE);
                }
                Log.d("CoustomView3", "onTouchEvent: touchAction: " + touchAction + " x: " + x + " y: " + y);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Release or cancel clears the highlight, drops pending repeats and reports stop
                // once.
                touchAction = ACTION_STOP;
                invalidate();
                handler.removeMessages(ACTION_MESSAGE);
                if (listener != null) {
                    listener.onStopAction();
                }
                break;
        }
        // Consuming every event keeps move, up and cancel events coming to this view.
        return true;
    }

    /**
     * Tested in the order top, bottom, left, right; wedges meet only along shared edges, so this
     * order decides which wedge owns a border pixel.
     */
    private int getAction(float startx, float starty) {
        if (mRegionTop.contains((int) startx, (int) starty)) {
            return ACTION_TOP;
        }
        if (mRegionBottom.contains((int) startx, (int) starty)) {
            return ACTION_BOTTOM;
        }
        if (mRegionLeft.contains((int) startx, (int) starty)) {
            return ACTION_LEFT;
        }
        if (mRegionRight.contains((int) startx, (int) starty)) {
            return ACTION_RIGHT;
        }
        return ACTION_STOP;
    }

    private float getArcX(float cX, float raduis, float angle) {
        // Point on the circle at an angle in degrees; with y downward, growing angles move
        // clockwise.
        return (float) (cX + raduis * Math.cos(angle * 3.14 / 180));
    }

    private float getArcY(float cY, float raduis, float angle) {
        return (float) (cY + raduis * Math.sin(angle * 3.14 / 180));
    }

    public void setListener(OnControlBarClickListener listener) {
        this.listener = listener;
    }

    // 按住时每 800ms 重复触发一次当前方向
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case ACTION_MESSAGE:
                    Log.d("CoustomView3", "ACTION_MESSAGE");
                    handleAction();
                    // Each tick re-sends itself, so the loop lasts until up or cancel; while the
                    // finger rests outside every wedge it keeps ticking but calls no listener
                    // method.
                    handler.sendEmptyMessageDelayed(ACTION_MESSAGE, 800);
                    break;
            }
        }
    };

    /**
     * Posts to the view's queue and reads touchAction only when the runnable runs, so it reports
     * the wedge held at that moment; ACTION_STOP matches no case.
     */
    private void handleAction() {
        if (listener == null) return;
        post(() -> {
            switch (touchAction) {
                case ACTION_TOP:
                    listener.onTopAction(this);
                    break;
                case ACTION_BOTTOM:
                    listener.onBottomAction(this);
                    break;
                case ACTION_LEFT:
                    listener.onLeftAction(this);
                    break;
                case ACTION_RIGHT:
                    listener.onRightAction(this);
                    break;
            }
        });
    }
}
