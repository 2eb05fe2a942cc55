/*
 * Home tab that shows a paged list of live streams below a header holding a banner, a scrolling
 * news line, a search entry and a hot-channel grid. bindList builds the list adapter and the
 * header, and gets the header's banner, news and channel parts ready before attaching it.
 * Pull-to-refresh reloads the first stream page and the hot channels, and load-more appends
 * further stream pages; the banner and news are requested once while the header is built. Taps
 * open the live, playback, channel, search or news screens, passing data in a Bundle under the key
 * "info" where there is any.
 */
package com.zalsalin.always.wxliving.ui.fragment.home;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.bridarex.library.Adapter.recycleAdapter.RCommonAdapter;
import com.bridarex.library.Adapter.recycleAdapter.RMultiItemTypeAdapter;
import com.bridarex.library.Adapter.recycleAdapter.base.ItemViewDelegate;
import com.bridarex.library.Adapter.recycleAdapter.base.ViewHolder;
import com.bridarex.library.Http.OkHttpUtils;
import com.bridarex.library.Http.callback.GenericsCallback;
import com.bridarex.library.Utils.LogUtils;
import com.bridarex.library.View.LrRecycleview.interfaces.OnLoadMoreListener;
import com.bridarex.library.View.LrRecycleview.interfaces.OnRefreshListener;
import com.bridarex.library.View.LrRecycleview.recyclerview.LRecyclerView;
import com.bridarex.library.View.LrRecycleview.recyclerview.LRecyclerViewAdapter;
import com.zalsalin.always.wxliving.BaseFragment;
import com.zalsalin.always.wxliving.R;
import com.zalsalin.always.wxliving.bean.respond.BannerBean;
import com.zalsalin.always.wxliving.bean.respond.HomeListBean;
import com.zalsalin.always.wxliving.bean.respond.HotChannelsBean;
import com.zalsalin.always.wxliving.bean.respond.NewsBean;
import com.zalsalin.always.wxliving.ui.activity.ChannelListActivity;
import com.zalsalin.always.wxliving.ui.activity.NewsHomeActivity;
import com.zalsalin.always.wxliving.ui.activity.SearchActivity;
import com.zalsalin.always.wxliving.ui.activity.WatchBackDetailsActivity;
import com.zalsalin.always.wxliving.ui.activity.WatchLivingDetailsActivity;
import com.zalsalin.always.wxliving.utils.FastUtils;
import com.zalsalin.always.wxliving.weight.header.HomeFragmentHeader;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class HomeLiveFragment extends BaseFragment {

    /**
     * Assigned by HomeLiveFragment$$ViewBinder from the layout returned by getLayoutId.
     */
    @Bind(R.id.listview)
    LRecyclerView listview;
    /**
     * These three are created inside bindList and initHotChannel, and the network callbacks below
     * rely on them already existing when responses arrive.
     */
    private RMultiItemTypeAdapter adapter;
    private HomeFragmentHeader homeFragmentHeader;
    private RCommonAdapter<HotChannelsBean.DatasBean> channelAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.include_only_lrrecycleview;
    }

    @Override
    protected void setData() {

    }

    @Override
    protected void initData() {
        // All list, header and network wiring starts from here.
        bindList();
    }

    private void bindList() {
        // A span count of 1 makes the grid a single-column list.
        GridLayoutManager manager = new GridLayoutManager(mActivity, 1);
        listview.setLayoutManager(manager);
        adapter = new RMultiItemTypeAdapter(mContext);
        // The delegates choose the row layout from each item's recommended flag: "1" gives the
        // large-image row and "0" the normal row.
        adapter.addItemViewDelegate(1, new OneImageDelegate());
        adapter.addItemViewDelegate(2, new NomalDalegate());
        adapter.setOnItemClickListener(new RMultiItemTypeAdapter.OnItemClickListener<HomeListBean.Datas>() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder, HomeListBean.Datas data, int position) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("info", data);
                // Status 2 opens the live viewer; any other status opens the playback screen, and
                // in both cases the whole item travels as a Serializable.
                if (data.getStatus() == 2) {
                    startActivity(WatchLivingDetailsActivity.class, bundle);
                } else {
                    startActivity(WatchBackDetailsActivity.class, bundle);
                }
            }
        });
        // The wrapper adds header support, and the refresh and paging state used by getNowLiving
        // sits on the LRecyclerView itself.
        LRecyclerViewAdapter mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        // The header must exist before initBanner and initHotChannel, because both dereference its
        // child views.
        homeFragmentHeader = new HomeFragmentHeader(mContext);
        initBanner();
        initHotChannel();
        // The header is only attached after its banner, search, news and channel parts have been
        // set up.
        mLRecyclerViewAdapter.addHeaderView(homeFragmentHeader);
        listview.setAdapter(mLRecyclerViewAdapter);
        listview.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh reloads page data and the hot channels, while load-more only asks for
                // the next stream page.
                getNowLiving();
                getHotChannels();
            }
        });
        // The list starts in the refreshing state; bindList never calls getNowLiving or
        // getHotChannels itself, so those two lists come only through these listeners.
        listview.setRefreshing(true);
        listview.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                getNowLiving();
            }
        });
    }

    /**
     * Uses the page size and index that the LRecyclerView currently holds, so the same method
     * serves both refresh and load-more.
     */
    private void getNowLiving() {
        OkHttpUtils.post().url("http://live-api.example/index.php/user//Livewuxi/getHomeLiveList")
                .addParams("size", "" + listview.getPageSize())
                .addParams("page", "" + listview.getPageIndex())
                .build()
                .execute(new GenericsCallback<HomeListBean>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        listview.setDone();
                    }

                    @Override
                    public void onResponse(HomeListBean response, int id) {
                        // On a refresh the old rows are dropped so the reply replaces them; on
                        // load-more the reply is appended.
                        if (listview.isRefresh()) {
                            adapter.clear();
                        }
                        List<HomeListBean.Datas> list = response.getDatas();
                        if (list != null && list.size() != 0) {
                            adapter.add(list);
                        }
                        // More pages are reported while the rows held differ from the server
                        // total; for example with a total of 25 and pages of 10, sizes 10 and 20
                        // report more, and 25 stops paging.
                        listview.hasNextPage(adapter.getList().size() != response.getCount());
                        adapter.notifyDataSetChanged();
                        // Both paths end with setDone so the refresh or load-more indicator is
                        // closed even when nothing was added.
                        listview.setDone();
                    }
                });
    }

    /**
     * 热门频道
     */
    private void initHotChannel() {
        // Each channel cell shows the channel picture, built from the uploads path plus its ppic
        // value, and its title.
        channelAdapter = new RCommonAdapter<HotChannelsBean.DatasBean>(mContext, R.layout.item_fragment_home_channel) {
            @Override
            protected void convert(ViewHolder holder, HotChannelsBean.DatasBean datasBean, int position) {
                holder.setCircleImageUrl(R.id.iv_ice, "http://live-api.example/uploads/" + datasBean.getPpic());
                holder.setText(R.id.tv_name, datasBean.getPtitle());
            }
        };
        channelAdapter.setOnItemClickListener(new RMultiItemTypeAdapter.OnItemClickListener<HotChannelsBean.DatasBean>() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder, HotChannelsBean.DatasBean data, int position) {
                Bundle bundle = new Bundle();
                // Only the channel id is passed, as a String under "info".
                bundle.putString("info", data.getId());
                startActivity(ChannelListActivity.class, bundle);
            }
        });
        // Hot channels are laid out three per row inside the header.
        GridLayoutManager manager = new GridLayoutManager(mContext, 3);
        homeFragmentHeader.rvHotChannel.setLayoutManager(manager);
        homeFragmentHeader.rvHotChannel.setAdapter(channelAdapter);
        homeFragmentHeader.llJump2Channel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Assumes the parent fragment is a HomeFragment; any other parent would throw a
                // ClassCastException here. The tap moves the parent's pager to its second page.
                HomeFragment parentFragment = (HomeFragment) getParentFragment();
                parentFragment.getViewPager().setCurrentItem(1);
            }
        });
    }

    /**
     * 获取热门频道
     */
    private void getHotChannels() {
        // Run only from the refresh listener, after initHotChannel has created channelAdapter.
        OkHttpUtils.post()
                .url("http://live-api.example/index.php/user/Livewuxi/getHotChannels")
                .addParams("type", "1")
                .build()
                .execute(new GenericsCallback<HotChannelsBean>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(HotChannelsBean response, int id) {
                        List<HotChannelsBean.DatasBean> list = response.getDatas();
                        // An empty or missing list leaves the previously shown channels in place
                        // rather than clearing them.
                        if (list != null && list.size() != 0) {
                            LogUtils.i("热门：" + list.size());
                            channelAdapter.clear();
                            channelAdapter.add(list);
                            channelAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * 最新消息请求
     */
    private void getNewestNews() {
        // Called once from initBanner; its result fills the header's flipping news line.
        OkHttpUtils.post().url("http://live-api.example/index.php/user/Livenews/getHotNews")
                .addParams("type", "1")
                .build()
                .execute(new GenericsCallback<NewsBean>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(NewsBean response, int id) {
                        List<NewsBean.DatasBean> list = response.getDatas();
                        // With no news items the flipper is left untouched.
                        if (list != null && list.size() != 0) {
                            LogUtils.i("最新消息：" + list.size());
                            bindHeadLineRoll(response);
                        }
                    }
                });
    }

    /**
     * 初始化homeheader
     */
    private void initBanner() {
        // Set up the search entry, then request up to four banner slides and finally the newest
        // news.
        homeFragmentHeader.llSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(SearchActivity.class);
            }
        });
        OkHttpUtils.post().url("http://live-api.example/index.php/user//Slidelive/getSlideLists").id(2)
                .addParams("slide", "zbwx_wapslide")
                .addParams("limit", "4")
                .build()
                .execute(new GenericsCallback<BannerBean>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed banner request also closes the list's loading indicator.
                        listview.setDone();

                    }

                    @Override
                    public void onResponse(BannerBean response, int id) {
                        List<BannerBean.Datas> list = response.getDatas();
                        if (list != null && list.size() != 0) {
                            // Both lists gain one entry per slide, so image i and caption i always
                            // belong together when the banner is built.
                            List<String> images = new ArrayList<>();
                            List<String> texts = new ArrayList<>();
                            for (BannerBean.Datas data : list) {
                                String url = data.getSlide_pic();
                                texts.add(data.getSlide_name());
                                // absolute picture urls are used as they are, others are relative to the upload dir
                                if (!TextUtils.isEmpty(url) && url.contains("http")) {
                                    images.add(data.getSlide_pic());

                                } else {
                                    // For example a slide_pic of "a.jpg" becomes the upload
                                    // directory followed by "a.jpg"; an empty value still gets the
                                    // prefix.
                                    images.add("http://live-api.example/data/upload/" + data.getSlide_pic());
                                }
                            }
                            // The banner is filled only when at least one slide came back.
                            homeFragmentHeader.banner.initBannerView(mContext, images, texts);
                        }
                    }
                });
        // Started after the banner request without waiting for it, so the two replies may arrive
        // in either order.
        getNewestNews();
    }

    /**
     * 滚动播放新闻
     */
    private void bindHeadLineRoll(NewsBean response) {
        List<NewsBean.DatasBean> list = response.getDatas();
        if (list != null && list.size() != 0) {
            // Clearing first keeps repeated calls from stacking a second copy of every headline.
            homeFragmentHeader.vfAd.removeAllViews();
            for (int i = 0;i<list.size();i++){
                // One inflated row per news item; each row shows the post title and opens the news
                // screen, whichever item was tapped.
                View convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_home_ad_fipper,null);
                TextView tv = convertView.findViewById(R.id.tv_adcontent);
                tv.setText(list.get(i).getPost_title());
                homeFragmentHeader.vfAd.addView(convertView);
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(NewsHomeActivity.class);
                    }
                });
            }

            homeFragmentHeader.vfAd.setInAnimation(getActivity(), R.anim.headline_in);
            homeFragmentHeader.vfAd.setOutAnimation(getActivity(), R.anim.headline_out);
            // Each headline stays for 2500 ms before the in and out animations switch to the next
            // one.
            homeFragmentHeader.vfAd.setFlipInterval(2500);
            homeFragmentHeader.vfAd.startFlipping();
        }
    }

    /**
     * 正常的item
     */
    class NomalDalegate implements ItemViewDelegate<HomeListBean.Datas> {

        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_fragment_home_living;
        }

        @Override
        public boolean isForViewType(HomeListBean.Datas item, int position) {
            // Matches only items whose recommended value is exactly "0".
            return "0".equals(item.getRecommended());
        }

        @Override
        public void convert(ViewHolder holder, HomeListBean.Datas bean, int position) {
            holder.setText(R.id.tv_title, bean.getLive_title());
            holder.setText(R.id.tv_author, bean.getUser_nicename());
            holder.setRoundImageUrl(R.id.imageView, "http://live-api.example/uploads/" + bean.getLive_pic());
            // The normal row uses the setVedioType2 variant of the status marker, unlike the
            // large-image row.
            FastUtils.setVedioType2(holder, bean.getStatus());
        }
    }

    /**
     * 一张大图的item
     */
    class OneImageDelegate implements ItemViewDelegate<HomeListBean.Datas> {

        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_fragment_home_living_oneimg;
        }

        @Override
        public boolean isForViewType(HomeListBean.Datas item, int position) {
            // Matches only items whose recommended value is exactly "1".
            return "1".equals(item.getRecommended());
        }

        @Override
        public void convert(ViewHolder holder, HomeListBean.Datas bean, int position) {
            holder.setText(R.id.tv_title, bean.getLive_title());
            holder.setText(R.id.tv_author, bean.getUser_nicename());
            holder.setRoundImageUrl(R.id.imageView, "http://live-api.example/uploads/" + bean.getLive_pic());
            // Resizes the large image through FastUtils with the arguments 16 and 9 before the
            // status marker is applied.
            FastUtils.setViewSize(mContext, holder.getImageView(R.id.imageView), 16, 9);
            FastUtils.setVedioType(holder, bean.getStatus());
        }
    }
}
