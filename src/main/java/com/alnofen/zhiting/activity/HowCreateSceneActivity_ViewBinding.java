/*
 * Binds the single tvCreate view of HowCreateSceneActivity and forwards its debounced clicks to
 * onClickCreate. unbind reverses this once and throws if called again.
 */
package com.alnofen.zhiting.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnofen.zhiting.R;

public class HowCreateSceneActivity_ViewBinding implements Unbinder {
  private HowCreateSceneActivity target;

  private View tvCreateView;

  public HowCreateSceneActivity_ViewBinding(HowCreateSceneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HowCreateSceneActivity_ViewBinding(final HowCreateSceneActivity target, View source) {
    this.target = target;

    // Construction fails if the tvCreate id is missing or if that view is not a TextView, since
    // the lookup is required.
    View view = Utils.findRequiredView(source, R.id.tvCreate, "field 'tvCreate' and method 'onClickCreate'");
    target.tvCreate = Utils.castView(view, R.id.tvCreate, "field 'tvCreate'", TextView.class);
    tvCreateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCreate();
      }
    });
  }

  @Override
  public void unbind() {
    HowCreateSceneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCreate = null;

    // The listener is removed through the saved view because the activity's own tvCreate field was
    // already nulled above.
    tvCreateView.setOnClickListener(null);
    tvCreateView = null;
  }
}
