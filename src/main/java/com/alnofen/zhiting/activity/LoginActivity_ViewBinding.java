/*
 * Connects the views of a LoginActivity layout to the activity's fields, and sends their click and
 * text-change events to the activity's handlers. The constructor looks up each id under the given
 * root view and writes the result into the target's field. For every view that gets a listener, it
 * also keeps its own reference to the view and, for text fields, to the watcher. `unbind` clears
 * the target's fields and then uses those kept references to detach exactly the listeners that
 * were attached. Required views throw if they are missing or have the wrong type, while optional
 * ones leave the field null.
 */
package com.alnofen.zhiting.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.alnofen.zhiting.R;

/**
 * Holds the bound activity and every view that received a listener, so `unbind` can still reach
 * those views after the activity's own fields are nulled.
 */
public final class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View tvAreaView;

  private View ivAreaView;

  private View ivBackView;

  /**
   * The watcher instance is kept because a TextView can hold several watchers and
   * `removeTextChangedListener` removes only the exact instance passed to it.
   */
  private TextWatcher etPhoneTextWatcher;

  private View etPhoneView;

  private TextWatcher etPasswordTextWatcher;

  private View etPasswordView;

  private View ivVisibleView;

  private View llLoginView;

  private View tvBindView;

  private View tvForgetView;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches the whole window decor view, so the activity must have set its content view before
    // this runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the error message that findRequiredView or castView throws
    // when the view is absent or has the wrong class.
    view = Utils.findRequiredView(source, R.id.tvArea, "method 'onClick'");
    target.tvArea = Utils.castView(view, R.id.tvArea, "field 'tvArea'", TextView.class);
    tvAreaView = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks. All clickable views here share
    // `target.onClick`, which receives the clicked view so it can tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivArea, "method 'onClick'");
    target.ivArea = Utils.castView(view, R.id.ivArea, "field 'ivArea'", ImageView.class);
    ivAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only onTextChanged does any work, passing the current text to onPhoneChanged, so the handler
    // runs on every keystroke, including deletions.
    view = Utils.findRequiredView(source, R.id.etPhone, "method 'onPhoneChanged'");
    target.etPhone = Utils.castView(view, R.id.etPhone, "field 'etPhone'", EditText.class);
    etPhoneView = view;
    etPhoneTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onPhoneChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(etPhoneTextWatcher);
    // onChanged receives no text, so the handler has to read etPassword itself to see the new
    // value.
    view = Utils.findRequiredView(source, R.id.etPassword, "method 'onChanged'");
    target.etPassword = Utils.castView(view, R.id.etPassword, "field 'etPassword'", EditText.class);
    etPasswordView = view;
    etPasswordTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(etPasswordTextWatcher);
    // Plain findViewById does no type check and does not throw: viewLinePhone is simply null when
    // the layout lacks that id.
    target.viewLinePhone = source.findViewById(R.id.viewLinePhone);
    view = Utils.findRequiredView(source, R.id.ivVisible, "method 'onClick'");
    target.ivVisible = Utils.castView(view, R.id.ivVisible, "field 'ivVisible'", ImageView.class);
    ivVisibleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llLogin, "method 'onClick'");
    target.llLogin = Utils.castView(view, R.id.llLogin, "field 'llLogin'", LinearLayout.class);
    llLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Optional lookups like this return null when the id is absent, so code that uses rbLogin,
    // tvTips, tvAgreementPolicy, ivSel, tvLogin, llPassword or tabLayout must allow for null.
    target.rbLogin = Utils.findOptionalViewAsType(source, R.id.rbLogin, "field 'rbLogin'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.tvBind, "method 'onClick'");
    target.tvBind = Utils.castView(view, R.id.tvBind, "field 'tvBind'", TextView.class);
    tvBindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTips = Utils.findOptionalViewAsType(source, R.id.tvTips, "field 'tvTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvForget, "method 'onClick'");
    target.tvForget = Utils.castView(view, R.id.tvForget, "field 'tvForget'", TextView.class);
    tvForgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvAgreementPolicy = Utils.findOptionalViewAsType(source, R.id.tvAgreementPolicy, "field 'tvAgreementPolicy'", TextView.class);
    target.ivSel = Utils.findOptionalViewAsType(source, R.id.ivSel, "field 'ivSel'", CheckBox.class);
    target.tvLogin = Utils.findOptionalViewAsType(source, R.id.tvLogin, "field 'tvLogin'", TextView.class);
    target.llPassword = Utils.findOptionalViewAsType(source, R.id.llPassword, "field 'llPassword'", LinearLayout.class);
    target.tabLayout = Utils.findOptionalViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second call to unbind fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's view fields so the activity no longer points into a destroyed view
    // tree.
    target.tvArea = null;
    target.ivArea = null;
    target.ivBack = null;
    target.etPhone = null;
    target.etPassword = null;
    target.viewLinePhone = null;
    target.ivVisible = null;
    target.llLogin = null;
    target.rbLogin = null;
    target.tvBind = null;
    target.tvTips = null;
    target.tvForget = null;
    target.tvAgreementPolicy = null;
    target.ivSel = null;
    target.tvLogin = null;
    target.llPassword = null;
    target.tabLayout = null;

    // Listeners are removed through the kept references rather than the target's fields, which are
    // already null at this point.
    tvAreaView.setOnClickListener(null);
    tvAreaView = null;
    ivAreaView.setOnClickListener(null);
    ivAreaView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ((TextView) etPhoneView).removeTextChangedListener(etPhoneTextWatcher);
    // The watchers are nulled only after removal, because removing with a null reference would
    // leave the original watcher attached.
    etPhoneTextWatcher = null;
    etPhoneView = null;
    ((TextView) etPasswordView).removeTextChangedListener(etPasswordTextWatcher);
    etPasswordTextWatcher = null;
    etPasswordView = null;
    ivVisibleView.setOnClickListener(null);
    ivVisibleView = null;
    llLoginView.setOnClickListener(null);
    llLoginView = null;
    tvBindView.setOnClickListener(null);
    tvBindView = null;
    tvForgetView.setOnClickListener(null);
    tvForgetView = null;
  }
}
