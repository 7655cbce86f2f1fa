package com.alnofen.zhiting.widget.interfaces;

import android.view.View;

/** The directions of a camera control pad: each repeats while pressed; stop comes on release. */
public interface OnControlBarClickListener {
    void onTopAction(View view);

    void onBottomAction(View view);

    void onLeftAction(View view);

    void onRightAction(View view);

    void onStopAction();
}
