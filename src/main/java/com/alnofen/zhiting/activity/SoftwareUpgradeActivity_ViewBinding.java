/*
 * Binds SoftwareUpgradeActivity's title-bar icon, title text and version label into its fields.
 * Taps on the back-arrow view and the check-update view go to the activity's onClick(View), which
 * gets the tapped view to branch on. Lookups search the decor view, so binding must follow
 * setContentView. unbind() releases the fields and listeners and may be called only once.
 */
package com.alnofen.zhiting.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnofen.zhiting.R;

public class SoftwareUpgradeActivity_ViewBinding implements Unbinder {
  private SoftwareUpgradeActivity target;

  /**
   * These two views have no activity field, so the binding holds them only to detach their
   * listeners in unbind().
   */
  private View ivTitleBarLeftView;

  private View tvCheckUpdateView;

  public SoftwareUpgradeActivity_ViewBinding(SoftwareUpgradeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SoftwareUpgradeActivity_ViewBinding(final SoftwareUpgradeActivity target, View source) {
    this.target = target;

    target.ivTitleBarMore = Utils.findRequiredViewAsType(source, R.id.ivTitleBarMore, "field 'ivTitleBarMore'", ImageView.class);
    target.tvTitleBarText = Utils.findRequiredViewAsType(source, R.id.tvTitleBarText, "field 'tvTitleBarText'", TextView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tvVersion, "field 'tvVersion'", TextView.class);
    ivTitleBarLeftView = Utils.findRequiredView(source, R.id.ivTitleBarLeft, "method 'onClick'");
    ivTitleBarLeftView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    tvCheckUpdateView = Utils.findRequiredView(source, R.id.tvCheckUpdate, "method 'onClick'");
    tvCheckUpdateView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SoftwareUpgradeActivity target = this.target;
    // A second call throws because the first nulled target, and the local copy keeps the activity
    // usable while its fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTitleBarMore = null;
    target.tvTitleBarText = null;
    target.tvVersion = null;

    ivTitleBarLeftView.setOnClickListener(null);
    ivTitleBarLeftView = null;
    tvCheckUpdateView.setOnClickListener(null);
    tvCheckUpdateView = null;
  }
}
