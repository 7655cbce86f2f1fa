/*
 * Binds the web page screen's title bar, progress bar and status bar spacer to the activity, and
 * routes three clickable views to its handlers: the back icon goes to clickBack and two title-bar
 * rows go to a shared onClick. Every lookup is required, so a missing id throws
 * IllegalStateException during construction, with a message naming the field and, where present,
 * the method. The clickable views are also kept in private fields so unbind can remove their
 * listeners after clearing the activity's references.
 */
package com.alnofen.zhiting.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnofen.zhiting.R;

public class CommonWebActivity_ViewBinding implements Unbinder {
  private CommonWebActivity target;

  /**
   * Kept apart from the activity's fields because unbind nulls those first and still needs these
   * views to clear their listeners.
   */
  private View ivBackView;

  private View llSettingNamePassView;

  private View llCloseView;

  public CommonWebActivity_ViewBinding(CommonWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CommonWebActivity_ViewBinding(final CommonWebActivity target, View source) {
    this.target = target;

    target.clTop = Utils.findRequiredViewAsType(source, R.id.clTop, "field 'clTop'", ConstraintLayout.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rlTitle, "field 'rlTitle'", RelativeLayout.class);
    View view;
    // One lookup serves both the field and the click handler, so the view is fetched once and then
    // cast to ImageView.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'clickBack'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack();
      }
    });
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
    target.tvWebTitle = Utils.findRequiredViewAsType(source, R.id.tvWebTitle, "field 'tvWebTitle'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llSettingNamePass, "field 'llSettingNamePass' and method 'onClick'");
    target.llSettingNamePass = Utils.castView(view, R.id.llSettingNamePass, "field 'llSettingNamePass'", LinearLayout.class);
    llSettingNamePassView = view;
    // llSettingNamePass and llClose share onClick, which receives the clicked view so it can tell
    // them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llClose, "field 'llClose' and method 'onClick'");
    target.llClose = Utils.castView(view, R.id.llClose, "field 'llClose'", LinearLayout.class);
    llCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.statusBarView = Utils.findRequiredView(source, R.id.statusBarView, "field 'statusBarView'");
  }

  @Override
  public void unbind() {
    CommonWebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clTop = null;
    target.rlTitle = null;
    target.ivBack = null;
    target.progressbar = null;
    target.tvWebTitle = null;
    target.tvTitle = null;
    target.llSettingNamePass = null;
    target.llClose = null;
    target.statusBarView = null;

    // Each stored view drops its listener, so the anonymous listeners that capture the activity
    // are no longer reachable from the views.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llSettingNamePassView.setOnClickListener(null);
    llSettingNamePassView = null;
    llCloseView.setOnClickListener(null);
    llCloseView = null;
  }
}
