/*
 * Wires MinFragment's screen by finding each required view under the layout root, storing most of
 * them in the fragment's fields, and attaching click listeners that forward to the fragment's
 * handler methods. Several views share one handler: the avatar and name both reach onClickUser,
 * the two login views reach onClickLogin, and the message count and message icon, like the two
 * my-home views, reach the same methods. unbind nulls every fragment field and detaches every
 * listener, and may run only once after the constructor.
 */
package com.alnofen.zhiting.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnofen.zhiting.R;
import com.alnofen.zhiting.widget.CircleImageView;

public class MinFragment_ViewBinding implements Unbinder {
  private MinFragment target;

  /**
   * Each ...ClickView field keeps the view a listener was attached to so unbind can detach it; for
   * the last six ids this is the only reference, because the fragment gets no field for them.
   */
  private View ciAvatarClickView;
  private View tvNameClickView;
  private View tvLoginTipClickView;
  private View tvLoginClickView;
  private View tvMessageCountClickView;
  private View tvMyHomeClickView;
  private View viewHomeCompanyClickView;
  private View viewDeviceTransferClickView;
  private View viewProfessionalClickView;
  private View viewBrandClickView;
  private View viewFeedbackClickView;
  private View ivMessageClickView;
  private View ivSettingClickView;
  private View ivMyHomeClickView;
  private View viewThirdPartyClickView;
  private View viewExperienceCenterClickView;
  private View viewAboutUsClickView;

  /**
   * target is declared final because each anonymous listener below captures it and calls the
   * fragment's handler directly.
   */
  public MinFragment_ViewBinding(final MinFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, naming the field and method in its message,
    // when the id is missing, so a layout lacking any of these views fails at bind time rather
    // than on first click; castView then checks the type, so ciAvatar must be a CircleImageView.
    view = Utils.findRequiredView(source, R.id.ciAvatar, "field 'ciAvatar' and method 'onClickUser'");
    target.ciAvatar = Utils.castView(view, R.id.ciAvatar, "field 'ciAvatar'", CircleImageView.class);
    ciAvatarClickView = view;
    // DebouncingOnClickListener runs doClick only while its shared enabled flag is set, clears the
    // flag, and posts a task to set it again, so a second tap arriving before that task runs, on
    // this or any other such view, is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickUser();
      }
    });
    // The name text calls the same onClickUser as the avatar, so either tap target behaves the
    // same.
    view = Utils.findRequiredView(source, R.id.tvName, "field 'tvName' and method 'onClickUser'");
    target.tvName = Utils.castView(view, R.id.tvName, "field 'tvName'", TextView.class);
    tvNameClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickUser();
      }
    });
    // Both login views, this tip and tvLogin below, route to onClickLogin.
    view = Utils.findRequiredView(source, R.id.tvLoginTip, "field 'tvLoginTip' and method 'onClickLogin'");
    target.tvLoginTip = Utils.castView(view, R.id.tvLoginTip, "field 'tvLoginTip'", TextView.class);
    tvLoginTipClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLogin, "field 'tvLogin' and method 'onClickLogin'");
    target.tvLogin = Utils.castView(view, R.id.tvLogin, "field 'tvLogin'", TextView.class);
    tvLoginClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLogin();
      }
    });
    // The message count shares onClickMessageCenter with the ivMessage icon bound further down.
    view = Utils.findRequiredView(source, R.id.tvMessageCount, "field 'tvMessageCount' and method 'onClickMessageCenter'");
    target.tvMessageCount = Utils.castView(view, R.id.tvMessageCount, "field 'tvMessageCount'", TextView.class);
    tvMessageCountClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMessageCenter();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMyHome, "field 'tvMyHome' and method 'onClickMyHome'");
    target.tvMyHome = Utils.castView(view, R.id.tvMyHome, "field 'tvMyHome'", TextView.class);
    tvMyHomeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMyHome();
      }
    });
    view = Utils.findRequiredView(source, R.id.viewHomeCompany, "field 'viewHomeCompany' and method 'onClickHomeCompany'");
    // Fields typed as plain View need no cast, so the found view is stored as is.
    target.viewHomeCompany = view;
    viewHomeCompanyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHomeCompany();
      }
    });
    view = Utils.findRequiredView(source, R.id.viewDeviceTransfer, "field 'viewDeviceTransfer' and method 'onClickDeviceTransfer'");
    target.viewDeviceTransfer = view;
    viewDeviceTransferClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDeviceTransfer();
      }
    });
    view = Utils.findRequiredView(source, R.id.viewProfessional, "field 'viewProfessional' and method 'onClickProfessional'");
    target.viewProfessional = view;
    viewProfessionalClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickProfessional();
      }
    });
    view = Utils.findRequiredView(source, R.id.viewBrand, "field 'viewBrand' and method 'onClickViewBrand'");
    target.viewBrand = view;
    viewBrandClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewBrand();
      }
    });
    view = Utils.findRequiredView(source, R.id.viewFeedback, "field 'viewFeedback' and method 'onClickFeedback'");
    target.viewFeedback = view;
    viewFeedbackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFeedback();
      }
    });
    // viewFeedbackLine and rvFunction get fields but no listener, so they have no ClickView holder
    // and unbind only nulls them.
    target.viewFeedbackLine = Utils.findRequiredView(source, R.id.viewFeedbackLine, "field 'viewFeedbackLine'");
    target.rvFunction = Utils.findRequiredViewAsType(source, R.id.rv_function, "field 'rvFunction'", RecyclerView.class);
    // From here on the ids bind only a method; the view is held solely in its ClickView field so
    // the listener can be removed later.
    view = Utils.findRequiredView(source, R.id.ivMessage, "method 'onClickMessageCenter'");
    ivMessageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMessageCenter();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSetting, "method 'onClickSetting'");
    ivSettingClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSetting();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivMyHome, "method 'onClickMyHome'");
    ivMyHomeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMyHome();
      }
    });
    view = Utils.findRequiredView(source, R.id.viewThirdParty, "method 'onClickThirdParty'");
    viewThirdPartyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickThirdParty();
      }
    });
    view = Utils.findRequiredView(source, R.id.viewExperienceCenter, "method 'onClickExperienceCenter'");
    viewExperienceCenterClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickExperienceCenter();
      }
    });
    view = Utils.findRequiredView(source, R.id.viewAboutUs, "method 'onClickAboutUs'");
    viewAboutUsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAboutUs();
      }
    });
  }

  @Override
  public void unbind() {
    MinFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fragment fields are nulled first; the ClickView holders still point at the same views, so
    // listener removal below can still reach them.
    target.ciAvatar = null;
    target.tvName = null;
    target.tvLoginTip = null;
    target.tvLogin = null;
    target.tvMessageCount = null;
    target.tvMyHome = null;
    target.viewHomeCompany = null;
    target.viewDeviceTransfer = null;
    target.viewProfessional = null;
    target.viewBrand = null;
    target.viewFeedback = null;
    target.viewFeedbackLine = null;
    target.rvFunction = null;

    // Each listener is removed before its holder is dropped, so after unbind no view still refers
    // to a listener that captured the fragment.
    ciAvatarClickView.setOnClickListener(null);
    ciAvatarClickView = null;
    tvNameClickView.setOnClickListener(null);
    tvNameClickView = null;
    tvLoginTipClickView.setOnClickListener(null);
    tvLoginTipClickView = null;
    tvLoginClickView.setOnClickListener(null);
    tvLoginClickView = null;
    tvMessageCountClickView.setOnClickListener(null);
    tvMessageCountClickView = null;
    tvMyHomeClickView.setOnClickListener(null);
    tvMyHomeClickView = null;
    viewHomeCompanyClickView.setOnClickListener(null);
    viewHomeCompanyClickView = null;
    viewDeviceTransferClickView.setOnClickListener(null);
    viewDeviceTransferClickView = null;
    viewProfessionalClickView.setOnClickListener(null);
    viewProfessionalClickView = null;
    viewBrandClickView.setOnClickListener(null);
    viewBrandClickView = null;
    viewFeedbackClickView.setOnClickListener(null);
    viewFeedbackClickView = null;
    ivMessageClickView.setOnClickListener(null);
    ivMessageClickView = null;
    ivSettingClickView.setOnClickListener(null);
    ivSettingClickView = null;
    ivMyHomeClickView.setOnClickListener(null);
    ivMyHomeClickView = null;
    viewThirdPartyClickView.setOnClickListener(null);
    viewThirdPartyClickView = null;
    viewExperienceCenterClickView.setOnClickListener(null);
    viewExperienceCenterClickView = null;
    viewAboutUsClickView.setOnClickListener(null);
    viewAboutUsClickView = null;
  }
}
