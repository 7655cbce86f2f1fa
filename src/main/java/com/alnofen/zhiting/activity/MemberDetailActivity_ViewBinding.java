/*
 * Wires MemberDetailActivity's view fields to views found in its layout, and routes clicks on the
 * delete text and the role row to the activity's handlers. The constructor must run after the
 * activity's content view is set, because the lookups search the window. Later, unbind() drops
 * every field and listener it set.
 */
package com.alnofen.zhiting.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnofen.zhiting.R;

public class MemberDetailActivity_ViewBinding implements Unbinder {
  private MemberDetailActivity target;

  private View tvDelView;
  private View llRoleView;

  public MemberDetailActivity_ViewBinding(MemberDetailActivity target) {
    // Searches the whole window decor view, so the activity's layout must already be inflated, or
    // the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public MemberDetailActivity_ViewBinding(final MemberDetailActivity target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvRoleNote = Utils.findRequiredViewAsType(source, R.id.tvRoleNote, "field 'tvRoleNote'", TextView.class);
    target.tvRole = Utils.findRequiredViewAsType(source, R.id.tvRole, "field 'tvRole'", TextView.class);

    View view;
    // One view serves as both a field and a click source. It is kept in tvDelView so unbind() can
    // still remove its listener after the activity field is nulled.
    view = Utils.findRequiredView(source, R.id.tvDel, "field 'tvDel' and method 'onClickDel'");
    target.tvDel = Utils.castView(view, R.id.tvDel, "field 'tvDel'", TextView.class);
    tvDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClickDel();
      }
    });

    target.ciAvatar = Utils.findRequiredViewAsType(source, R.id.ciAvatar, "field 'ciAvatar'", ImageView.class);
    target.rlTitle = Utils.findRequiredView(source, R.id.rlTitle, "field 'rlTitle'");

    view = Utils.findRequiredView(source, R.id.llRole, "method 'onClickRole'");
    llRoleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClickRole();
      }
    });

  }

  @Override
  public void unbind() {
    MemberDetailActivity target = this.target;
    // A second unbind() call fails here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvRoleNote = null;
    target.tvRole = null;
    target.tvDel = null;
    target.ciAvatar = null;
    target.rlTitle = null;

    tvDelView.setOnClickListener(null);
    tvDelView = null;
    llRoleView.setOnClickListener(null);
    llRoleView = null;

  }
}
