/*
 * Connects PwdModifyActivity's three password rows, each an EditText, a visibility ImageView and
 * an underline view, plus a confirm row made of a progress bar, a label and a clickable layout.
 * Each EditText forwards every text change to its own callback on the activity, while the four
 * clickable views share one onClick. Every lookup is required, so a layout missing any of these
 * ids fails at construction. unbind clears the fields first, then removes each watcher using the
 * instance that was added, then clears the click listeners.
 */
package com.alnofen.zhiting.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnofen.zhiting.R;

public class PwdModifyActivity_ViewBinding implements Unbinder {
  private PwdModifyActivity target;

  private View view7f090137;

  /**
   * Kept so that unbind can remove this exact watcher, because removeTextChangedListener needs the
   * same instance that was added.
   */
  private TextWatcher view7f090137TextWatcher;

  private View view7f0901fd;

  private View view7f090138;

  private TextWatcher view7f090138TextWatcher;

  private View view7f090205;

  private View view7f09012d;

  private TextWatcher view7f09012dTextWatcher;

  private View view7f0901c9;

  private View view7f090277;

  public PwdModifyActivity_ViewBinding(PwdModifyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PwdModifyActivity_ViewBinding(final PwdModifyActivity target, View source) {
    this.target = target;

    View view;
    // The description string names both the field and the method, so an error for a missing id
    // reports what depended on it.
    view = Utils.findRequiredView(source, R.id.etOldPwd, "field 'etOldPwd' and method 'onOldPwdChanged'");
    target.etOldPwd = Utils.castView(view, R.id.etOldPwd, "field 'etOldPwd'", EditText.class);
    view7f090137 = view;
    view7f090137TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onOldPwdChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f090137TextWatcher);
    view = Utils.findRequiredView(source, R.id.ivOldPwdVisible, "field 'ivOldPwdVisible' and method 'onClick'");
    target.ivOldPwdVisible = Utils.castView(view, R.id.ivOldPwdVisible, "field 'ivOldPwdVisible'", ImageView.class);
    view7f0901fd = view;
    // All three eye icons and llConfirm call the same onClick with the clicked view, so the
    // activity must branch on that view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Underline views are kept as plain View, so no cast or type check is made.
    target.viewLineOldPwd = Utils.findRequiredView(source, R.id.viewLineOldPwd, "field 'viewLineOldPwd'");
    view = Utils.findRequiredView(source, R.id.etPassword, "field 'etPassword' and method 'onPasswordChanged'");
    target.etPassword = Utils.castView(view, R.id.etPassword, "field 'etPassword'", EditText.class);
    view7f090138 = view;
    // Each watcher is a separate instance, so the three fields reach three different callbacks
    // without sharing any state.
    view7f090138TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onPasswordChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f090138TextWatcher);
    view = Utils.findRequiredView(source, R.id.ivPwdVisible, "field 'ivPwdVisible' and method 'onClick'");
    target.ivPwdVisible = Utils.castView(view, R.id.ivPwdVisible, "field 'ivPwdVisible'", ImageView.class);
    view7f090205 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.viewLinePassword = Utils.findRequiredView(source, R.id.viewLinePassword, "field 'viewLinePassword'");
    view = Utils.findRequiredView(source, R.id.etConfirmPwd, "field 'etConfirmPwd' and method 'onConfirmPwdChanged'");
    target.etConfirmPwd = Utils.castView(view, R.id.etConfirmPwd, "field 'etConfirmPwd'", EditText.class);
    view7f09012d = view;
    view7f09012dTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onConfirmPwdChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f09012dTextWatcher);
    view = Utils.findRequiredView(source, R.id.ivConfirmPwdVisible, "field 'ivConfirmPwdVisible' and method 'onClick'");
    target.ivConfirmPwdVisible = Utils.castView(view, R.id.ivConfirmPwdVisible, "field 'ivConfirmPwdVisible'", ImageView.class);
    view7f0901c9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.viewLineConfirmPwd = Utils.findRequiredView(source, R.id.viewLineConfirmPwd, "field 'viewLineConfirmPwd'");
    // rbConfirm is typed as ProgressBar, and findRequiredViewAsType throws if the view under that
    // id is of another type.
    target.rbConfirm = Utils.findRequiredViewAsType(source, R.id.rbConfirm, "field 'rbConfirm'", ProgressBar.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tvConfirm, "field 'tvConfirm'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llConfirm, "field 'llConfirm' and method 'onClick'");
    target.llConfirm = Utils.castView(view, R.id.llConfirm, "field 'llConfirm'", LinearLayout.class);
    view7f090277 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PwdModifyActivity target = this.target;
    // target is nulled first, so a second call throws here before touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etOldPwd = null;
    target.ivOldPwdVisible = null;
    target.viewLineOldPwd = null;
    target.etPassword = null;
    target.ivPwdVisible = null;
    target.viewLinePassword = null;
    target.etConfirmPwd = null;
    target.ivConfirmPwdVisible = null;
    target.viewLineConfirmPwd = null;
    target.rbConfirm = null;
    target.tvConfirm = null;
    target.llConfirm = null;

    ((TextView) view7f090137).removeTextChangedListener(view7f090137TextWatcher);
    view7f090137TextWatcher = null;
    view7f090137 = null;
    // Clearing the click listener releases the anonymous class that captured target.
    view7f0901fd.setOnClickListener(null);
    view7f0901fd = null;
    ((TextView) view7f090138).removeTextChangedListener(view7f090138TextWatcher);
    view7f090138TextWatcher = null;
    view7f090138 = null;
    view7f090205.setOnClickListener(null);
    view7f090205 = null;
    ((TextView) view7f09012d).removeTextChangedListener(view7f09012dTextWatcher);
    view7f09012dTextWatcher = null;
    view7f09012d = null;
    view7f0901c9.setOnClickListener(null);
    view7f0901c9 = null;
    view7f090277.setOnClickListener(null);
    view7f090277 = null;
  }
}
