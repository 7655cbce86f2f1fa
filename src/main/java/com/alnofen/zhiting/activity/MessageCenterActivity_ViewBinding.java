/*
 * Binds MessageCenterActivity's optional views (home label and icon, tab strip, pager) and sends
 * clicks from four required views to one handler, onViewClicked. That handler gets the clicked
 * view so it can tell the four apart. Each clickable view is held in its own field so unbind() can
 * clear its listener later. unbind() may run only once per binding.
 */
package com.alnofen.zhiting.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.alnofen.zhiting.R;

public final class MessageCenterActivity_ViewBinding implements Unbinder {
    private MessageCenterActivity target;

    private View ivBackView;
    private View llMyHomeView;
    private View ivSettingView;
    private View tvAllReadView;

    public MessageCenterActivity_ViewBinding(MessageCenterActivity target) {
        // Uses the window's decor view as the root, so this must come after setContentView, or the
        // required lookups below throw.
        this(target, target.getWindow().getDecorView());
    }

    public MessageCenterActivity_ViewBinding(final MessageCenterActivity target, View source) {
        this.target = target;

        // Optional lookups leave a field null when the layout lacks that id, so the activity has
        // to null-check these four fields before using them.
        target.tvMyHome = Utils.findOptionalViewAsType(source, R.id.tvMyHome, "field 'tvMyHome'", TextView.class);
        target.ivMyHome = Utils.findOptionalViewAsType(source, R.id.ivMyHome, "field 'ivMyHome'", ImageView.class);
        target.tabLayout = Utils.findOptionalViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.vpContent = Utils.findOptionalViewAsType(source, R.id.vpContent, "field 'vpContent'", ViewPager.class);

        // This is a required lookup: a layout missing ivBack throws IllegalStateException naming
        // onViewClicked, instead of leaving a null.
        View view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The local view variable is reused for each clickable view. Each listener captures
        // target, not view, so reusing the variable does not change which activity receives the
        // clicks.
        view = Utils.findRequiredView(source, R.id.llMyHome, "method 'onViewClicked'");
        llMyHomeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivSetting, "method 'onViewClicked'");
        ivSettingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvAllRead, "method 'onViewClicked'");
        tvAllReadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MessageCenterActivity target = this.target;
        // Nulling target first makes any repeat call throw instead of clearing the listeners
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvMyHome = null;
        target.ivMyHome = null;
        target.tabLayout = null;
        target.vpContent = null;

        ivBackView.setOnClickListener(null);
        ivBackView = null;
        llMyHomeView.setOnClickListener(null);
        llMyHomeView = null;
        ivSettingView.setOnClickListener(null);
        ivSettingView = null;
        tvAllReadView.setOnClickListener(null);
        tvAllReadView = null;
    }
}
