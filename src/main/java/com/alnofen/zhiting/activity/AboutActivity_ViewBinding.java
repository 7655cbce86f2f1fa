/*
 * Binds the about screen's views to the activity's fields and sends their clicks to onClick, plus
 * a long press on the version text to onLongClick. The constructor finds each view, keeps the
 * handles it needs later and attaches listeners. unbind must then run exactly once: it nulls the
 * activity's fields and removes every listener, so the views no longer reference the activity.
 */
package com.alnofen.zhiting.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnofen.zhiting.R;

public final class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  private View tvVersionView;

  private View tvDevModeView;

  private View tvAgreementView;

  private View tvPolicyView;

  private View tvUpdateAppView;

  /**
   * Uses the window's decor view as the search root, so any id in the activity's content can be
   * found.
   */
  public AboutActivity_ViewBinding(AboutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if tvVersion is missing from the layout, so the failure happens at
    // bind time rather than later.
    view = Utils.findRequiredView(source, R.id.tvVersion, "method 'onClick' and method 'onLongClick'");
    target.tvVersion = Utils.castView(view, R.id.tvVersion, "field 'tvVersion'", TextView.class);
    tvVersionView = view;
    // The debouncing listener drops a repeat click that arrives before the earlier one is handled,
    // which guards against double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        target.onLongClick(p0);
        // Returning true marks the long press as consumed, so lifting the finger does not also
        // fire the click handler.
        return true;
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDevMode, "method 'onClick'");
    target.tvDevMode = Utils.castView(view, R.id.tvDevMode, "field 'tvDevMode'", TextView.class);
    tvDevModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Plain findViewById, so viewLine is simply left null when the layout lacks it.
    target.viewLine = source.findViewById(R.id.viewLine);
    view = Utils.findRequiredView(source, R.id.tvAgreement, "method 'onClick'");
    // Agreement, policy and update have no activity fields; each handle is kept only so unbind can
    // remove its listener.
    tvAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPolicy, "method 'onClick'");
    tvPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvUpdateApp, "method 'onClick'");
    tvUpdateAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    // A second call fails here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVersion = null;
    target.tvDevMode = null;
    target.viewLine = null;

    tvVersionView.setOnClickListener(null);
    tvVersionView.setOnLongClickListener(null);
    tvVersionView = null;
    tvDevModeView.setOnClickListener(null);
    tvDevModeView = null;
    tvAgreementView.setOnClickListener(null);
    tvAgreementView = null;
    tvPolicyView.setOnClickListener(null);
    tvPolicyView = null;
    tvUpdateAppView.setOnClickListener(null);
    tvUpdateAppView = null;
  }
}
