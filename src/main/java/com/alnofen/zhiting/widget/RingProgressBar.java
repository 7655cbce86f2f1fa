/*
 * Draws one stroked circle, 3 dp wide in the color_2da3f8 colour, centred in the view.
 */
package com.alnofen.zhiting.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.app.main.framework.baseutil.UiUtil;
import com.alnofen.zhiting.R;

/** A ring shown while a plugin is being installed. */
public class RingProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RingProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(UiUtil.dip2px(3));
        paint.setColor(UiUtil.getColor(R.color.color_2da3f8));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Half the smaller side minus the full stroke width; since the stroke straddles the path,
        // half a stroke is left as margin. At 100 px with a 6-px stroke, r is 44 and the outer
        // edge sits at 47.
        float r = Math.min(getWidth(), getHeight()) / 2f - paint.getStrokeWidth();
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r, paint);
    }
}
