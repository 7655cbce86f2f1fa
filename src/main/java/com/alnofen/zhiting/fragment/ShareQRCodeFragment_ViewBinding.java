/*
 * Binds ShareQRCodeFragment's text, image, card and tips views from an inflated layout. Debounced
 * clicks on tv_save, tv_prev and tv_back all go to one onClick(View) handler. Each clicked view is
 * looked up as required, so a layout missing any of them fails in the constructor, while the other
 * four lookups may give null. unbind() clears the six fragment fields and then removes the three
 * listeners through the views it kept.
 */
package com.alnofen.zhiting.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnofen.zhiting.R;

public final class ShareQRCodeFragment_ViewBinding implements Unbinder {
  private ShareQRCodeFragment target;

  private View tvSaveView;

  private View tvPrevView;

  private View tvBackView;

  public ShareQRCodeFragment_ViewBinding(final ShareQRCodeFragment target, View source) {
    this.target = target;

    View view;
    target.tvReceiveHome = Utils.findOptionalViewAsType(source, R.id.tv_receive_home, "field 'tvReceiveHome'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onClick'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivQRCode = Utils.findOptionalViewAsType(source, R.id.iv_qrcode, "field 'ivQRCode'", ImageView.class);
    target.tvGeneralTime = Utils.findOptionalViewAsType(source, R.id.tv_general_time, "field 'tvGeneralTime'", TextView.class);
    target.cardView = Utils.findOptionalViewAsType(source, R.id.cardView, "field 'cardView'", CardView.class);
    target.llTips = Utils.findOptionalViewAsType(source, R.id.ll_tips, "field 'llTips'", LinearLayout.class);
    // tv_prev and tv_back give the fragment no field; it receives them only as the view passed to
    // onClick.
    view = Utils.findRequiredView(source, R.id.tv_prev, "method 'onClick'");
    tvPrevView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Nulling the member before anything else makes a repeated unbind() throw rather than touch
    // fields that were already cleared.
    ShareQRCodeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvReceiveHome = null;
    target.tvSave = null;
    target.ivQRCode = null;
    target.tvGeneralTime = null;
    target.cardView = null;
    target.llTips = null;

    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    tvPrevView.setOnClickListener(null);
    tvPrevView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;
  }
}
