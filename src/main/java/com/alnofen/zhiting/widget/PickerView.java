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

/** Shows the selected entry between its neighbours; tapping above or below steps to the previous or next one. */
public class PickerView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<String> dataList = new ArrayList<>();
    private int selected;
    private int selectLightColor = Color.BLACK;
    private String label = "";
    private OnSelectListener onSelectListener;

    public interface OnSelectListener {
        void onSelect(View view, String selected, int selectedIndex);
    }

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setSelectLightColor(int color) {
        selectLightColor = color;
        invalidate();
    }

    public void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    public void setOnSelectListener(OnSelectListener listener) {
        onSelectListener = listener;
    }

    public void setDataList(List<String> list) {
        dataList.clear();
        dataList.addAll(list);
        selected = 0;
        invalidate();
    }

    public int getItemIndex(String item) {
        return Math.max(dataList.indexOf(item), 0);
    }

    public void setSelected(int index) {
        selected = index;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && !dataList.isEmpty()) {
            int next = selected + (event.getY() < getHeight() / 2f ? -1 : 1);
            if (next >= 0 && next < dataList.size()) {
                selected = next;
                invalidate();
                if (onSelectListener != null) onSelectListener.onSelect(this, dataList.get(selected), selected);
            }
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float x = getWidth() / 2f, row = getHeight() / 3f;
        for (int i = -1; i <= 1; i++) {
            int index = selected + i;
            if (index < 0 || index >= dataList.size()) continue;
            paint.setColor(i == 0 ? selectLightColor : Color.GRAY);
            String text = i == 0 ? dataList.get(index) + " " + label : dataList.get(index);
            canvas.drawText(text, x, row * (i + 1) + row / 2f + paint.getTextSize() / 3f, paint);
        }
    }
}
