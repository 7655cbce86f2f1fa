/*
 * Wires the views of the HCDetailActivity layout into the activity's fields and routes clicks on
 * six views to the activity's onClick methods, then undoes both in unbind. The constructor looks
 * up each id under the source view and casts it to the field's type. It also keeps its own
 * reference to every view that got a listener, so unbind can detach it later. The target reference
 * doubles as the bound flag: unbind clears it first, so a second call throws instead of running
 * the cleanup again. Every lookup is required, so the layout must already be inflated before this
 * is built.
 */
package com.alnofen.zhiting.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnofen.zhiting.R;

public class HCDetailActivity_ViewBinding implements Unbinder {
  private HCDetailActivity target;

  /**
   * These views carry click listeners and are kept here because unbind must detach them after the
   * activity's fields are nulled. tvOpenCodeView has no matching activity field at all.
   */
  private View tvQuitView;
  private View rlCodeView;
  private View llTipsView;
  private View rlNameView;
  private View rlRoomView;
  private View tvOpenCodeView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set when this runs.
   */
  public HCDetailActivity_ViewBinding(HCDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HCDetailActivity_ViewBinding(final HCDetailActivity target, View source) {
    this.target = target;

    target.rvMember = Utils.findRequiredViewAsType(source, R.id.rvMember, "field 'rvMember'", RecyclerView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvRoom = Utils.findRequiredViewAsType(source, R.id.tvRoom, "field 'tvRoom'", TextView.class);
    // Fetched once as a plain View so the same instance serves both the typed field and the
    // listener. The description string names both uses so a missing id is reported clearly.
    View view = Utils.findRequiredView(source, R.id.tvQuit, "field 'tvQuit' and method 'onClickQuit'");
    target.tvQuit = Utils.castView(view, R.id.tvQuit, "field 'tvQuit'", TextView.class);
    tvQuitView = view;
    // DebouncingOnClickListener drops extra clicks that arrive before it resets, so a fast double
    // tap calls onClickQuit once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickQuit();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlCode, "field 'rlCode' and method 'onClickCode'");
    target.rlCode = Utils.castView(view, R.id.rlCode, "field 'rlCode'", RelativeLayout.class);
    rlCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCode();
      }
    });
    target.tvMember = Utils.findRequiredViewAsType(source, R.id.tvMember, "field 'tvMember'", TextView.class);
    target.llMember = Utils.findRequiredViewAsType(source, R.id.llMember, "field 'llMember'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.llTips, "field 'llTips' and method 'onClickTips'");
    target.llTips = Utils.castView(view, R.id.llTips, "field 'llTips'", LinearLayout.class);
    llTipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTips();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlName, "field 'rlName' and method 'onClickName'");
    target.rlName = Utils.castView(view, R.id.rlName, "field 'rlName'", RelativeLayout.class);
    rlNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickName();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlRoom, "field 'rlRoom' and method 'onClickRoom'");
    target.rlRoom = Utils.castView(view, R.id.rlRoom, "field 'rlRoom'", RelativeLayout.class);
    rlRoomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRoom();
      }
    });
    target.rlInvalid = Utils.findRequiredViewAsType(source, R.id.rlInvalid, "field 'rlInvalid'", RelativeLayout.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tvTips, "field 'tvTips'", TextView.class);
    target.ivGo = Utils.findRequiredViewAsType(source, R.id.ivGo, "field 'ivGo'", ImageView.class);
    target.llHome = Utils.findRequiredViewAsType(source, R.id.llHome, "field 'llHome'", LinearLayout.class);
    target.rlVerificationCode = Utils.findRequiredViewAsType(source, R.id.rlVerificationCode, "field 'rlVerificationCode'", RelativeLayout.class);
    target.tvRoomNote = Utils.findRequiredViewAsType(source, R.id.tvRoomNote, "field 'tvRoomNote'", TextView.class);
    target.tvNameNote = Utils.findRequiredViewAsType(source, R.id.tvNameNote, "field 'tvNameNote'", TextView.class);
    // Only a listener is bound here and the activity gets no tvOpenCode field, so tvOpenCodeView
    // is the sole reference used for cleanup.
    view = Utils.findRequiredView(source, R.id.tvOpenCode, "method 'onClickVerificationCode'");
    tvOpenCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickVerificationCode();
      }
    });
  }

  @Override
  public void unbind() {
    HCDetailActivity target = this.target;
    // A second call fails here because target is cleared just below, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMember = null;
    target.tvName = null;
    target.tvRoom = null;
    target.tvQuit = null;
    target.rlCode = null;
    target.tvMember = null;
    target.llMember = null;
    target.llTips = null;
    target.rlName = null;
    target.rlRoom = null;
    target.rlInvalid = null;
    target.tvTips = null;
    target.ivGo = null;
    target.llHome = null;
    target.rlVerificationCode = null;
    target.tvRoomNote = null;
    target.tvNameNote = null;

    // Removing the listeners drops the anonymous classes, which capture the activity, so the views
    // no longer keep it reachable.
    tvQuitView.setOnClickListener(null);
    tvQuitView = null;
    rlCodeView.setOnClickListener(null);
    rlCodeView = null;
    llTipsView.setOnClickListener(null);
    llTipsView = null;
    rlNameView.setOnClickListener(null);
    rlNameView = null;
    rlRoomView.setOnClickListener(null);
    rlRoomView = null;
    tvOpenCodeView.setOnClickListener(null);
    tvOpenCodeView = null;
  }
}
