/*
 * A two-step progress indicator. It inflates layout_step_view into itself and keeps references to
 * each step's icon, label and container. setCurrentStep swaps the icons, the selected state and
 * the label colors. onLayout records the left edges of the two step containers. dispatchDraw then
 * draws a connector line between them over the children, faint before step 1 and blue from step 1.
 * The line is correct only after a layout pass, because until then both anchors are 0.
 */
package com.alnofen.zhiting.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnofen.zhiting.R;

public class StepView extends LinearLayout {

    private Paint paint;
    /**
     * Colors are ARGB ints; the 0x33 alpha on normalColor makes the pending connector faint, and
     * disableColor recolors the first label once step 1 is current.
     */
    private int selectColor = 0xFF0097FF;
    private int normalColor = 0x33B4BDCD;
    private int disableColor = 0x807484A0;
    private float textBaseline;

    private ImageView ivStep1;
    private ImageView ivStep2;

    private TextView tvStep1;
    private TextView tvStep2;
    private TextView tvStepSub1;

    private LinearLayout llStep1;
    private LinearLayout llStep2;

    //当前步骤
    private int currentStep = 0;

    /**
     * Left edges of llStep1 and llStep2, each relative to its own parent, captured in onLayout as
     * the connector's anchors; both stay 0 until the first layout.
     */
    private int step1Left = 0;
    private int step3Left = 0;

    public StepView(Context context) {
        this(context, null);
    }

    public StepView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StepView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // The stroke width sets the thickness of the connector line drawn in dispatchDraw.
        paint.setStrokeWidth(dp2px(4));
        paint.setTextSize(dp2px(12));
        paint.setTextAlign(Paint.Align.CENTER);

        // With attachToRoot true the inflated children are added to this view, so the lookups
        // below search this StepView.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_step_view, this, true);
        ivStep1 = view.findViewById(R.id.iv_step_1);
        ivStep2 = view.findViewById(R.id.iv_step_2);
        tvStep1 = view.findViewById(R.id.tv_step_1);
        tvStep2 = view.findViewById(R.id.tv_step_2);
        tvStepSub1 = view.findViewById(R.id.tv_step_sub_1);
        llStep1 = view.findViewById(R.id.ll_step_1);
        llStep2 = view.findViewById(R.id.ll_step_2);

        // Sets the same visuals as setCurrentStep(0), except that the first label's text is left
        // as inflated.
        ivStep1.setImageResource(R.drawable.icon_step_select);
        ivStep2.setImageResource(R.drawable.icon_step_2);
        tvStep1.setSelected(true);
    }

    public void setCurrentStep(int step) {
        this.currentStep = step;
        // Both labels are reset to the state-list color first, so a disableColor set at step 1
        // doesn't persist after going back to step 0.
        tvStep1.setTextColor(getResources().getColorStateList(R.color.color_2da3f6_94a5be));
        tvStep2.setTextColor(getResources().getColorStateList(R.color.color_2da3f6_94a5be));
        // Only steps 0 and 1 change the icons. Any other value keeps the current icons but still
        // controls the line color in dispatchDraw.
        switch (currentStep) {
            case 0:
                ivStep1.setImageResource(R.drawable.icon_step_select);
                ivStep2.setImageResource(R.drawable.icon_step_2);
                tvStep1.setSelected(true);
                tvStep2.setSelected(false);
                // Step 0 rewrites the first title, which overrides any earlier setStepTitle(0,
                // ...).
                tvStep1.setText("选择家庭/公司");
                break;
            case 1:
                ivStep1.setImageResource(R.drawable.icon_select_ok);
                ivStep2.setImageResource(R.drawable.icon_step_select);
                tvStep2.setSelected(true);
                tvStep1.setSelected(false);
                // This explicit color is set after the reset above, so it replaces the state list
                // for this label.
                tvStep1.setTextColor(disableColor);
                break;
        }
        // Forces a redraw, so dispatchDraw repaints the connector in the new color.
        invalidate();
    }

    /**
     * Index 0 targets the first label; every other index, including negatives, targets the second.
     */
    public void setStepTitle(int index, String content) {
        if (index == 0) {
            tvStep1.setText(content);
        } else {
            tvStep2.setText(content);
        }
        invalidate();
    }

    public void showSubTitle(String content) {
        tvStepSub1.setText(content);
        tvStepSub1.setVisibility(VISIBLE);
        invalidate();
    }

    public void hideSubTitle() {
        tvStepSub1.setVisibility(GONE);
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        step1Left = llStep1.getLeft();
        step3Left = llStep2.getLeft();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // The icon's layout-param width and height are used, so the positions only make sense when
        // the icon has a fixed size rather than match or wrap.
        ViewGroup.LayoutParams lp = ivStep1.getLayoutParams();
        int margin = (int) dp2px(8);
        int marginRight = (int) dp2px(12);
        // Below 1 the line is faint, at 1 or 2 it is blue, and above 2 no line is drawn.
        if (currentStep < 1) {
            paint.setColor(normalColor);
            // At density 1, with step1Left 0, icon width and height 24, ivStep1 left 10 and
            // step3Left 200, the line runs from x 42 to x 212 at y 32.
            canvas.drawLine(step1Left + lp.width + ivStep1.getLeft() + margin, lp.height + margin, step3Left + lp.width - marginRight, lp.height + margin, paint);
        } else if (currentStep == 1) {
            paint.setColor(selectColor);
            canvas.drawLine(step1Left + lp.width + ivStep1.getLeft() + margin, lp.height + margin, step3Left + lp.width - marginRight, lp.height + margin, paint);
        } else if (currentStep == 2) {
            paint.setColor(selectColor);
            canvas.drawLine(step1Left + lp.width + ivStep1.getLeft() + margin, lp.height + margin, step3Left + lp.width - marginRight, lp.height + margin, paint);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    /**
     * Uses the system display metrics rather than this view's context resources.
     */
    private static float dp2px(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }

}
