/*
 * Looks up the transfer-owner screen's views by id and stores them in the activity's fields. It
 * also sends debounced taps on the transfer text to onClickTransfer. unbind later sets those
 * fields to null and detaches the listener. A constructor must run before unbind, and unbind works
 * only once: a second call finds target already cleared and throws.
 */
package com.alnofen.zhiting.activity;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnofen.zhiting.R;

public class TransferOwnerActivity_ViewBinding implements Unbinder {

    @Override
    public void unbind() {
        TransferOwnerActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before anything else, so a repeated unbind fails on the check above rather than
        // later.
        this.target = null;

        target.clParent = null;
        target.rvMember = null;
        target.tvTransfer = null;

        // Detaching the listener drops the anonymous class's hold on the activity.
        view.setOnClickListener(null);
        view = null;
    }

    private TransferOwnerActivity target;

    private View view;

    public TransferOwnerActivity_ViewBinding(TransferOwnerActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public TransferOwnerActivity_ViewBinding(final TransferOwnerActivity target, View source) {
        this.target = target;

        target.clParent = Utils.findRequiredViewAsType(source, R.id.clParent, "field 'clParent'", ConstraintLayout.class);
        target.rvMember = Utils.findRequiredViewAsType(source, R.id.rvMember, "field 'rvMember'", RecyclerView.class);


        // One lookup serves both the field and the click handler; the view is kept so unbind can
        // remove its listener.
        view = Utils.findRequiredView(source, R.id.tvTransfer, "field 'tvTransfer' and method 'onClickTransfer'");

        target.tvTransfer = Utils.castView(view, R.id.tvTransfer, "field 'tvTransfer'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickTransfer();
            }
        });


    }

}
