/*
 * Binds the add-company form. Save, back and add clicks go to separate activity methods, and every
 * text change in etName calls editTextChange. The watcher is kept in a field because unbind must
 * remove the same instance it added. unbind may run only once, and afterwards the activity's bound
 * fields are null.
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

public class AddCompanyActivity_ViewBinding implements Unbinder {
  private AddCompanyActivity target;

  private View tvSaveView;

  private View etNameView;

  private TextWatcher etNameTextWatcher;

  private View ivBackView;

  private View llAddView;

  public AddCompanyActivity_ViewBinding(AddCompanyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddCompanyActivity_ViewBinding(final AddCompanyActivity target, View source) {
    this.target = target;

    View view;
    // A missing tvSave, or one that is not a TextView, makes binding throw here.
    view = Utils.findRequiredView(source, R.id.tvSave, "field 'tvSave' and method 'onClickSave'");
    target.tvSave = Utils.castView(view, R.id.tvSave, "field 'tvSave'", TextView.class);
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSave();
      }
    });
    view = Utils.findRequiredView(source, R.id.etName, "field 'etName' and method 'editTextChange'");
    target.etName = Utils.castView(view, R.id.etName, "field 'etName'", EditText.class);
    etNameView = view;
    // Only onTextChanged reaches the activity, so editTextChange runs once per edit, before
    // afterTextChanged. The other two callbacks do nothing.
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
    // mRvDepartment is required, so a missing rvDepartment throws during binding instead of
    // leaving the field null.
    target.mRvDepartment = Utils.findRequiredViewAsType(source, R.id.rvDepartment, "field 'mRvDepartment'", RecyclerView.class);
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
    AddCompanyActivity target = this.target;
    // Calling unbind a second time throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSave = null;
    target.etName = null;
    target.mRvDepartment = null;

    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    ((TextView) etNameView).removeTextChangedListener(etNameTextWatcher);
    // The same watcher instance that was added has just been removed. Nulling both handles lets
    // the view and the watcher be collected.
    etNameTextWatcher = null;
    etNameView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llAddView.setOnClickListener(null);
    llAddView = null;
  }
}
