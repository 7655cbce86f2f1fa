package com.alnofen.zhiting.activity;

import com.app.main.framework.baseview.BaseActivity;
import com.alnofen.zhiting.R;

/** Says how to get the SA back when the user's token for it is lost. */
public class FindSAGuideActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_find_sa_guide;
    }

    @Override
    protected void initUI() {
        super.initUI();
        setTitleCenter(getString(R.string.how_to_find));
    }
}
