/*
 * Connects DepartmentSettingsActivity to its layout by finding each view by id, storing it in the
 * activity's fields and forwarding user actions to the activity. Clicks on tvSave, llManager,
 * ivBack and tvRemove all go to the same target.onClick, and every text change in etName calls
 * target.nameTextChange. The constructor attaches the listeners and unbind detaches them. The
 * views that carry listeners are also kept in this object so that unbind can reach them after the
 * activity's fields are nulled.
 */
package com.alnofen.zhiting.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnofen.zhiting.R;
import com.alnofen.zhiting.widget.CircleImageView;

@SuppressWarnings("unchecked")
public class DepartmentSettingsActivity_ViewBinding implements Unbinder {
  private DepartmentSettingsActivity target;

  private View view7f0905ec;

  private TextWatcher view7f090135TextWatcher;

  private View view7f090135;

  private View view7f090295;

  private View view7f0901be;

  private View view7f0905dc;

  public DepartmentSettingsActivity_ViewBinding(DepartmentSettingsActivity target) {
    // Views are searched under the window's decor view, so the activity's layout must already be
    // set or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public DepartmentSettingsActivity_ViewBinding(final DepartmentSettingsActivity target,
      View source) {
    this.target = target;

    View view;
    // Required lookups fail with an exception that includes the quoted description when the id is
    // absent, so a layout missing any of these views cannot be bound.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvSave, "field 'tvSave' and method 'onClick'");
    target.tvSave = Utils.castView(view, R.id.tvSave, "field 'tvSave'", TextView.class);
    // The raw view is kept here only so unbind can remove its listener.
    view7f0905ec = view;
    // ButterKnife's debouncing listener suppresses rapid repeat clicks before forwarding to
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.etName, "field 'etName' and method 'nameTextChange'");
    target.etName = Utils.castView(view, R.id.etName, "field 'etName'", EditText.class);
    view7f090135 = view;
    // Only onTextChanged forwards, so nameTextChange runs on every edit, including text set from
    // code.
    view7f090135TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.nameTextChange();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f090135TextWatcher);
    view = Utils.findRequiredView(source, R.id.llManager, "field 'llManager' and method 'onClick'");
    target.llManager = Utils.castView(view, R.id.llManager, "field 'llManager'", LinearLayout.class);
    view7f090295 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ciAvatar = Utils.findRequiredViewAsType(source, R.id.ciAvatar, "field 'ciAvatar'", CircleImageView.class);
    // ivBack and tvRemove get a click handler but no field on the activity.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onClick'");
    view7f0901be = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRemove, "method 'onClick'");
    view7f0905dc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DepartmentSettingsActivity target = this.target;
    // this.target is nulled before anything else, so a second call to unbind throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvSave = null;
    target.etName = null;
    target.llManager = null;
    target.ciAvatar = null;

    view7f0905ec.setOnClickListener(null);
    view7f0905ec = null;
    ((TextView) view7f090135).removeTextChangedListener(view7f090135TextWatcher);
    // The watcher must be removed before its reference is dropped, or it would keep calling into
    // the unbound activity.
    view7f090135TextWatcher = null;
    view7f090135 = null;
    view7f090295.setOnClickListener(null);
    view7f090295 = null;
    view7f0901be.setOnClickListener(null);
    view7f0901be = null;
    view7f0905dc.setOnClickListener(null);
    view7f0905dc = null;
  }
}
