/*
 * Binds SelectMessageSendingMethodActivity's arrow icons, labels and tip texts to a layout with
 * ButterKnife, and makes three container views clickable. viewSendApp, viewSendMessage and
 * viewSendEmail all forward the clicked view to target.onViewClicked, which must branch on that
 * view. unbind nulls the eight activity fields, then removes the three listeners, and throws
 * IllegalStateException if the binding was already cleared.
 */
package com.alnofen.zhiting.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnofen.zhiting.R;

public final class SelectMessageSendingMethodActivity_ViewBinding implements Unbinder {
  private SelectMessageSendingMethodActivity target;

  private View viewSendAppView;

  private View viewSendMessageView;

  private View viewSendEmailView;

  public SelectMessageSendingMethodActivity_ViewBinding(SelectMessageSendingMethodActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectMessageSendingMethodActivity_ViewBinding(
      final SelectMessageSendingMethodActivity target, View source) {
    // Stored so unbind can reach the activity's fields; it is cleared there to mark the binding as
    // released.
    this.target = target;

    View view;
    // A direct findViewById with no ButterKnife check, so an id missing from this layout leaves
    // the arrow field null.
    target.ivSendMsgRightArrow = source.findViewById(R.id.ivSendMsgRightArrow);
    target.ivEmailRightArrow = source.findViewById(R.id.ivEmailRightArrow);
    // The six text fields use optional lookups and become null for any id this layout does not
    // contain.
    target.tvSendMsg = Utils.findOptionalViewAsType(source, R.id.tvSendMsg, "field 'tvSendMsg'", TextView.class);
    target.tvSendEmail = Utils.findOptionalViewAsType(source, R.id.tvSendEmail, "field 'tvSendEmail'", TextView.class);
    target.tvMsgTips = Utils.findOptionalViewAsType(source, R.id.tvMsgTips, "field 'tvMsgTips'", TextView.class);
    target.tvEmailTips = Utils.findOptionalViewAsType(source, R.id.tvEmailTips, "field 'tvEmailTips'", TextView.class);
    target.tvToGetMsg = Utils.findOptionalViewAsType(source, R.id.tvToGetMsg, "field 'tvToGetMsg'", TextView.class);
    target.tvToGetEmail = Utils.findOptionalViewAsType(source, R.id.tvToGetEmail, "field 'tvToGetEmail'", TextView.class);
    // The three containers are click sources only, with no activity fields; the required lookup
    // throws if any is missing.
    view = Utils.findRequiredView(source, R.id.viewSendApp, "method 'onViewClicked'");
    viewSendAppView = view;
    // Debounced clicks: a tap that lands before the re-enable posted by an earlier debounced click
    // has run is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.viewSendMessage, "method 'onViewClicked'");
    viewSendMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.viewSendEmail, "method 'onViewClicked'");
    viewSendEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SelectMessageSendingMethodActivity target = this.target;
    // Guards against a second unbind, which would otherwise call setOnClickListener on
    // already-nulled binder fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSendMsgRightArrow = null;
    target.ivEmailRightArrow = null;
    target.tvSendMsg = null;
    target.tvSendEmail = null;
    target.tvMsgTips = null;
    target.tvEmailTips = null;
    target.tvToGetMsg = null;
    target.tvToGetEmail = null;

    // Detaches each container's listener so it no longer holds the activity captured by the
    // constructor.
    viewSendAppView.setOnClickListener(null);
    viewSendAppView = null;
    viewSendMessageView.setOnClickListener(null);
    viewSendMessageView = null;
    viewSendEmailView.setOnClickListener(null);
    viewSendEmailView = null;
  }
}
