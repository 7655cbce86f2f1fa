/*
 * Connects MessageSettingActivity's fields and click handling to an inflated layout. The
 * constructor looks up each view by resource id and stores the ones the activity declares as
 * fields. It also attaches a debouncing listener that forwards taps on seventeen views to the
 * activity's single onClick method. The views carrying a listener are also kept in this object's
 * own fields so unbind can detach them later. unbind reverses that work once, nulling the
 * activity's view fields and removing each listener; a second call throws.
 */
package com.alnofen.zhiting.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnofen.zhiting.R;

public final class MessageSettingActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound, set by the constructor and cleared by unbind, which reads null here
   * as proof that the bindings were already released.
   */
  private MessageSettingActivity target;

  /**
   * This and the following View fields hold each view that got a click listener, kept only so
   * unbind can remove it; several of them, such as the switch containers, have no matching field
   * in the activity.
   */
  private View tvSystemNotificationStateView;

  private View tvNotificationDeviceStateView;

  private View tvActionTimeStateView;

  private View tvRepeatStateView;

  private View tvUnDisturbDeviceStateView;

  private View llMyHomeView;

  private View tvNotificationDeviceView;

  private View flSwitchNotificationUnDisturbView;

  private View flSwitchActionNotificationPushView;

  private View flSwitchDeviceAlarmView;

  private View flSwitchDeviceOffLineView;

  private View flSwitchDeviceRemindView;

  private View flSwitchSceneRemindView;

  private View flSwitchChangeMembersView;

  private View flSwitchChangeDevicesView;

  private View flSwitchThirdPartyView;

  private View flSwitchChangeHomeView;

  /**
   * Binds against the window's decor view, so it can only succeed after the activity's content
   * view is set; before that the required lookups below find nothing and throw.
   */
  public MessageSettingActivity_ViewBinding(MessageSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run top to bottom and nothing is rolled back: if a required view is missing or a view
   * has the wrong type, the IllegalStateException leaves the fields assigned before it set and the
   * rest untouched.
   */
  public MessageSettingActivity_ViewBinding(final MessageSettingActivity target, View source) {
    this.target = target;

    View view;
    // Optional lookups leave the field null when the id is absent from this layout, but still
    // throw if the view found is not a TextView, so code reading these fields can meet null.
    target.tvSystemNotificationTips = Utils.findOptionalViewAsType(source, R.id.tvSystemNotificationTips, "field 'tvSystemNotificationTips'", TextView.class);
    target.tvMyHome = Utils.findOptionalViewAsType(source, R.id.tvMyHome, "field 'tvMyHome'", TextView.class);
    target.ivMyHome = Utils.findOptionalViewAsType(source, R.id.ivMyHome, "field 'ivMyHome'", ImageView.class);
    // Required lookup: a missing view throws with a message naming the onClick binding; the same
    // view is then cast to fill the activity field and kept locally for unbind.
    view = Utils.findRequiredView(source, R.id.tvSystemNotificationState, "method 'onClick'");
    target.tvSystemNotificationState = Utils.castView(view, R.id.tvSystemNotificationState, "field 'tvSystemNotificationState'", TextView.class);
    tvSystemNotificationStateView = view;
    // DebouncingOnClickListener ignores a click on any debounced view that arrives before the
    // re-enable posted by the previous click has run, so a quick double tap reaches onClick once;
    // the anonymous class captures target, which is why unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seventeen click targets in this class call the same onClick with the tapped view, so
        // that argument is the only thing that tells them apart.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvNotificationDeviceState, "method 'onClick'");
    target.tvNotificationDeviceState = Utils.castView(view, R.id.tvNotificationDeviceState, "field 'tvNotificationDeviceState'", TextView.class);
    tvNotificationDeviceStateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvActionTimeState, "method 'onClick'");
    target.tvActionTimeState = Utils.castView(view, R.id.tvActionTimeState, "field 'tvActionTimeState'", TextView.class);
    tvActionTimeStateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRepeatState, "method 'onClick'");
    target.tvRepeatState = Utils.castView(view, R.id.tvRepeatState, "field 'tvRepeatState'", TextView.class);
    tvRepeatStateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvUnDisturbDeviceState, "method 'onClick'");
    target.tvUnDisturbDeviceState = Utils.castView(view, R.id.tvUnDisturbDeviceState, "field 'tvUnDisturbDeviceState'", TextView.class);
    tvUnDisturbDeviceStateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The switches are bound only as optional fields with no listener; taps are caught by the
    // flSwitch containers bound further down, which forward to onClick instead.
    target.switchActionNotificationPush = Utils.findOptionalViewAsType(source, R.id.switchActionNotificationPush, "field 'switchActionNotificationPush'", Switch.class);
    target.switchNotificationUnDisturb = Utils.findOptionalViewAsType(source, R.id.switchNotificationUnDisturb, "field 'switchNotificationUnDisturb'", Switch.class);
    target.switchDeviceAlarm = Utils.findOptionalViewAsType(source, R.id.switchDeviceAlarm, "field 'switchDeviceAlarm'", Switch.class);
    target.switchDeviceOffLine = Utils.findOptionalViewAsType(source, R.id.switchDeviceOffLine, "field 'switchDeviceOffLine'", Switch.class);
    target.switchDeviceRemind = Utils.findOptionalViewAsType(source, R.id.switchDeviceRemind, "field 'switchDeviceRemind'", Switch.class);
    target.switchSceneRemind = Utils.findOptionalViewAsType(source, R.id.switchSceneRemind, "field 'switchSceneRemind'", Switch.class);
    target.switchChangeMembers = Utils.findOptionalViewAsType(source, R.id.switchChangeMembers, "field 'switchChangeMembers'", Switch.class);
    target.switchChangeDevices = Utils.findOptionalViewAsType(source, R.id.switchChangeDevices, "field 'switchChangeDevices'", Switch.class);
    target.switchThirdParty = Utils.findOptionalViewAsType(source, R.id.switchThirdParty, "field 'switchThirdParty'", Switch.class);
    target.switchChangeHome = Utils.findOptionalViewAsType(source, R.id.switchChangeHome, "field 'switchChangeHome'", Switch.class);
    // Plain findViewById, with no type check and no error when absent, so these three fields are
    // null if the layout lacks the id.
    target.viewNotificationUnDisturb = source.findViewById(R.id.viewNotificationUnDisturb);
    target.clNotificationUnDisturb = source.findViewById(R.id.clNotificationUnDisturb);
    target.cvNotificationType = source.findViewById(R.id.cvNotificationType);
    // Click-only bindings from here on: these views get a listener and are kept for unbind, but
    // the activity gets no field for them.
    view = Utils.findRequiredView(source, R.id.llMyHome, "method 'onClick'");
    llMyHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvNotificationDevice, "method 'onClick'");
    tvNotificationDeviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Each switch container from here on pairs by name with one of the ten optional switches
    // above; all ten route to onClick like the rest.
    view = Utils.findRequiredView(source, R.id.flSwitchNotificationUnDisturb, "method 'onClick'");
    flSwitchNotificationUnDisturbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.flSwitchActionNotificationPush, "method 'onClick'");
    flSwitchActionNotificationPushView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.flSwitchDeviceAlarm, "method 'onClick'");
    flSwitchDeviceAlarmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.flSwitchDeviceOffLine, "method 'onClick'");
    flSwitchDeviceOffLineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.flSwitchDeviceRemind, "method 'onClick'");
    flSwitchDeviceRemindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.flSwitchSceneRemind, "method 'onClick'");
    flSwitchSceneRemindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.flSwitchChangeMembers, "method 'onClick'");
    flSwitchChangeMembersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.flSwitchChangeDevices, "method 'onClick'");
    flSwitchChangeDevicesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.flSwitchThirdParty, "method 'onClick'");
    flSwitchThirdPartyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.flSwitchChangeHome, "method 'onClick'");
    flSwitchChangeHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads and clears target before anything else, so a second unbind stops at the exception
    // below instead of touching the fields again.
    MessageSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields lets the view tree be collected even if the activity object
    // outlives it.
    target.tvSystemNotificationTips = null;
    target.tvMyHome = null;
    target.ivMyHome = null;
    target.tvSystemNotificationState = null;
    target.tvNotificationDeviceState = null;
    target.tvActionTimeState = null;
    target.tvRepeatState = null;
    target.tvUnDisturbDeviceState = null;
    target.switchActionNotificationPush = null;
    target.switchNotificationUnDisturb = null;
    target.switchDeviceAlarm = null;
    target.switchDeviceOffLine = null;
    target.switchDeviceRemind = null;
    target.switchSceneRemind = null;
    target.switchChangeMembers = null;
    target.switchChangeDevices = null;
    target.switchThirdParty = null;
    target.switchChangeHome = null;
    target.viewNotificationUnDisturb = null;
    target.clNotificationUnDisturb = null;
    target.cvNotificationType = null;

    // Each listener is removed before its reference is dropped; the listeners hold the activity,
    // so a view that stays alive would otherwise keep the activity reachable.
    tvSystemNotificationStateView.setOnClickListener(null);
    tvSystemNotificationStateView = null;
    tvNotificationDeviceStateView.setOnClickListener(null);
    tvNotificationDeviceStateView = null;
    tvActionTimeStateView.setOnClickListener(null);
    tvActionTimeStateView = null;
    tvRepeatStateView.setOnClickListener(null);
    tvRepeatStateView = null;
    tvUnDisturbDeviceStateView.setOnClickListener(null);
    tvUnDisturbDeviceStateView = null;
    llMyHomeView.setOnClickListener(null);
    llMyHomeView = null;
    tvNotificationDeviceView.setOnClickListener(null);
    tvNotificationDeviceView = null;
    flSwitchNotificationUnDisturbView.setOnClickListener(null);
    flSwitchNotificationUnDisturbView = null;
    flSwitchActionNotificationPushView.setOnClickListener(null);
    flSwitchActionNotificationPushView = null;
    flSwitchDeviceAlarmView.setOnClickListener(null);
    flSwitchDeviceAlarmView = null;
    flSwitchDeviceOffLineView.setOnClickListener(null);
    flSwitchDeviceOffLineView = null;
    flSwitchDeviceRemindView.setOnClickListener(null);
    flSwitchDeviceRemindView = null;
    flSwitchSceneRemindView.setOnClickListener(null);
    flSwitchSceneRemindView = null;
    flSwitchChangeMembersView.setOnClickListener(null);
    flSwitchChangeMembersView = null;
    flSwitchChangeDevicesView.setOnClickListener(null);
    flSwitchChangeDevicesView = null;
    flSwitchThirdPartyView.setOnClickListener(null);
    flSwitchThirdPartyView = null;
    flSwitchChangeHomeView.setOnClickListener(null);
    flSwitchChangeHomeView = null;
  }
}
