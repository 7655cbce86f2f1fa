/*
 * The length limit is read once from the attributes and enforced by a single length filter. A
 * TextWatcher added in the constructor forwards every edit to one OnInputCompleteListener, so
 * clearText() and setText() are reported just like typing.
 */
package com.alnofen.zhiting.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Code input: reports each change and, once android:maxLength characters (6 by default) are typed, the whole code.
 */
public class CustomEditTextView extends AppCompatEditText {
    private final int count;
    private OnInputCompleteListener listener;

    public CustomEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Reads the plain integer written for android:maxLength; with no attribute set at all the
        // same default applies.
        count = attrs == null ? 6 : attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "maxLength", 6);
        // setFilters replaces the whole filter array with this one filter, so the text can never
        // grow past count characters.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(count)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int c, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int c) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // With no listener set, edits are neither reported nor kept for later.
                if (listener == null) return;
                listener.onTextChange(CustomEditTextView.this, s.toString());
                // Fires each time the length reaches count, so deleting one character and typing
                // it again reports the code a second time.
                if (s.length() == count) listener.onComplete(CustomEditTextView.this, s.toString());
            }
        });
    }

    public void setInputCompleteListener(OnInputCompleteListener listener) {
        this.listener = listener;
    }

    /**
     * Goes through the TextWatcher, so a listener receives onTextChange with an empty string.
     */
    public void clearText() {
        setText("");
    }

    public interface OnInputCompleteListener {
        void onTextChange(View view, String text);

        void onComplete(View view, String text);
    }
}
