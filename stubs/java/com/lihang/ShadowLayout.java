// Stand-in for com.lihang.ShadowLayout (lihangleo2 ShadowLayout, not served by the registry): a FrameLayout whose shadow colour tints its background.
package com.lihang;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ShadowLayout extends FrameLayout {
    public ShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setShadowColor(int color) {
        setBackgroundColor(color);
    }
}
