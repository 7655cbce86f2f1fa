/*
 * Connects the views of a device settings screen to a DeviceSettingActivity: name, location, icon,
 * network info and delete rows, two switches, and text views for device details. Every lookup is
 * required, so the constructor throws if the layout lacks any of these ids. All eight click views
 * send taps to the single onClick(View), so the activity distinguishes them by the view it
 * receives. The click views are kept here only so unbind can detach their listeners, and unbind
 * may run once.
 */
package com.alnofen.zhiting.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnofen.zhiting.R;

public class DeviceSettingActivity_ViewBinding implements Unbinder {
  private DeviceSettingActivity target;

  /**
   * tvDel is also exposed to the activity as a field, while the last three click views stored here
   * are not.
   */
  private View tvDelClick;

  private View rlNameClick;

  private View rlLocationClick;

  private View rlIconClick;

  private View tvNetInfoClick;

  private View flSwitchNotificationPushClick;

  private View flSwitchSetCommonDeviceClick;

  private View tvShortcutClick;

  /**
   * Binds against the window decor view, so the content view must be set before this runs.
   */
  public DeviceSettingActivity_ViewBinding(DeviceSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DeviceSettingActivity_ViewBinding(final DeviceSettingActivity target, View source) {
    this.target = target;

    View view;
    target.llTop = Utils.findRequiredViewAsType(source, R.id.llTop, "field 'llTop'", LinearLayout.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.ivCover, "field 'ivCover'", ImageView.class);
    // The id sub_1 is bound to the field subTitle1.
    target.subTitle1 = Utils.findRequiredViewAsType(source, R.id.sub_1, "field 'subTitle1'", LinearLayout.class);
    target.tvDeviceName = Utils.findRequiredViewAsType(source, R.id.tvDeviceName, "field 'tvDeviceName'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tvLocation, "field 'tvLocation'", TextView.class);
    // Lookup and cast are split so the same view both fills target.tvDel and gets the listener;
    // castView throws if it is not a TextView.
    view = Utils.findRequiredView(source, R.id.tvDel, "field 'tvDel' and method 'onClick'");
    target.tvDel = Utils.castView(view, R.id.tvDel, "field 'tvDel'", TextView.class);
    tvDelClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onClick gets the clicked view, letting the activity branch on tvDel's id among the eight
        // views sharing this handler.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlName, "field 'rlName' and method 'onClick'");
    target.rlName = Utils.castView(view, R.id.rlName, "field 'rlName'", RelativeLayout.class);
    rlNameClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlLocation, "field 'rlLocation' and method 'onClick'");
    target.rlLocation = Utils.castView(view, R.id.rlLocation, "field 'rlLocation'", RelativeLayout.class);
    rlLocationClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvIcon = Utils.findRequiredViewAsType(source, R.id.tvIcon, "field 'tvIcon'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlIcon, "field 'rlIcon' and method 'onClick'");
    target.rlIcon = Utils.castView(view, R.id.rlIcon, "field 'rlIcon'", RelativeLayout.class);
    rlIconClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The switches are bound as fields but get no listener; taps go to their containers
    // flSwitchNotificationPush and flSwitchSetCommonDevice below.
    target.switchNotificationPush = Utils.findRequiredViewAsType(source, R.id.switchNotificationPush, "field 'switchNotificationPush'", Switch.class);
    target.switchSetCommonDevice = Utils.findRequiredViewAsType(source, R.id.switchSetCommonDevice, "field 'switchSetCommonDevice'", Switch.class);
    target.tvMacAddress = Utils.findRequiredViewAsType(source, R.id.tvMacAddress, "field 'tvMacAddress'", TextView.class);
    target.ivHelp = Utils.findRequiredViewAsType(source, R.id.ivHelp, "field 'ivHelp'", ImageView.class);
    target.tvModel = Utils.findRequiredViewAsType(source, R.id.tvModel, "field 'tvModel'", TextView.class);
    target.tvDeviceId = Utils.findRequiredViewAsType(source, R.id.tvDeviceId, "field 'tvDeviceId'", TextView.class);
    target.tvFactoryName = Utils.findRequiredViewAsType(source, R.id.tvFactoryName, "field 'tvFactoryName'", TextView.class);
    target.tvAddTime = Utils.findRequiredViewAsType(source, R.id.tvAddTime, "field 'tvAddTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvNetInfo, "field 'tvNetInfo' and method 'onClick'");
    target.tvNetInfo = Utils.castView(view, R.id.tvNetInfo, "field 'tvNetInfo'", TextView.class);
    tvNetInfoClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This container has no activity field; only its listener is attached and kept for unbind.
    view = Utils.findRequiredView(source, R.id.flSwitchNotificationPush, "method 'onClick'");
    flSwitchNotificationPushClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.flSwitchSetCommonDevice, "method 'onClick'");
    flSwitchSetCommonDeviceClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_shortcut likewise reaches the activity only as the view passed to onClick.
    view = Utils.findRequiredView(source, R.id.tv_shortcut, "method 'onClick'");
    tvShortcutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DeviceSettingActivity target = this.target;
    // A null target means unbind already ran, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the nineteen fields set in the constructor are cleared; the three listener-only views
    // never had activity fields.
    target.llTop = null;
    target.ivCover = null;
    target.subTitle1 = null;
    target.tvDeviceName = null;
    target.tvLocation = null;
    target.tvDel = null;
    target.rlName = null;
    target.rlLocation = null;
    target.tvIcon = null;
    target.rlIcon = null;
    target.switchNotificationPush = null;
    target.switchSetCommonDevice = null;
    target.tvMacAddress = null;
    target.ivHelp = null;
    target.tvModel = null;
    target.tvDeviceId = null;
    target.tvFactoryName = null;
    target.tvAddTime = null;
    target.tvNetInfo = null;

    // Each listener captures target, so detaching them stops taps after unbind from calling the
    // activity.
    tvDelClick.setOnClickListener(null);
    tvDelClick = null;
    rlNameClick.setOnClickListener(null);
    rlNameClick = null;
    rlLocationClick.setOnClickListener(null);
    rlLocationClick = null;
    rlIconClick.setOnClickListener(null);
    rlIconClick = null;
    tvNetInfoClick.setOnClickListener(null);
    tvNetInfoClick = null;
    flSwitchNotificationPushClick.setOnClickListener(null);
    flSwitchNotificationPushClick = null;
    flSwitchSetCommonDeviceClick.setOnClickListener(null);
    flSwitchSetCommonDeviceClick = null;
    tvShortcutClick.setOnClickListener(null);
    tvShortcutClick = null;
  }
}
