/*
 * Shows one image whose address arrives in the launching intent's url extra, loaded through
 * GlideUtil into ivPic.
 */
package com.alnofen.zhiting.activity;

import android.content.Intent;
import android.widget.ImageView;

import butterknife.BindView;

import com.app.main.framework.baseview.BaseActivity;
import com.app.main.framework.imageutil.GlideUtil;
import com.alnofen.zhiting.R;

public class ImageActivity extends BaseActivity {
    @BindView(R.id.ivPic)
    ImageView ivPic;

    @Override
    protected void initIntent(Intent intent) {
        super.initIntent(intent);
        // getStringExtra returns null when no url extra was set, and that null is passed straight
        // to GlideUtil.
        GlideUtil.load(intent.getStringExtra("url")).into(ivPic);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_image;
    }

    @Override
    protected boolean isLoadTitleBar() {
        return false;
    }

}
