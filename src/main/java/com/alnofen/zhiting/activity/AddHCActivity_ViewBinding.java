/*
 * Binds the add-HC form. Save, back and add clicks call separate activity methods, and each change
 * to etName's text calls editTextChange. The watcher instance is kept so unbind can detach exactly
 * the one it attached. unbind nulls the activity's fields, removes all listeners, and may be
 * called only once.
 */
package com.alnofen.zhiting.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnofen.zhiting.R;

public final class AddHCActivity_ViewBinding implements Unbinder {
  private AddHCActivity target;

  private View tvSaveView;

  private View etNameView;

  private TextWatcher etNameTextWatcher;

  private View ivBackView;

  private View llAddView;

  public AddHCActivity_ViewBinding(AddHCActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddHCActivity_ViewBinding(final AddHCActivity target, View source) {
    this.target = target;

    View view;
    // Although the description names only the method, the view is also cast into tvSave. Binding
    // throws if tvSave is absent or not a TextView.
    view = Utils.findRequiredView(source, R.id.tvSave, "method 'onClickSave'");
    target.tvSave = Utils.castView(view, R.id.tvSave, "field 'tvSave'", TextView.class);
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSave();
      }
    });
    view = Utils.findRequiredView(source, R.id.etName, "method 'editTextChange'");
    target.etName = Utils.castView(view, R.id.etName, "field 'etName'", EditText.class);
    etNameView = view;
    // editTextChange runs from onTextChanged, that is, while the edit is applied and before
    // afterTextChanged. beforeTextChanged and afterTextChanged are left empty.
    etNameTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.editTextChange();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(etNameTextWatcher);
    // rvRoom is optional: if the layout lacks it, the field stays null and no exception is raised.
    target.rvRoom = Utils.findOptionalViewAsType(source, R.id.rvRoom, "field 'rvRoom'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onClickBack'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.llAdd, "method 'onClickAdd'");
    llAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAdd();
      }
    });
  }

  @Override
  public void unbind() {
    AddHCActivity target = this.target;
    // Guards against a repeated unbind, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSave = null;
    target.etName = null;
    target.rvRoom = null;

    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    ((TextView) etNameView).removeTextChangedListener(etNameTextWatcher);
    // Dropping the watcher and the view handle after removal releases their references to the
    // activity.
    etNameTextWatcher = null;
    etNameView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llAddView.setOnClickListener(null);
    llAddView = null;
  }
}
