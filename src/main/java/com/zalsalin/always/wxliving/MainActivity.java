package com.zalsalin.always.wxliving;

import android.support.design.widget.TabLayout;

/**
 * The launcher: two tabs switching between the app's two top pages.
 */
public class MainActivity extends BaseActivity {

    private static final String[] tabTexts = {"首页", "直播"};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initData() {
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tab_main);
        for (String text : tabTexts) {
            tabLayout.addTab(tabLayout.newTab().setText(text));
        }
    }

    @Override
    protected void setData() {

    }
}
