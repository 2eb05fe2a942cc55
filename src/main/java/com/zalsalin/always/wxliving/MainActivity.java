/*
 * Builds the tab bar in initData and swaps the fragment in fl_main on each tab selection, creating
 * a new fragment every time.
 */
package com.zalsalin.always.wxliving;

import android.support.design.widget.TabLayout;

import com.zalsalin.always.wxliving.ui.fragment.home.HomeFragment;
import com.zalsalin.always.wxliving.ui.fragment.living.LivingFragment;

/**
 * The launcher: two tabs switching between the app's two top pages, HomeFragment and
 * LivingFragment.
 */
public class MainActivity extends BaseActivity {

    /**
     * The tab order fixes the fragment: position 0 is HomeFragment, and any other position is
     * LivingFragment.
     */
    private static final String[] tabTexts = {"首页", "直播"};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initData() {
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tab_main);
        // The listener is added before the tabs, so the automatic selection of the first tab
        // reaches it.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // replace drops the fragment being shown, so switching back builds a fresh
                // instance and its earlier state is not kept.
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fl_main, tab.getPosition() == 0 ? new HomeFragment() : new LivingFragment())
                        .commit();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            // Tapping the selected tab again does nothing.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // The first tab added is selected, which shows HomeFragment.
        for (String text : tabTexts) {
            tabLayout.addTab(tabLayout.newTab().setText(text));
        }
    }

    @Override
    protected void setData() {

    }
}
