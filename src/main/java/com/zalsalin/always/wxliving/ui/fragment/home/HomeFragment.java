/*
 * Hosts six tabbed pages in a ViewPager, with a search bar and a right-hand button in the top bar.
 * initTable creates the page fragments and passes them, with the tableTexts titles, to
 * NoPreloadViewPagerAdapter, then links the TabLayout to the pager. Clicks on the two bars reach
 * onClick: search opens SearchActivity, and the right button opens a popup that moves the pager to
 * the chosen page.
 */
package com.zalsalin.always.wxliving.ui.fragment.home;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.bridarex.library.Utils.ScreenUtils;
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

public class HomeFragment extends BaseFragment {
    @Bind(R.id.ll_search)
    LinearLayout llSearch;
    @Bind(R.id.ll_right)
    LinearLayout llRight;
    @Bind(R.id.tabView)
    TabLayout tabView;
    @Bind(R.id.viewPager)
    ViewPager viewPager;
    /**
     * Tab titles by page index; their order has to match the fragments added in initTable.
     */
    private static final String[] tableTexts = new String[]{"直播", "频道", "专题", "推荐", "订阅","预告"};

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void setData() {
        llSearch.setVisibility(View.VISIBLE);
        llRight.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
        initTable();
    }

    private void initTable() {
        // The order of pages here sets the pager indexes that tableTexts and the popup's selector
        // ids refer to.
        List<BaseFragment> fragments = new ArrayList<>();
        fragments.add(new HomeLiveFragment());
        fragments.add(new ChannelFragment());
        fragments.add(new SpecialFragment());
        fragments.add(new RecommendFragment());
        fragments.add(new SubscribeFragment());
        fragments.add(new TrailerFragment2());
        tabView.setSelectedTabIndicatorColor(getResources().getColor(R.color.red_normal));
        tabView.setTabTextColors(getResources().getColor(R.color.defcolor1), getResources().getColor(R.color.red_normal));
        // Scrollable mode lets the six tabs run past the screen width instead of being squeezed to
        // fit.
        tabView.setTabMode(TabLayout.MODE_SCROLLABLE);
        NoPreloadViewPagerAdapter viewPagerAdapter = new NoPreloadViewPagerAdapter(getChildFragmentManager(),fragments,tableTexts);
        viewPager.setAdapter(viewPagerAdapter);
        // Called after setAdapter so that the tabs are built from the pager's pages.
        tabView.setupWithViewPager(viewPager);
    }


    @OnClick({R.id.ll_search, R.id.ll_right})
    public void onClick(View view) {
        // Both bars share this handler; the view id tells them apart.
        switch (view.getId()) {
            case R.id.ll_search:
                startActivity(SearchActivity.class);
                break;
            case R.id.ll_right:
                showWindow();
                break;
        }
    }

    private void showWindow() {
        // Each selector's id is a page index that setCurrentItem below uses directly; the popup
        // lists only the first five pages.
        List<Selector> selectors = new ArrayList<>();
        selectors.add(new Selector(0, "直播"));
        selectors.add(new Selector(1, "频道"));
        selectors.add(new Selector(2, "专题"));
        selectors.add(new Selector(3, "推荐"));
        selectors.add(new Selector(4, "订阅"));
        MyRightWindow window = new MyRightWindow(mActivity, selectors);
        // A new popup is built on each click and shown below llRight, shifted 10 dp to the right.
        window.showAsDropDown(llRight, ScreenUtils.dp2px(mContext, 10), 0);
        window.setOnItemClickListener(new MyRightWindow.onItemClickListener() {
            @Override
            public void itemClick(Selector selector) {
                viewPager.setCurrentItem(selector.getId());
            }
        });
    }

    /**
     * Returns the bound pager, which the view binder sets to null on unbind.
     */
    public ViewPager getViewPager() {
        return viewPager;
    }
}
