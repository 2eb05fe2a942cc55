/*
 * Hosts a scrollable tab strip over a pager of six child pages, with a search entry and a
 * right-hand dropdown menu in the header. initData runs initTable, which builds the pages, styles
 * the tabs and links the strip to the pager. Clicks on the two header layouts arrive at onClick,
 * which opens the search screen or shows the dropdown. The pager is exposed so a child page can
 * switch tabs.
 */
package com.zalsalin.always.wxliving.ui.fragment.living;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.bridarex.library.View.wheel.model.selector.Selector;
import com.zalsalin.always.wxliving.BaseFragment;
import com.zalsalin.always.wxliving.R;
import com.zalsalin.always.wxliving.adapter.NoPreloadViewPagerAdapter;
import com.zalsalin.always.wxliving.ui.activity.SearchActivity;
import com.zalsalin.always.wxliving.ui.fragment.ChannelFragment;
import com.zalsalin.always.wxliving.ui.fragment.RecommendFragment;
import com.zalsalin.always.wxliving.ui.fragment.SpecialFragment;
import com.zalsalin.always.wxliving.ui.fragment.SubscribeFragment;
import com.zalsalin.always.wxliving.ui.fragment.TrailerFragment2;
import com.zalsalin.always.wxliving.weight.MyRightWindow;

import java.util.ArrayList;
import java.util.List;

public class LivingFragment extends BaseFragment {
    /**
     * These tab titles are passed to the pager adapter together with the page list. Entry n labels
     * the nth fragment added in initTable, so both must keep the same order and count.
     */
    private static final String[] tableTexts = {"直播", "频道", "专题", "推荐", "订阅", "预告"};
    @Bind(R.id.ll_search)
    LinearLayout llSearch;
    @Bind(R.id.ll_right)
    LinearLayout llRight;
    @Bind(R.id.tabView)
    TabLayout tabView;
    @Bind(R.id.viewPager)
    ViewPager viewPager;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initData() {
        initTable();
    }


    @Override
    protected void setData() {

    }


    private void initTable() {
        List<BaseFragment> fragments = new ArrayList<>();
        fragments.add(new LivingOneFragment());
        fragments.add(new ChannelFragment());
        fragments.add(new SpecialFragment());
        fragments.add(new RecommendFragment());
        fragments.add(new SubscribeFragment());
        fragments.add(new TrailerFragment2());
        //设置选中的颜色
        tabView.setSelectedTabIndicatorColor(getResources().getColor(R.color.red_normal));
        tabView.setTabTextColors(getResources().getColor(R.color.defcolor1), getResources().getColor(R.color.red_normal));
        tabView.setTabMode(TabLayout.MODE_SCROLLABLE);
        // The child fragment manager makes each page a child of this fragment, which
        // LivingOneFragment relies on when it casts getParentFragment() to LivingFragment.
        NoPreloadViewPagerAdapter viewPagerAdapter = new NoPreloadViewPagerAdapter(getChildFragmentManager(), fragments, tableTexts);
        viewPager.setAdapter(viewPagerAdapter);
        // This must follow setAdapter: the strip builds its tabs from the adapter's page titles
        // and keeps tab and page selection in step.
        tabView.setupWithViewPager(viewPager);
    }


    @OnClick({R.id.ll_search, R.id.ll_right})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_right:
                showWindow();
                break;
            case R.id.ll_search:
                startActivity(SearchActivity.class);
                break;
        }
    }


    /**
     * Builds a five-entry menu anchored under llRight with no offset; picking an entry only shows
     * its value in a toast.
     */
    private void showWindow() {
        List<Selector> selectors = new ArrayList<>();
        selectors.add(new Selector(1, "直播"));
        selectors.add(new Selector(2, "频道"));
        selectors.add(new Selector(3, "专题"));
        selectors.add(new Selector(4, "推荐"));
        selectors.add(new Selector(5, "订阅"));
        MyRightWindow window = new MyRightWindow(mActivity, selectors);
        window.showAsDropDown(llRight, 0, 0);
        window.setOnItemClickListener(new MyRightWindow.onItemClickListener() {
            @Override
            public void itemClick(Selector selector) {
                showToast(selector.getValue());
            }
        });

    }

    /**
     * LivingOneFragment uses this to jump from its header to the channel page.
     */
    public ViewPager getViewPager() {
        return viewPager;
    }
}
