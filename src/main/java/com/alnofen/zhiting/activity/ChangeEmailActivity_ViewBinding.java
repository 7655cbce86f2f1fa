/*
 * Wires the change-email screen: it finds views under a root view, stores them in the activity's
 * fields, and connects two text watchers and three click listeners that forward to the activity's
 * handlers. The two edit fields and the three clickable views are required and throw if absent;
 * the rest are optional and may be left null. Each view that got a listener is also kept here, so
 * unbind can detach the exact listener instances after it has cleared the activity's fields.
 * Construct once, then unbind once.
 */
package com.alnofen.zhiting.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnofen.zhiting.R;

public final class ChangeEmailActivity_ViewBinding implements Unbinder {
  private ChangeEmailActivity target;

  /**
   * Private copies of the listened-to views and their watchers. Unbind needs them because it nulls
   * the activity's fields before detaching listeners, and removeTextChangedListener only removes
   * the same watcher instance that was added.
   */
  private View etCodeView;

  private TextWatcher etCodeTextWatcher;

  private View etEmailView;

  private TextWatcher etEmailTextWatcher;

  private View tvCodeView;

  private View btBindView;

  private View btNextView;

  public ChangeEmailActivity_ViewBinding(ChangeEmailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChangeEmailActivity_ViewBinding(final ChangeEmailActivity target, View source) {
    this.target = target;

    target.llInput = Utils.findOptionalViewAsType(source, R.id.llInput, "field 'llInput'", LinearLayout.class);
    target.llInput2 = Utils.findOptionalViewAsType(source, R.id.llInput2, "field 'llInput2'", LinearLayout.class);
    View view;
    // Required lookup: a layout without etCode throws IllegalStateException here, with a message
    // naming the handler that needed it.
    view = Utils.findRequiredView(source, R.id.etCode, "method 'onCodeChanged'");
    target.etCode = Utils.castView(view, R.id.etCode, "field 'etCode'", EditText.class);
    etCodeView = view;
    // Only onTextChanged forwards, so onCodeChanged runs on every edit of the code field and gets
    // no arguments; the activity must read the text itself.
    etCodeTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onCodeChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(etCodeTextWatcher);
    view = Utils.findRequiredView(source, R.id.etEmail, "method 'onTextChange'");
    target.etEmail = Utils.castView(view, R.id.etEmail, "field 'etEmail'", EditText.class);
    etEmailView = view;
    etEmailTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChange();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(etEmailTextWatcher);
    // Plain findViewById with no cast or check, so viewLinePhone is null when the layout lacks
    // that id.
    target.viewLinePhone = source.findViewById(R.id.viewLinePhone);
    view = Utils.findRequiredView(source, R.id.tvCode, "method 'onClick'");
    target.tvCode = Utils.castView(view, R.id.tvCode, "field 'tvCode'", TextView.class);
    tvCodeView = view;
    // The debouncing listener filters rapid repeat clicks. tvCode, btBind and btNext all route to
    // the same onClick, which must tell them apart by the view it is passed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPhone = Utils.findOptionalViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.rbPhone = Utils.findOptionalViewAsType(source, R.id.rbPhone, "field 'rbPhone'", RadioButton.class);
    target.tvEmail = Utils.findOptionalViewAsType(source, R.id.tvEmail, "field 'tvEmail'", TextView.class);
    target.tvC = Utils.findOptionalViewAsType(source, R.id.tvC, "field 'tvC'", TextView.class);
    target.tvEmailHint = Utils.findOptionalViewAsType(source, R.id.tvEmailHint, "field 'tvEmailHint'", TextView.class);
    target.rbEmail = Utils.findOptionalViewAsType(source, R.id.rbEmail, "field 'rbEmail'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.btBind, "method 'onClick'");
    target.btBind = Utils.castView(view, R.id.btBind, "field 'btBind'", Button.class);
    btBindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btNext, "method 'onClick'");
    target.btNext = Utils.castView(view, R.id.btNext, "field 'btNext'", Button.class);
    btNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.viewLineCode = source.findViewById(R.id.viewLineCode);
    target.tvCodeTitle = Utils.findOptionalViewAsType(source, R.id.tvCodeTitle, "field 'tvCodeTitle'", TextView.class);
    target.tv_title = Utils.findOptionalViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.ivBack = Utils.findOptionalViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
  }

  @Override
  public void unbind() {
    ChangeEmailActivity target = this.target;
    // Target is cleared before anything else, so a second unbind throws instead of repeating the
    // teardown.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llInput = null;
    target.llInput2 = null;
    target.etCode = null;
    target.etEmail = null;
    target.viewLinePhone = null;
    target.tvCode = null;
    target.tvPhone = null;
    target.rbPhone = null;
    target.tvEmail = null;
    target.tvC = null;
    target.tvEmailHint = null;
    target.rbEmail = null;
    target.btBind = null;
    target.btNext = null;
    target.viewLineCode = null;
    target.tvCodeTitle = null;
    target.tv_title = null;
    target.ivBack = null;

    ((TextView) etCodeView).removeTextChangedListener(etCodeTextWatcher);
    // The watcher reference is dropped only after the removal above, because removal needs that
    // same instance.
    etCodeTextWatcher = null;
    etCodeView = null;
    ((TextView) etEmailView).removeTextChangedListener(etEmailTextWatcher);
    etEmailTextWatcher = null;
    etEmailView = null;
    // Click listeners are cleared through the stored views, since the activity's fields were
    // already nulled above.
    tvCodeView.setOnClickListener(null);
    tvCodeView = null;
    btBindView.setOnClickListener(null);
    btBindView = null;
    btNextView.setOnClickListener(null);
    btNextView = null;
  }
}
