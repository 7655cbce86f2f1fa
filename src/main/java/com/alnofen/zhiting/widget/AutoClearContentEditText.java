/*
 * A TextWatcher runs updateClearIcon() after every edit, so the end compound drawable follows the
 * text length. onTouchEvent() catches a finger lifted over that drawable, empties the text, which
 * removes the icon through the same watcher, and then calls the optional OnClearListener.
 */
package com.alnofen.zhiting.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.alnofen.zhiting.R;

/** An EditText with a clear button at its end, shown while it holds text. */
public class AutoClearContentEditText extends AppCompatEditText {
    private final Drawable clearDrawable;
    private OnClearListener clearListener;

    public interface OnClearListener {
        void onClear();
    }

    public AutoClearContentEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        clearDrawable = ContextCompat.getDrawable(context, R.drawable.ic_edit_clear);
        // setCompoundDrawablesRelative() uses a drawable's existing bounds, so they are set once
        // here to its intrinsic size; the touch test reuses that width.
        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        // Covers text set from XML before the watcher exists.
        updateClearIcon();
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateClearIcon();
            }
        });
    }

    public void setClearListener(OnClearListener listener) {
        clearListener = listener;
    }

    private void updateClearIcon() {
        Drawable[] d = getCompoundDrawablesRelative();
        // Keeps the start, top and bottom drawables and changes only the end slot, index 2.
        setCompoundDrawablesRelative(d[0], d[1], length() > 0 ? clearDrawable : null, d[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the lift is taken, at any height, when x lies within the icon's width inside the
        // end padding: a width of 600, padding 20 and a 48-px icon accept x from 532 up. The down
        // and move events before it still went to super.
        if (event.getAction() == MotionEvent.ACTION_UP && length() > 0
                && event.getX() >= getWidth() - getPaddingEnd() - clearDrawable.getBounds().width()) {
            setText("");
            if (clearListener != null) clearListener.onClear();
            // Consumes the lift so super does not also handle it.
            return true;
        }
        return super.onTouchEvent(event);
    }
}
