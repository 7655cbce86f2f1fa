/*
 * Holds a copy of the texts and a selected index. setDataList(), setSelected() and the drag
 * handling each keep that index inside the list, and onDraw paints up to five rows around it. All
 * sizes come from a row height of one fifth of the view's height. A drag is measured from lastY,
 * which advances only when whole rows are passed.
 */
package com.alnofen.zhiting.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of texts: the selected one is drawn in the middle in the light colour with the
 * label beside it; dragging by a row height moves the selection, and lifting the finger reports it.
 */
public class PickerView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<String> dataList = new ArrayList<>();
    private int selected;
    private int lightColor = Color.BLACK;
    private String label = "";
    private OnSelectListener listener;
    private float lastY;

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setSelectLightColor(int color) {
        lightColor = color;
        invalidate();
    }

    public void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    public void setDataList(List<String> list) {
        dataList = new ArrayList<>(list);
        // Copies the list, then clamps the old selection to the new last index; an empty list
        // leaves it at 0.
        selected = Math.min(selected, Math.max(0, dataList.size() - 1));
        invalidate();
    }

    public void setSelected(int index) {
        // An out-of-range index is ignored and the current selection is kept.
        if (index >= 0 && index < dataList.size()) selected = index;
        invalidate();
    }

    public int getItemIndex(String item) {
        // Returns -1 when the text is not in the list.
        return dataList.indexOf(item);
    }

    private float rowHeight() {
        // At least 1, so the division in onTouchEvent() stays finite before the view has a height.
        return Math.max(1, getHeight() / 5f);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // A finger moving up gives a positive count and moves to later items; the cast
                // truncates toward zero. At height 500 a row is 100, so dragging from y 300 to 140
                // gives 1.6 and moves one row.
                int rows = (int) ((lastY - event.getY()) / rowHeight());
                if (rows != 0 && !dataList.isEmpty()) {
                    selected = Math.max(0, Math.min(dataList.size() - 1, selected + rows));
                    // lastY moves only once a whole row is passed, so slow drags add up; the
                    // remainder, 60 px in the example above, is dropped when it does.
                    lastY = event.getY();
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                // Sent on every lift, even a tap with no movement.
                if (listener != null && !dataList.isEmpty()) listener.onSelect(this, dataList.get(selected), selected);
                return true;
            default:
                // Other actions, cancel included, go to View's default handling and report
                // nothing.
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float row = rowHeight();
        float cx = getWidth() / 2f;
        for (int i = -2; i <= 2; i++) {
            int index = selected + i;
            if (index < 0 || index >= dataList.size()) continue;
            paint.setColor(i == 0 ? lightColor : Color.GRAY);
            paint.setTextSize(row * (i == 0 ? 0.6f : 0.45f));
            // Each row sits at the centre plus i row heights, and a quarter row is added to lower
            // the baseline so the text sits roughly in the middle of its row. The selected text is
            // 0.6 of a row tall, its neighbours 0.45.
            canvas.drawText(dataList.get(index), cx, getHeight() / 2f + i * row + row / 4, paint);
        }
        paint.setTextSize(row * 0.4f);
        paint.setColor(lightColor);
        // The label goes 1.2 rows right of centre on the selected row's baseline and is drawn even
        // when the list is empty.
        canvas.drawText(label, cx + row * 1.2f, getHeight() / 2f + row / 4, paint);
    }

    public interface OnSelectListener {
        void onSelect(View view, String text, int position);
    }
}
