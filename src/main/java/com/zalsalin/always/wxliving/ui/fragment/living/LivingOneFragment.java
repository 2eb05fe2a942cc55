/*
 * Shows the first pager page, a refreshable and pageable list of scheduled live events for a
 * chosen month. Above the list sits a header with month chips and a grid of hot channels. bindList
 * wires the list adapter and builds the header and its two inner lists; each refresh calls getList
 * and getHotChannels, and each load-more calls getList only. The chips share yy, mm and
 * currentTypePosition with getList: a tap updates them and refreshes, and getList posts yy and mm
 * with the page size and index.
 */
package com.zalsalin.always.wxliving.ui.fragment.living;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.bridarex.library.Adapter.recycleAdapter.RCommonAdapter;
import com.bridarex.library.Adapter.recycleAdapter.RMultiItemTypeAdapter;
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
import com.zalsalin.always.wxliving.bean.respond.HomeListBean;
import com.zalsalin.always.wxliving.bean.respond.HotChannelsBean;
import com.zalsalin.always.wxliving.ui.activity.ChannelListActivity;
import com.zalsalin.always.wxliving.ui.activity.WatchBackDetailsActivity;
import com.zalsalin.always.wxliving.ui.activity.WatchLivingDetailsActivity;
import com.zalsalin.always.wxliving.utils.DateFormatUtils;
import com.zalsalin.always.wxliving.weight.header.LivingFragmentHeader;

import java.util.List;

import okhttp3.Call;

public class LivingOneFragment extends BaseFragment {
    @Bind(R.id.listview)
    LRecyclerView listview;
    private RCommonAdapter<HomeListBean.Datas> adapter;
    private LivingFragmentHeader livingFragmentHeader;
    private RCommonAdapter<HotChannelsBean.DatasBean> channelAdapter;
    /**
     * The current year until a chip is tapped; a chip's month before the current one lies in the
     * next year.
     */
    String yy = DateFormatUtils.getCurrentYear() + "";
    String mm = DateFormatUtils.getCurrentMonth() + "";
    /**
     * Index of the highlighted chip; 0 is the current month, the first chip added.
     */
    private int currentTypePosition = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.include_only_lrrecycleview;
    }

    @Override
    protected void initData() {
        bindList();
    }


    private void bindList() {
        GridLayoutManager manager = new GridLayoutManager(mActivity, 1);
        listview.setLayoutManager(manager);
        adapter = new RCommonAdapter<HomeListBean.Datas>(mActivity, R.layout.item_activity_live_trailer) {
            @Override
            protected void convert(ViewHolder viewHolder, HomeListBean.Datas item, int position) {
                viewHolder.setVisible(R.id.tv_vedioType, false);
                viewHolder.setText(R.id.tv_title, item.getLive_title());
                viewHolder.setText(R.id.tv_content, item.getLive_dec());
                viewHolder.setText(R.id.tv_type, "直播预约");
                // The item only carries a file name, so the image address is built by prefixing
                // the uploads path.
                viewHolder.setRoundImageUrl(R.id.imageView, "http://live-demo.example/uploads/" + item.getLive_pic());
                viewHolder.setText(R.id.tv_author, DateFormatUtils.formatYMDHM(item.getCreate_time()));
            }
        };
        adapter.setOnItemClickListener(new RMultiItemTypeAdapter.OnItemClickListener<HomeListBean.Datas>() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder, HomeListBean.Datas data, int position) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("info", data);
                // Status 2 opens the live detail screen; every other status, including unknown
                // ones, opens the playback detail screen. Both screens receive the whole item
                // under the key info.
                if (data.getStatus() == 2) {
                    startActivity(WatchLivingDetailsActivity.class, bundle);
                } else {
                    startActivity(WatchBackDetailsActivity.class, bundle);
                }
            }
        });

        // The wrapper lets a header view sit above the event rows.
        LRecyclerViewAdapter mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        livingFragmentHeader = new LivingFragmentHeader(mContext);
        mLRecyclerViewAdapter.addHeaderView(livingFragmentHeader);
        // Both helpers dereference livingFragmentHeader's child views, so they have to run after
        // it is created two lines above.
        initHeaderType();
        initHotChannel();
        listview.setAdapter(mLRecyclerViewAdapter);
        listview.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                getList();
                getHotChannels();
            }
        });

        listview.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                getList();
            }
        });
        // Puts the list into its refreshing state, the same call a chip tap uses to reload with a
        // new yy and mm.
        listview.setRefreshing(true);
    }

    private void initHeaderType() {
        // The header's other container is hidden, so only the month-chip row is shown.
        livingFragmentHeader.rlContain.setVisibility(View.GONE);
        livingFragmentHeader.rvOrdertype.setVisibility(View.VISIBLE);
        // Six columns hold seven chips, so the last chip wraps onto a second row.
        GridLayoutManager manager = new GridLayoutManager(mActivity, 6);
        livingFragmentHeader.rvOrdertype.setLayoutManager(manager);
        final RCommonAdapter<String> typeAdapter = new RCommonAdapter<String>(mActivity, R.layout.item_living_header_type) {
            @Override
            protected void convert(ViewHolder viewHolder, String item, int position) {
                viewHolder.setText(R.id.tv_typecontent, item + "月");
                // Only the chip at currentTypePosition is drawn red with white text; all others
                // are drawn pink with the default text colour.
                if (currentTypePosition == position) {
                    viewHolder.setBackgroundRes(R.id.tv_typecontent, R.drawable.red_solder);
                    viewHolder.setTextColor(R.id.tv_typecontent, getResources().getColor(R.color.white));
                } else {
                    viewHolder.setBackgroundRes(R.id.tv_typecontent, R.drawable.pink_solder);
                    viewHolder.setTextColor(R.id.tv_typecontent, getResources().getColor(R.color.defcolor1));
                }
            }
        };
        typeAdapter.setOnItemClickListener(new RMultiItemTypeAdapter.OnItemClickListener<String>() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder, String data, int position) {
                currentTypePosition = position;
                // Rebinding every chip is what repaints the previously selected one pink.
                typeAdapter.notifyDataSetChanged();
                // Example: if the current month is 11, tapping 3 gives 3 < 11 and takes the +1
                // branch, while tapping 12 takes the +0 branch.
                yy = DateFormatUtils.getCurrentYear() + (Integer.parseInt(data) < DateFormatUtils.getCurrentMonth() ? 1 : 0) + "";
                // Pads single-digit months, so chip 3 is sent as mm 03 and chip 11 stays 11.
                if (data.length() == 1) {
                    data = "0" + data;
                }
                mm = data;
                // A refresh makes getList replace the rows instead of appending them, so the list
                // shows only the chosen month.
                listview.setRefreshing(true);
            }
        });
        // current month and the six after it, wrapping past December
        int month = DateFormatUtils.getCurrentMonth();
        for (int i = month; i < month + 7; i++) {
            // i % 12 brings months past December back into range: with month 11, i runs from 11 to
            // 17, giving 11, 0 (turned into 12), 1, 2, 3, 4, 5.
            int m = i % 12;
            if (m == 0) {
                m = 12;
            }
            typeAdapter.add(m + "");
        }
        livingFragmentHeader.rvOrdertype.setAdapter(typeAdapter);
    }

    private void getList() {
        LogUtils.i("yy:" + yy + "  mm: " + mm);
        // Posts the selected yy and mm with the list's current page size and page index; the
        // callbacks below run when the request finishes.
        OkHttpUtils.post().url("http://live-demo.example/index.php/user/Livenow/getLiveTrailer")
                .addParams("yy", yy).addParams("mm", mm).addParams("size", listview.getPageSize() + "").addParams("page", listview.getPageIndex() + "")
                .build().execute(new GenericsCallback<HomeListBean>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A failure leaves the rows unchanged and only ends the refresh or load-more
                // indicator.
                listview.setDone();
            }

            @Override
            public void onResponse(HomeListBean response, int id) {
                // On a refresh the old rows are dropped first, so the response replaces the list;
                // on load-more it is appended.
                if (listview.isRefresh()) {
                    adapter.clear();
                }
                List<HomeListBean.Datas> datas = response.getDatas();
                // An empty or missing page adds nothing and leaves hasNextPage as it was.
                if (datas != null && datas.size() != 0) {
                    adapter.add(datas);
                    // More pages exist while the loaded row count differs from the server total.
                    // Example: with a count of 25 and a page size of 10, loads of 10 and 20 report
                    // more pages, and 25 reports none.
                    listview.hasNextPage(adapter.getList().size() != response.getCount());
                    adapter.notifyDataSetChanged();
                }
                listview.setDone();
            }
        });
    }

    private void initHotChannel() {
        channelAdapter = new RCommonAdapter<HotChannelsBean.DatasBean>(mContext, R.layout.item_fragment_home_channel) {
            @Override
            protected void convert(ViewHolder holder, HotChannelsBean.DatasBean datasBean, int position) {
                holder.setCircleImageUrl(R.id.iv_ice, "http://live-demo.example/uploads/" + datasBean.getPpic());
                holder.setText(R.id.tv_name, datasBean.getPtitle());
            }
        };
        channelAdapter.setOnItemClickListener(new RMultiItemTypeAdapter.OnItemClickListener<HotChannelsBean.DatasBean>() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder, HotChannelsBean.DatasBean data, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("info", data.getId());
                startActivity(ChannelListActivity.class, bundle);
            }
        });

        GridLayoutManager manager = new GridLayoutManager(mContext, 3);
        livingFragmentHeader.rvHotChannel.setLayoutManager(manager);
        livingFragmentHeader.rvHotChannel.setAdapter(channelAdapter);
        livingFragmentHeader.llJump2Channel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast holds because LivingFragment adds this page through its child fragment
                // manager. Index 1 is the second page, ChannelFragment in LivingFragment's order.
                LivingFragment parentFragment = (LivingFragment) getParentFragment();
                parentFragment.getViewPager().setCurrentItem(1);
            }
        });
    }

    private void getHotChannels() {
        // Requests hot channels with type 1; unlike getList, this request is not paged.
        OkHttpUtils.post().url("http://live-demo.example/index.php/user/Livewuxi/getHotChannels")
                .addParams("type", "1").build()
                .execute(new GenericsCallback<HotChannelsBean>() {
                    // Errors are ignored, so the previous channel grid stays as it was.
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(HotChannelsBean response, int id) {
                        List<HotChannelsBean.DatasBean> list = response.getDatas();
                        // An empty result keeps the channels already shown instead of clearing
                        // them.
                        if (list != null && list.size() != 0) {
                            LogUtils.i("热门：" + list.size());
                            channelAdapter.clear();
                            channelAdapter.add(list);
                            channelAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }
    @Override
    protected void setData() {

    }
}
