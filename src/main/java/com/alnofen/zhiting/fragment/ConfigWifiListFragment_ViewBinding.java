/*
 * Connects a ConfigWifiListFragment to the views of its inflated layout. The constructor looks up
 * each id in source, casts the view into the fragment's field, and sends clicks on add, decrypt,
 * edit and delete to target.onClick. The four clickable views are also kept here, so unbind can
 * detach their listeners later. unbind must follow the constructor exactly once: it clears the
 * fragment's fields and this object's references, and a second call throws IllegalStateException.
 */
package com.alnofen.zhiting.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnofen.zhiting.R;
import com.alnofen.zhiting.widget.DrawableTextView;

public class ConfigWifiListFragment_ViewBinding implements Unbinder {
  private ConfigWifiListFragment target;

  private View tvAddView;
  private View tvDecryptView;
  private View tvEditView;
  private View tvDeleteView;

  public ConfigWifiListFragment_ViewBinding(final ConfigWifiListFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, so a layout
    // change fails at bind time instead of at first use.
    target.rvWifi = Utils.findRequiredViewAsType(source, R.id.rv_wifi, "field 'rvWifi'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onClick'");
    target.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", TextView.class);
    tvAddView = view;
    // DebouncingOnClickListener ignores a click that arrives before the main thread has moved on
    // from an earlier one, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_decrypt, "field 'tvDecrypt' and method 'onClick'");
    target.tvDecrypt = Utils.castView(view, R.id.tv_decrypt, "field 'tvDecrypt'", DrawableTextView.class);
    tvDecryptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.llEmpty, "field 'llEmpty'", LinearLayout.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onClick'");
    target.tvEdit = Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    tvEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onClick'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    tvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvEmptyTip = Utils.findRequiredViewAsType(source, R.id.tv_empty_tips, "field 'tvEmptyTip'", TextView.class);
  }

  @Override
  public void unbind() {
    ConfigWifiListFragment target = this.target;
    // A null target means unbind already ran; throwing here stops a second pass from dereferencing
    // the views it nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvWifi = null;
    target.tvAdd = null;
    target.tvDecrypt = null;
    target.llEmpty = null;
    target.tvTips = null;
    target.tvEdit = null;
    target.tvDelete = null;
    target.tvEmptyTip = null;

    // The anonymous listeners capture the fragment, so clearing them lets detached views stop
    // referencing it after the fields above are nulled.
    tvAddView.setOnClickListener(null);
    tvAddView = null;
    tvDecryptView.setOnClickListener(null);
    tvDecryptView = null;
    tvEditView.setOnClickListener(null);
    tvEditView = null;
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
  }
}
