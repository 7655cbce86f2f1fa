/*
 * Base class for popups. The constructor inflates the subclass's layout as content, makes the
 * popup focusable and dismissible by an outside touch, and installs a dismiss listener. Both show
 * overrides set the host activity's window alpha to the shadow level after showing, and dismissal
 * resets it to 1. This means setShadowLevel takes effect only if it is called before showing.
 * Dimming happens only when the context is an Activity.
 */
package com.app.main.framework.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

public abstract class BasePopupWindow extends PopupWindow implements View.OnClickListener {
    public enum AnimStyle {
        TOP
    }

    protected Context mContext;
    private final View view;
    /**
     * A value of 1 means no dimming, so popups stay undimmed unless a level is set.
     */
    private float shadowLevel = 1f;

    public BasePopupWindow(Context context) {
        super(context);
        mContext = context;
        // getLayoutId runs inside the base constructor, before a subclass's own fields are
        // initialized, so its answer cannot rely on subclass state.
        view = LayoutInflater.from(context).inflate(getLayoutId(), null);
        setContentView(view);
        setFocusable(true);
        setOutsideTouchable(true);
        // Restores full opacity on every dismissal, including an outside touch or back.
        setOnDismissListener(() -> setWindowAlpha(1f));
    }

    protected abstract int getLayoutId();

    public View getView() {
        return view;
    }

    @Override
    public void onClick(View v) {
    }

    /** Dims the activity behind the popup to this alpha (1 = no dimming) while it shows. */
    public void setShadowLevel(float level) {
        shadowLevel = level;
    }

    public void setAnimationStyles(AnimStyle style) {
        if (style == AnimStyle.TOP) setAnimationStyle(com.app.main.framework.R.style.FwPopupTopAnim);
    }

    public void setWidthHeight(int width, int height) {
        setWidth(width);
        setHeight(height);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        super.showAsDropDown(anchor, xoff, yoff, gravity);
        setWindowAlpha(shadowLevel);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        setWindowAlpha(shadowLevel);
    }

    private void setWindowAlpha(float alpha) {
        // A context that is not an Activity has no window here to dim, so the call does nothing.
        if (!(mContext instanceof Activity)) return;
        WindowManager.LayoutParams params = ((Activity) mContext).getWindow().getAttributes();
        // Alpha applies to the whole activity window. For example, 0.5 makes it half transparent
        // behind the popup.
        params.alpha = alpha;
        ((Activity) mContext).getWindow().setAttributes(params);
    }
}
