/*
 * Binds PluginAccountFragment's WebView, found under id wvPlugin although the field is named
 * webView, and its empty-state text from the layout root, each left null if the layout lacks it;
 * unbind nulls both and throws if called twice.
 */
package com.alnofen.zhiting.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alnofen.zhiting.R;

public final class PluginAccountFragment_ViewBinding implements Unbinder {
  private PluginAccountFragment target;

  public PluginAccountFragment_ViewBinding(PluginAccountFragment target, View source) {
    this.target = target;

    target.webView = Utils.findOptionalViewAsType(source, R.id.wvPlugin, "field 'webView'", WebView.class);
    target.tvEmpty = Utils.findOptionalViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  public void unbind() {
    PluginAccountFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.tvEmpty = null;
  }
}
