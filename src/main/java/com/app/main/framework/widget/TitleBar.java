/*
 * Compound title bar that inflates its layout into itself and keeps references to the left image,
 * the title and the right-hand text. It offers setters for the texts, the right text's colour and
 * the click listeners. Only setRightText makes the right text visible; its starting visibility
 * comes from the layout.
 */
package com.app.main.framework.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import com.app.main.framework.R;

/** The framework's title bar: back arrow, centred title, and a right-hand icon or text. */
public class TitleBar extends RelativeLayout {
    private final ImageView ivLeft;
    private final TextView tvTitle;
    private final TextView tvMore;

    public TitleBar(Context context) {
        // Passing null attributes lets code build the bar without XML.
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With attachToRoot set to true, the layout's views become children of this
        // RelativeLayout, and the three ids below are looked up among them.
        LayoutInflater.from(context).inflate(R.layout.layout_title_bar, this, true);
        ivLeft = findViewById(R.id.ivTitleBarLeft);
        tvTitle = findViewById(R.id.tvTitleBarText);
        tvMore = findViewById(R.id.tvTitleBarMore);
    }

    public void setTitle(CharSequence title) {
        tvTitle.setText(title);
    }

    public void setLeftClickListener(View.OnClickListener listener) {
        ivLeft.setOnClickListener(listener);
    }

    public void setRightText(CharSequence text) {
        // Setting text also shows the view.
        tvMore.setText(text);
        tvMore.setVisibility(VISIBLE);
    }

    /**
     * Returns the view itself, so callers can change more than its text.
     */
    public TextView getRightText() {
        return tvMore;
    }

    public void setTitleBarMoreTextColor(@ColorRes int color) {
        // The argument is a colour resource id, resolved through this view's context.
        tvMore.setTextColor(ContextCompat.getColor(getContext(), color));
    }

    public void setTitleBarMoreTextClickListener(View.OnClickListener listener) {
        tvMore.setOnClickListener(listener);
    }
}
