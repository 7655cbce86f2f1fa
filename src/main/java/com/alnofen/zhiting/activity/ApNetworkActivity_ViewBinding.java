/*
 * Binds an ApNetworkActivity's views to its fields and wires their events back into the activity.
 * The constructor looks up each view by id under a root view, casts it and stores it on the
 * activity. Password edits call onChanged, and clicks on tvOther, ivVisible and llNext call
 * onClick. unbind reverses all of this once: it clears the activity's view fields and detaches
 * every listener it added.
 */
package com.alnofen.zhiting.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnofen.zhiting.R;

public class ApNetworkActivity_ViewBinding implements Unbinder {
  /**
   * Cleared to null by unbind, which is how a second unbind is detected.
   */
  private ApNetworkActivity target;

  /**
   * These four views are held here so that unbind can still reach them after the activity's own
   * fields are nulled.
   */
  private View etPasswordView;
  private TextWatcher etPasswordTextWatcher;
  private View tvOtherView;
  private View ivVisibleView;
  private View llNextView;

  /**
   * Uses the window's decor view as the search root, so ids anywhere in the activity's layout are
   * found.
   */
  public ApNetworkActivity_ViewBinding(ApNetworkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ApNetworkActivity_ViewBinding(final ApNetworkActivity target, View source) {
    this.target = target;

    // Each required lookup fails with an exception naming the field if the id is absent or the
    // view is the wrong type, so the layout must contain every id bound here.
    target.etWifi = Utils.findRequiredViewAsType(source, R.id.etWifi, "field 'etWifi'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.etPassword, "field 'etPassword' and method 'onChanged'");
    target.etPassword = Utils.castView(view, R.id.etPassword, "field 'etPassword'", EditText.class);
    etPasswordView = view;
    // Only onTextChanged forwards to the activity, so onChanged runs after every character edit,
    // including deletions and pasted text.
    etPasswordTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(etPasswordTextWatcher);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvOther, "field 'tvOther' and method 'onClick'");
    target.tvOther = Utils.castView(view, R.id.tvOther, "field 'tvOther'", TextView.class);
    tvOtherView = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap does not call
    // onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tvNext, "field 'tvNext'", TextView.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.ivCover, "field 'ivCover'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ivVisible, "field 'ivVisible' and method 'onClick'");
    target.ivVisible = Utils.castView(view, R.id.ivVisible, "field 'ivVisible'", ImageView.class);
    ivVisibleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tvOther, ivVisible and llNext all share one onClick, which receives the clicked view to tell
    // them apart.
    view = Utils.findRequiredView(source, R.id.llNext, "field 'llNext' and method 'onClick'");
    target.llNext = Utils.castView(view, R.id.llNext, "field 'llNext'", LinearLayout.class);
    llNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rlParent = Utils.findRequiredViewAsType(source, R.id.rlParent, "field 'rlParent'", RelativeLayout.class);
    target.rbNext = Utils.findRequiredViewAsType(source, R.id.rbNext, "field 'rbNext'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    ApNetworkActivity target = this.target;
    // Calling unbind a second time is treated as a caller error rather than silently ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etWifi = null;
    target.etPassword = null;
    target.tvName = null;
    target.tvOther = null;
    target.tvNext = null;
    target.ivCover = null;
    target.ivVisible = null;
    target.llNext = null;
    target.rlParent = null;
    target.rbNext = null;

    ((TextView) etPasswordView).removeTextChangedListener(etPasswordTextWatcher);
    // The watcher is removed before its reference is dropped, otherwise the field would keep
    // calling into a detached activity.
    etPasswordTextWatcher = null;
    etPasswordView = null;
    // Clearing click listeners stops the views from holding references that lead back to the
    // activity.
    tvOtherView.setOnClickListener(null);
    tvOtherView = null;
    ivVisibleView.setOnClickListener(null);
    ivVisibleView = null;
    llNextView.setOnClickListener(null);
    llNextView = null;
  }
}
