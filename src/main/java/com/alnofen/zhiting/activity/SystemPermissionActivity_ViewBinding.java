/*
 * Binds the six permission rows of SystemPermissionActivity. Each row is a DrawableTextView that
 * is stored in an activity field and given a debounced listener forwarding to the activity's
 * onClick(View). All six share that handler, so the activity tells them apart by the view passed
 * in: a tap on tv_allow_camera arrives as the same instance stored in tvAllowCamera. unbind()
 * nulls the fields, detaches the listeners and fails if called twice.
 */
package com.alnofen.zhiting.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnofen.zhiting.R;
import com.alnofen.zhiting.widget.DrawableTextView;

public final class SystemPermissionActivity_ViewBinding implements Unbinder {
  private SystemPermissionActivity target;

  /**
   * These view references mirror the activity fields but survive unbind() clearing those fields,
   * which happens before the listeners are detached.
   */
  private View tvAllowLocationView;

  private View tvAllowCameraView;

  private View tvAllowMicView;

  private View tvAllowStorageView;

  private View tvAllowShortcutView;

  private View tvAllowNotifyView;

  /**
   * Uses the window's decor view as the search root, so call it only after setContentView, since
   * required lookups throw when the rows are not yet in the hierarchy.
   */
  public SystemPermissionActivity_ViewBinding(SystemPermissionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SystemPermissionActivity_ViewBinding(final SystemPermissionActivity target, View source) {
    this.target = target;

    // Each row repeats three steps: a required lookup that throws if the view is absent, a checked
    // cast to DrawableTextView that throws on another type, then attaching the listener. Because
    // the cast comes first, a type mismatch leaves that row without a listener, while rows bound
    // before it keep theirs.
    View view = Utils.findRequiredView(source, R.id.tv_allow_location, "method 'onClick'");
    target.tvAllowLocation = Utils.castView(view, R.id.tv_allow_location, "field 'tvAllowLocation'", DrawableTextView.class);
    tvAllowLocationView = view;
    // The debouncing listener drops clicks until the main thread re-enables it after delivering
    // one, so rapid repeated taps on a row reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_allow_camera, "method 'onClick'");
    target.tvAllowCamera = Utils.castView(view, R.id.tv_allow_camera, "field 'tvAllowCamera'", DrawableTextView.class);
    tvAllowCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_allow_mic, "method 'onClick'");
    target.tvAllowMic = Utils.castView(view, R.id.tv_allow_mic, "field 'tvAllowMic'", DrawableTextView.class);
    tvAllowMicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_allow_storage, "method 'onClick'");
    target.tvAllowStorage = Utils.castView(view, R.id.tv_allow_storage, "field 'tvAllowStorage'", DrawableTextView.class);
    tvAllowStorageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_allow_shortcut, "method 'onClick'");
    target.tvAllowShortcut = Utils.castView(view, R.id.tv_allow_shortcut, "field 'tvAllowShortcut'", DrawableTextView.class);
    tvAllowShortcutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_allow_notify, "method 'onClick'");
    target.tvAllowNotify = Utils.castView(view, R.id.tv_allow_notify, "field 'tvAllowNotify'", DrawableTextView.class);
    tvAllowNotifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SystemPermissionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on, the activity's six row fields read as null, so the activity must not use them
    // after unbinding.
    target.tvAllowLocation = null;
    target.tvAllowCamera = null;
    target.tvAllowMic = null;
    target.tvAllowStorage = null;
    target.tvAllowShortcut = null;
    target.tvAllowNotify = null;

    // Listeners are removed before the references are dropped, so no row keeps a listener that
    // captures the activity.
    tvAllowLocationView.setOnClickListener(null);
    tvAllowLocationView = null;
    tvAllowCameraView.setOnClickListener(null);
    tvAllowCameraView = null;
    tvAllowMicView.setOnClickListener(null);
    tvAllowMicView = null;
    tvAllowStorageView.setOnClickListener(null);
    tvAllowStorageView = null;
    tvAllowShortcutView.setOnClickListener(null);
    tvAllowShortcutView = null;
    tvAllowNotifyView.setOnClickListener(null);
    tvAllowNotifyView = null;
  }
}
