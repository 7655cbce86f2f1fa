/*
 * Looks up each view CreateSceneActivity uses under a root view, stores them into the activity's
 * fields, and routes taps and name edits back into the activity. Binding happens once, in the
 * constructor, and unbind() may be called once afterward to drop those references and detach every
 * listener. Nine clickable views all go to the activity's single onClick(View), so the activity
 * tells them apart by the view passed in. The etName field instead calls onNameChange() on each
 * text change.
 */
package com.alnofen.zhiting.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnofen.zhiting.R;

public class CreateSceneActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind() sets it to null, and that null is how a second unbind call
   * is detected.
   */
  private CreateSceneActivity target;

  /**
   * Kept apart from the activity's llCondition field so that unbind() can still detach the
   * listener after that field has been nulled. The other view fields below serve the same purpose.
   */
  private View llConditionView;

  private View tvConditionTypeView;

  private View ivAddView;

  private View llTaskView;

  private View clTimePeriodView;

  /**
   * Held so that unbind() can remove this exact watcher instance from etName.
   */
  private TextWatcher etNameTextWatcher;

  private View etNameView;

  private View tvRemoveView;

  private View llFinishView;

  /**
   * ivBack and ivTaskAdd get only a listener and no activity field, so these references are the
   * only ones this binding keeps for them.
   */
  private View ivBackView;

  private View ivTaskAddView;

  /**
   * Binds against the window's decor view, so it must be called after the content view is set.
   * Otherwise the required lookups below find nothing and throw.
   */
  public CreateSceneActivity_ViewBinding(CreateSceneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws IllegalStateException, naming the field or method from its
   * description string, when the id is missing under source. castView throws if the view has the
   * wrong type. A layout that drops or retypes one of these views therefore fails here instead of
   * leaving a null field.
   */
  public CreateSceneActivity_ViewBinding(final CreateSceneActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.llCondition, "field 'llCondition' and method 'onClick'");
    target.llCondition = Utils.castView(view, R.id.llCondition, "field 'llCondition'", LinearLayout.class);
    llConditionView = view;
    // The debouncing listener drops a tap that arrives before the previous tap has been handled,
    // so a quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.clConditionData = Utils.findRequiredViewAsType(source, R.id.clConditionData, "field 'clConditionData'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.tvConditionType, "field 'tvConditionType' and method 'onClick'");
    target.tvConditionType = Utils.castView(view, R.id.tvConditionType, "field 'tvConditionType'", TextView.class);
    tvConditionTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivAdd, "field 'ivAdd' and method 'onClick'");
    target.ivAdd = Utils.castView(view, R.id.ivAdd, "field 'ivAdd'", ImageView.class);
    ivAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvCondition = Utils.findRequiredViewAsType(source, R.id.rvCondition, "field 'rvCondition'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.llTask, "field 'llTask' and method 'onClick'");
    target.llTask = Utils.castView(view, R.id.llTask, "field 'llTask'", LinearLayout.class);
    llTaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTask = Utils.findRequiredViewAsType(source, R.id.tvTask, "field 'tvTask'", TextView.class);
    view = Utils.findRequiredView(source, R.id.clTimePeriod, "field 'clTimePeriod' and method 'onClick'");
    target.clTimePeriod = Utils.castView(view, R.id.clTimePeriod, "field 'clTimePeriod'", ConstraintLayout.class);
    clTimePeriodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tvDay, "field 'tvDay'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.rvTask = Utils.findRequiredViewAsType(source, R.id.rvTask, "field 'rvTask'", RecyclerView.class);
    target.clTaskData = Utils.findRequiredViewAsType(source, R.id.clTaskData, "field 'clTaskData'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.etName, "field 'etName' and method 'onNameChange'");
    target.etName = Utils.castView(view, R.id.etName, "field 'etName'", EditText.class);
    etNameView = view;
    // Only onTextChanged is forwarded, and onNameChange takes no arguments, so the activity
    // receives no text here and has to read etName to see the new value.
    etNameTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onNameChange();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(etNameTextWatcher);
    target.tvFinish = Utils.findRequiredViewAsType(source, R.id.tvFinish, "field 'tvFinish'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvRemove, "field 'tvRemove' and method 'onClick'");
    target.tvRemove = Utils.castView(view, R.id.tvRemove, "field 'tvRemove'", TextView.class);
    tvRemoveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llFinish, "field 'llFinish' and method 'onClick'");
    target.llFinish = Utils.castView(view, R.id.llFinish, "field 'llFinish'", LinearLayout.class);
    llFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rbDel = Utils.findRequiredViewAsType(source, R.id.rbDel, "field 'rbDel'", ProgressBar.class);
    target.rbFinish = Utils.findRequiredViewAsType(source, R.id.rbFinish, "field 'rbFinish'", ProgressBar.class);
    // The description names only the method because no activity field is filled for ivBack.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivTaskAdd, "method 'onClick'");
    ivTaskAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * target is cleared before anything else is released, so a repeated call reaches the throw on
   * the next line instead of touching nulled fields.
   */
  @Override
  public void unbind() {
    CreateSceneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the activity's references into the bound view tree. The activity's view fields are
    // null from here on.
    target.llCondition = null;
    target.clConditionData = null;
    target.tvConditionType = null;
    target.ivAdd = null;
    target.rvCondition = null;
    target.llTask = null;
    target.tvTask = null;
    target.clTimePeriod = null;
    target.tvDay = null;
    target.tvTime = null;
    target.rvTask = null;
    target.clTaskData = null;
    target.etName = null;
    target.tvFinish = null;
    target.tvTitle = null;
    target.tvRemove = null;
    target.llFinish = null;
    target.rbDel = null;
    target.rbFinish = null;

    // Each anonymous listener captures the activity, so detaching them removes the views' path
    // back to it. The views are reached through this binding's own fields because the activity's
    // fields were just nulled.
    llConditionView.setOnClickListener(null);
    llConditionView = null;
    tvConditionTypeView.setOnClickListener(null);
    tvConditionTypeView = null;
    ivAddView.setOnClickListener(null);
    ivAddView = null;
    llTaskView.setOnClickListener(null);
    llTaskView = null;
    clTimePeriodView.setOnClickListener(null);
    clTimePeriodView = null;
    ((TextView) etNameView).removeTextChangedListener(etNameTextWatcher);
    etNameTextWatcher = null;
    etNameView = null;
    tvRemoveView.setOnClickListener(null);
    tvRemoveView = null;
    llFinishView.setOnClickListener(null);
    llFinishView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivTaskAddView.setOnClickListener(null);
    ivTaskAddView = null;
  }
}
