package com.zalsalin.always.wxliving.ui.activity;

import com.zalsalin.always.wxliving.BaseActivity;

/**
 * Placeholder screen; getLayoutId returns 0 and no data is loaded.
 */
public class NewsDetailsActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setData() {

    }
}
