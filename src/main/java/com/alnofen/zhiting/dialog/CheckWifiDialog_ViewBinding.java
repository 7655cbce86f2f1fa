/*
 * Connects a CheckWifiDialog to the views of its inflated layout. The constructor looks up each
 * view by id, stores it in the dialog's fields, and routes taps on the three text buttons to the
 * dialog's single onClick, which tells them apart by the view it receives. The binding keeps its
 * own references to the clickable views so that unbind can detach their listeners after clearing
 * the dialog's fields. Build it once per inflated layout and call unbind once when that view goes
 * away.
 */
package com.alnofen.zhiting.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnofen.zhiting.R;

public class CheckWifiDialog_ViewBinding implements Unbinder {
  private CheckWifiDialog target;

  private View tvNextView;
  private View tvReInputView;
  private View tvSkipView;

  public CheckWifiDialog_ViewBinding(final CheckWifiDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, so the layout must contain every id bound
    // here.
    view = Utils.findRequiredView(source, R.id.tvNext, "field 'tvNext' and method 'onClick'");
    target.tvNext = Utils.castView(view, R.id.tvNext, "field 'tvNext'", TextView.class);
    tvNextView = view;
    // The debouncing listener ignores a tap that follows too closely on a previous debounced tap,
    // so a quick double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvReInput, "field 'tvReInput' and method 'onClick'");
    target.tvReInput = Utils.castView(view, R.id.tvReInput, "field 'tvReInput'", TextView.class);
    tvReInputView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSkip, "field 'tvSkip' and method 'onClick'");
    target.tvSkip = Utils.castView(view, R.id.tvSkip, "field 'tvSkip'", TextView.class);
    tvSkipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These six views get no listener; they are only stored so the dialog can update them.
    target.ivConnect = Utils.findRequiredViewAsType(source, R.id.ivConnect, "field 'ivConnect'", ImageView.class);
    target.tvConnect = Utils.findRequiredViewAsType(source, R.id.tvConnect, "field 'tvConnect'", TextView.class);
    target.tvCheck = Utils.findRequiredViewAsType(source, R.id.tvCheck, "field 'tvCheck'", TextView.class);
    target.ivCheck = Utils.findRequiredViewAsType(source, R.id.ivCheck, "field 'ivCheck'", ImageView.class);
    target.llBtn = Utils.findRequiredViewAsType(source, R.id.llBtn, "field 'llBtn'", LinearLayout.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tvTips, "field 'tvTips'", TextView.class);
  }

  @Override
  public void unbind() {
    CheckWifiDialog target = this.target;
    // Clearing target first makes a second unbind fail at once instead of nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNext = null;
    target.tvReInput = null;
    target.tvSkip = null;
    target.ivConnect = null;
    target.tvConnect = null;
    target.tvCheck = null;
    target.ivCheck = null;
    target.llBtn = null;
    target.tvTips = null;

    tvNextView.setOnClickListener(null);
    tvNextView = null;
    tvReInputView.setOnClickListener(null);
    tvReInputView = null;
    tvSkipView.setOnClickListener(null);
    tvSkipView = null;
  }
}
