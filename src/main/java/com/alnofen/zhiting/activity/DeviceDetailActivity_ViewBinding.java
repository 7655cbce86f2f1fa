/*
 * Wires the views of a device detail screen into fields of a DeviceDetailActivity and routes taps
 * on eleven of them to the activity's handler methods. The constructor looks up each view by id in
 * a root view, stores typed references on the activity and installs debounced click listeners. The
 * click views are also kept in private fields here, only so they can be released later. unbind
 * nulls the activity's fields and detaches those listeners; it must run after construction and
 * only once, since a second call throws. Several views share a handler, so for onClick(View) the
 * activity tells taps apart by the view it receives.
 */
package com.alnofen.zhiting.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnofen.zhiting.R;
import com.alnofen.zhiting.widget.DrawableTextView;

public class DeviceDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views; unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private DeviceDetailActivity target;

  /**
   * Kept only so unbind can remove this view's click listener; each of the other ...Click fields
   * does the same for its own view.
   */
  private View ivSettingClick;

  private View rlSoftWareUpgradeClick;

  private View rlFirmwareUpgradeClick;

  private View rlHomeBridgeClick;

  private View tvDeleteClick;

  private View tvProfessionClick;

  private View ivSASettingClick;

  private View ivMaintainClick;

  private View ivBackClick;

  private View ivSABackClick;

  private View tvRetryClick;

  /**
   * Binds against the activity's window decor view, so the content view must already be set or the
   * required lookups throw.
   */
  public DeviceDetailActivity_ViewBinding(DeviceDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DeviceDetailActivity_ViewBinding(final DeviceDetailActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is absent under source; the description string names the
    // field and method in that error message.
    view = Utils.findRequiredView(source, R.id.ivSetting, "field 'ivSetting' and method 'onClickSetting'");
    // Lookup and cast are split so the same view both fills target.ivSetting and gets the
    // listener; castView throws if the view is not an ImageView.
    target.ivSetting = Utils.castView(view, R.id.ivSetting, "field 'ivSetting'", ImageView.class);
    ivSettingClick = view;
    // The debounced listener drops repeated taps that arrive in quick succession, so
    // onClickSetting is not run twice for one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSetting();
      }
    });
    // findRequiredViewAsType does the lookup and cast in one step, so each of these fields is
    // non-null once the constructor returns.
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.ivCover, "field 'ivCover'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
    target.llSA = Utils.findRequiredViewAsType(source, R.id.llSA, "field 'llSA'", ConstraintLayout.class);
    target.llCommonDevice = Utils.findRequiredViewAsType(source, R.id.llCommonDevice, "field 'llCommonDevice'", RelativeLayout.class);
    // errorView is bound as a plain View with no cast, so any view type with id layout_error fits.
    target.errorView = Utils.findRequiredView(source, R.id.layout_error, "field 'errorView'");
    view = Utils.findRequiredView(source, R.id.rlSoftWareUpgrade, "field 'rlSoftWareUpgrade' and method 'onClick'");
    target.rlSoftWareUpgrade = Utils.castView(view, R.id.rlSoftWareUpgrade, "field 'rlSoftWareUpgrade'", RelativeLayout.class);
    rlSoftWareUpgradeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onClick receives the clicked view, which is how the activity tells this upgrade row
        // apart from the other five views sharing this handler.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlFirmWareUpgrade, "field 'rlFirmwareUpgrade' and method 'onClick'");
    target.rlFirmwareUpgrade = Utils.castView(view, R.id.rlFirmWareUpgrade, "field 'rlFirmwareUpgrade'", RelativeLayout.class);
    rlFirmwareUpgradeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The id rlHomeBridge fills the field rlHomeBridgeAuth, so renaming either side must keep this
    // pairing.
    view = Utils.findRequiredView(source, R.id.rlHomeBridge, "field 'rlHomeBridgeAuth' and method 'onClick'");
    target.rlHomeBridgeAuth = Utils.castView(view, R.id.rlHomeBridge, "field 'rlHomeBridgeAuth'", RelativeLayout.class);
    rlHomeBridgeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivAuth = Utils.findRequiredViewAsType(source, R.id.ivAuth, "field 'ivAuth'", ImageView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rlTitle, "field 'rlTitle'", RelativeLayout.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    view = Utils.findRequiredView(source, R.id.tvDelete, "field 'tvDelete' and method 'onClickDeleteDevice'");
    target.tvDelete = Utils.castView(view, R.id.tvDelete, "field 'tvDelete'", TextView.class);
    tvDeleteClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onClickDeleteDevice takes no argument, so this tap reaches the activity without any id
        // check.
        target.onClickDeleteDevice();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvProfession, "field 'tvProfession' and method 'onClick'");
    target.tvProfession = Utils.castView(view, R.id.tvProfession, "field 'tvProfession'", TextView.class);
    tvProfessionClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlSATitle = Utils.findRequiredViewAsType(source, R.id.rlSATitle, "field 'rlSATitle'", RelativeLayout.class);
    // ivSASetting shares onClickSetting with ivSetting, so a tap on either icon reaches the same
    // method with no way to tell which one was tapped.
    view = Utils.findRequiredView(source, R.id.ivSASetting, "field 'ivSASetting' and method 'onClickSetting'");
    target.ivSASetting = Utils.castView(view, R.id.ivSASetting, "field 'ivSASetting'", ImageView.class);
    ivSASettingClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSetting();
      }
    });
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.ivBg, "field 'ivBg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ivMaintain, "field 'ivMaintain' and method 'onClick'");
    target.ivMaintain = Utils.castView(view, R.id.ivMaintain, "field 'ivMaintain'", ImageView.class);
    ivMaintainClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvEntered = Utils.findRequiredViewAsType(source, R.id.tvEntered, "field 'tvEntered'", TextView.class);
    target.tvSATitle = Utils.findRequiredViewAsType(source, R.id.tvSATitle, "field 'tvSATitle'", TextView.class);
    target.dtvLoading = Utils.findRequiredViewAsType(source, R.id.dtv_loading, "field 'dtvLoading'", DrawableTextView.class);
    // ivBack and ivSABack get no activity field; only the listener is attached, and both lead to
    // onClickBack.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onClickBack'");
    ivBackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSABack, "method 'onClickBack'");
    ivSABackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    // The retry view also goes to onClick, so the activity's onClick must handle the id tv_retry
    // alongside the rows above.
    view = Utils.findRequiredView(source, R.id.tv_retry, "method 'onClick'");
    tvRetryClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy lets the method clear this.target first and still reach the activity's fields
    // afterwards.
    DeviceDetailActivity target = this.target;
    // On a second unbind target is already null, so this throws instead of touching views that
    // were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields drops its references into the view tree; any later use of
    // them in the activity sees null.
    target.ivSetting = null;
    target.ivCover = null;
    target.tvName = null;
    target.webView = null;
    target.progressbar = null;
    target.llSA = null;
    target.llCommonDevice = null;
    target.errorView = null;
    target.rlSoftWareUpgrade = null;
    target.rlFirmwareUpgrade = null;
    target.rlHomeBridgeAuth = null;
    target.ivAuth = null;
    target.rlTitle = null;
    target.line = null;
    target.tvDelete = null;
    target.tvTitle = null;
    target.tvProfession = null;
    target.rlSATitle = null;
    target.ivSASetting = null;
    target.ivBg = null;
    target.ivMaintain = null;
    target.tvEntered = null;
    target.tvSATitle = null;
    target.dtvLoading = null;

    // Each anonymous listener captures target, so detaching them stops a tap after unbind from
    // still calling into the activity.
    ivSettingClick.setOnClickListener(null);
    ivSettingClick = null;
    rlSoftWareUpgradeClick.setOnClickListener(null);
    rlSoftWareUpgradeClick = null;
    rlFirmwareUpgradeClick.setOnClickListener(null);
    rlFirmwareUpgradeClick = null;
    rlHomeBridgeClick.setOnClickListener(null);
    rlHomeBridgeClick = null;
    tvDeleteClick.setOnClickListener(null);
    tvDeleteClick = null;
    tvProfessionClick.setOnClickListener(null);
    tvProfessionClick = null;
    ivSASettingClick.setOnClickListener(null);
    ivSASettingClick = null;
    ivMaintainClick.setOnClickListener(null);
    ivMaintainClick = null;
    ivBackClick.setOnClickListener(null);
    ivBackClick = null;
    ivSABackClick.setOnClickListener(null);
    ivSABackClick = null;
    tvRetryClick.setOnClickListener(null);
    tvRetryClick = null;
  }
}
