/*
 * Attaches MessageCenterMessageDetailActivity's message views: title, notification type, home and
 * device names, time, detail text, shadow container, alarm icon, and several tip and row views.
 * None of these needs to exist in the layout. Only viewGotoSetting is required, and its clicks
 * reach onViewClicked. unbind() nulls each field, detaches that one listener, and throws if called
 * twice.
 */
package com.alnofen.zhiting.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lihang.ShadowLayout;
import com.alnofen.zhiting.R;

public final class MessageCenterMessageDetailActivity_ViewBinding implements Unbinder {
    private MessageCenterMessageDetailActivity target;

    private View viewGotoSettingView;

    public MessageCenterMessageDetailActivity_ViewBinding(MessageCenterMessageDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MessageCenterMessageDetailActivity_ViewBinding(final MessageCenterMessageDetailActivity target, View source) {
        this.target = target;

        // Plain findViewById is used for fields typed as View. Like the optional lookups, it
        // yields null when the id is absent, and it does no cast check.
        target.viewMessageTitle = source.findViewById(R.id.viewMessageTitle);
        target.tvMessageTitle = Utils.findOptionalViewAsType(source, R.id.tvMessageTitle, "field 'tvMessageTitle'", TextView.class);
        target.tvNotificationType = Utils.findOptionalViewAsType(source, R.id.tvNotificationType, "field 'tvNotificationType'", TextView.class);
        target.tvHomeName = Utils.findOptionalViewAsType(source, R.id.tvHomeName, "field 'tvHomeName'", TextView.class);
        target.tvDeviceName = Utils.findOptionalViewAsType(source, R.id.tvDeviceName, "field 'tvDeviceName'", TextView.class);
        target.tvActionTime = Utils.findOptionalViewAsType(source, R.id.tvActionTime, "field 'tvActionTime'", TextView.class);
        target.tvMessageDetail = Utils.findOptionalViewAsType(source, R.id.tvMessageDetail, "field 'tvMessageDetail'", TextView.class);
        target.mShadowLayout = Utils.findOptionalViewAsType(source, R.id.mShadowLayout, "field 'mShadowLayout'", ShadowLayout.class);
        // Each tip view is looked up on its own, so a layout may contain any subset of the three
        // without failing.
        target.viewCheckDeviceStatusTips = source.findViewById(R.id.viewCheckDeviceStatusTips);
        target.viewRemoveHomeTips = source.findViewById(R.id.viewRemoveHomeTips);
        target.viewThirdPartyTips = source.findViewById(R.id.viewThirdPartyTips);

        target.rlDeviceName = source.findViewById(R.id.rlDeviceName);
        target.rlHomeName = source.findViewById(R.id.rlHomeName);
        target.ivAlarm = Utils.findOptionalViewAsType(source, R.id.ivAlarm, "field 'ivAlarm'", ImageView.class);

        // This is the only required view here. A layout without viewGotoSetting makes construction
        // throw IllegalStateException.
        View view = Utils.findRequiredView(source, R.id.viewGotoSetting, "method 'onViewClicked'");
        viewGotoSettingView = view;
        // DebouncingOnClickListener ignores a click that arrives before the main thread has
        // re-enabled clicks after the previous one, so a double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MessageCenterMessageDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears every view reference so the activity no longer holds its views after unbind.
        target.viewMessageTitle = null;
        target.tvMessageTitle = null;
        target.tvNotificationType = null;
        target.tvHomeName = null;
        target.tvDeviceName = null;
        target.tvActionTime = null;
        target.tvMessageDetail = null;
        target.mShadowLayout = null;
        target.viewCheckDeviceStatusTips = null;
        target.viewRemoveHomeTips = null;
        target.viewThirdPartyTips = null;
        target.rlDeviceName = null;
        target.rlHomeName = null;
        target.ivAlarm = null;

        viewGotoSettingView.setOnClickListener(null);
        viewGotoSettingView = null;
    }
}
