/*
 * Wires BindEmailActivity to its layout. The constructor finds each view by id under the source
 * view and fills the activity's fields. It adds a TextWatcher on the code field that forwards to
 * onCodeChanged, and debounced click listeners on the three clickable views that forward to
 * onClick. unbind undoes all of this and may be called only once.
 */
package com.alnofen.zhiting.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnofen.zhiting.R;

public class BindEmailActivity_ViewBinding implements Unbinder {
  /**
   * Set back to null by unbind, which is how a second unbind is detected.
   */
  private BindEmailActivity target;

  /**
   * Views and the watcher are kept so unbind can remove exactly the listeners it added.
   */
  private View etCodeView;
  private TextWatcher etCodeTextWatcher;
  private View tvCodeView;
  private View llBindView;
  private View tvNoGetView;

  public BindEmailActivity_ViewBinding(BindEmailActivity target) {
    // Uses the window's decor view as the root, so ids are looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public BindEmailActivity_ViewBinding(final BindEmailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the view is missing or has the wrong type; the quoted
    // text names the field in that error.
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'etEmail'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.etCode, "field 'etCode' and method 'onCodeChanged'");
    target.etCode = Utils.castView(view, R.id.etCode, "field 'etCode'", EditText.class);
    etCodeView = view;
    // Of the three callbacks, only onTextChanged forwards to the activity.
    etCodeTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onCodeChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(etCodeTextWatcher);
    target.viewLineCode = Utils.findRequiredView(source, R.id.viewLineCode, "field 'viewLineCode'");
    view = Utils.findRequiredView(source, R.id.tvCode, "field 'tvCode' and method 'onClick'");
    target.tvCode = Utils.castView(view, R.id.tvCode, "field 'tvCode'", TextView.class);
    tvCodeView = view;
    // DebouncingOnClickListener ignores taps that come too close together, so one quick double tap
    // calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // llBind gets only a click listener; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.llBind, "method 'onClick'");
    llBindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvNoGet, "method 'onClick'");
    tvNoGetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BindEmailActivity target = this.target;
    // A second unbind fails here because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etEmail = null;
    target.etCode = null;
    target.viewLineCode = null;
    target.tvCode = null;

    ((TextView) etCodeView).removeTextChangedListener(etCodeTextWatcher);
    etCodeTextWatcher = null;
    etCodeView = null;
    // Removing the listeners drops their references to the activity, so the views no longer keep
    // it reachable.
    tvCodeView.setOnClickListener(null);
    tvCodeView = null;
    llBindView.setOnClickListener(null);
    llBindView = null;
    tvNoGetView.setOnClickListener(null);
    tvNoGetView = null;
  }
}
