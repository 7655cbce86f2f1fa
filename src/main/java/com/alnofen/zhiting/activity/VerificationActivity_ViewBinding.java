/*
 * Copies views from a VerificationActivity layout into the activity's fields and later clears
 * them. The one-argument constructor searches the activity window's decor view, the two-argument
 * one searches the given source view, and unbind nulls every field it set. Unbind may run only
 * once per binding; a second call throws because the first one cleared the target.
 */
package com.alnofen.zhiting.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alnofen.zhiting.R;
import com.alnofen.zhiting.widget.CustomEditTextView;

public final class VerificationActivity_ViewBinding implements Unbinder {
    private VerificationActivity target;

    public VerificationActivity_ViewBinding(VerificationActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public VerificationActivity_ViewBinding(VerificationActivity target, View source) {
        this.target = target;

        // Each lookup is optional, so an id missing from source leaves its field null rather than
        // failing; the quoted name labels the field in a wrong-type error.
        target.cetv = Utils.findOptionalViewAsType(source,
                R.id.cetv, "field 'cetv'", CustomEditTextView.class);
        target.ivBack = Utils.findOptionalViewAsType(source,
                R.id.ivBack, "field 'ivBack'", ImageView.class);
        target.tvCode = Utils.findOptionalViewAsType(source,
                R.id.tvCode, "field 'tvCode'", TextView.class);
        target.tvTips = Utils.findOptionalViewAsType(source,
                R.id.tvTips, "field 'tvTips'", TextView.class);
        // This field's id is tv_phone, not a name matching the field.
        target.tvPhone = Utils.findOptionalViewAsType(source,
                R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.rlParent = Utils.findOptionalViewAsType(source,
                R.id.rlParent, "field 'rlParent'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        VerificationActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

      target.cetv=null;
        target.ivBack = null;
        target.tvCode = null;
        target.tvTips = null;
        target.tvPhone = null;
        target.rlParent = null;
    }
}
