package com.alnofen.zhiting.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnofen.zhiting.R;
import com.alnofen.zhiting.widget.CustomSeekBar;

public class SeekBarBottomDialog_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null means the bindings were already cleared.
   */
  private SeekBarBottomDialog target;

  /**
   * Kept only so that unbind can remove the listeners, since ivClose and tvTodo have no field on
   * the target.
   */
  private View tvLessView;
  private View tvEqualView;
  private View tvGreaterView;
  private View ivCloseView;
  private View tvTodoView;

  public SeekBarBottomDialog_ViewBinding(final SeekBarBottomDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.tvLess, "field 'tvLess' and method 'onClickOperator'");
    target.tvLess = Utils.castView(view, R.id.tvLess, "field 'tvLess'", TextView.class);
    tvLessView = view;
    // DebouncingOnClickListener ignores clicks that follow too closely on a previous one. The
    // three operator views share onClickOperator, which gets the clicked view so it can tell them
    // apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickOperator(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvEqual, "field 'tvEqual' and method 'onClickOperator'");
    target.tvEqual = Utils.castView(view, R.id.tvEqual, "field 'tvEqual'", TextView.class);
    tvEqualView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickOperator(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvGreater, "field 'tvGreater' and method 'onClickOperator'");
    target.tvGreater = Utils.castView(view, R.id.tvGreater, "field 'tvGreater'", TextView.class);
    tvGreaterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickOperator(p0);
      }
    });
    // findRequiredViewAsType does the lookup and cast in one step, for views that need no
    // listener.
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tvValue, "field 'tvValue'", TextView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'seekBar'", CustomSeekBar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tvUnit, "field 'tvUnit'", TextView.class);
    target.llOperator = Utils.findRequiredViewAsType(source, R.id.llOperator, "field 'llOperator'", LinearLayout.class);
    target.etValue = Utils.findRequiredViewAsType(source, R.id.etValue, "field 'etValue'", EditText.class);
    target.tvUnitLeft = Utils.findRequiredViewAsType(source, R.id.tvUnitLeft, "field 'tvUnitLeft'", TextView.class);
    target.rlRangeLabel = Utils.findRequiredViewAsType(source, R.id.rlRangeLabel, "field 'rlRangeLabel'", RelativeLayout.class);
    target.tvMinLabel = Utils.findRequiredViewAsType(source, R.id.tvMinLabel, "field 'tvMinLabel'", TextView.class);
    target.tvMaxLabel = Utils.findRequiredViewAsType(source, R.id.tvMaxLabel, "field 'tvMaxLabel'", TextView.class);
    // This view is bound only to a method, so nothing is stored on the target.
    view = Utils.findRequiredView(source, R.id.ivClose, "method 'onClickClose'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClose();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTodo, "method 'onClickTodo'");
    tvTodoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTodo();
      }
    });
  }

  @Override
  public void unbind() {
    SeekBarBottomDialog target = this.target;
    // A second call fails here instead of dereferencing the nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // This is cleared first, so any later call trips the check above.
    this.target = null;

    target.tvLess = null;
    target.tvEqual = null;
    target.tvGreater = null;
    target.tvValue = null;
    target.seekBar = null;
    target.tvTitle = null;
    target.tvUnit = null;
    target.llOperator = null;
    target.etValue = null;
    target.tvUnitLeft = null;
    target.rlRangeLabel = null;
    target.tvMinLabel = null;
    target.tvMaxLabel = null;

    // Removing each listener drops the anonymous class that holds the target, so the views no
    // longer keep the dialog reachable.
    tvLessView.setOnClickListener(null);
    tvLessView = null;
    tvEqualView.setOnClickListener(null);
    tvEqualView = null;
    tvGreaterView.setOnClickListener(null);
    tvGreaterView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    tvTodoView.setOnClickListener(null);
    tvTodoView = null;
  }
}
