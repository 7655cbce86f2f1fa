/*
 * Sends taps on the policy and agreement texts of AgreementAndPolicyActivity to its onClick, which
 * tells them apart by the view it receives. No fields of the activity are set, so only the two
 * views are kept, for unbind to clear their listeners.
 */
package com.alnofen.zhiting.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnofen.zhiting.R;

public final class AgreementAndPolicyActivity_ViewBinding implements Unbinder {
  private AgreementAndPolicyActivity target;

  private View viewPolicy;

  private View viewAgreement;

  public AgreementAndPolicyActivity_ViewBinding(AgreementAndPolicyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AgreementAndPolicyActivity_ViewBinding(final AgreementAndPolicyActivity target, View source) {
    this.target = target;

    // The view is looked up but not cast, since the activity needs only the click.
    viewPolicy = Utils.findRequiredView(source, R.id.tvPolicy, "method 'onClick'");
    viewPolicy.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    viewAgreement = Utils.findRequiredView(source, R.id.tvAgreement, "method 'onClick'");
    viewAgreement.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Detaching the listeners drops the anonymous classes that hold the activity.
    viewPolicy.setOnClickListener(null);
    viewPolicy = null;
    viewAgreement.setOnClickListener(null);
    viewAgreement = null;
  }
}
