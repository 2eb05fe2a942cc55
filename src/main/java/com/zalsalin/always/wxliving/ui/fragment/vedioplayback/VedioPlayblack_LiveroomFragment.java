/*
 * Shows a live room's text-and-picture messages in a paged LRecyclerView with pull-to-refresh.
 * initData reads live_id and curroomnum from the arguments, and bindList then wires an
 * RCommonAdapter wrapped in an LRecyclerViewAdapter, along with refresh, load-more and scroll
 * listeners. Both the refresh and the load-more listener call getTuwenLiver. That method posts the
 * list's page size and page index with the room keys; its callback clears on refresh, appends the
 * page, sets the next-page flag and calls setDone. Each row shows the message's avatar and text,
 * and setImageView rebuilds a strip of square thumbnails from the comma-separated pics.
 */
package com.zalsalin.always.wxliving.ui.fragment.vedioplayback;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.bridarex.library.Adapter.recycleAdapter.RCommonAdapter;
import com.bridarex.library.Adapter.recycleAdapter.base.ViewHolder;
import com.bridarex.library.Http.OkHttpUtils;
import com.bridarex.library.Http.callback.GenericsCallback;
import com.bridarex.library.Utils.LogUtils;
import com.bridarex.library.Utils.ScreenUtils;
import com.bridarex.library.View.LrRecycleview.interfaces.OnLoadMoreListener;
import com.bridarex.library.View.LrRecycleview.interfaces.OnRefreshListener;
import com.bridarex.library.View.LrRecycleview.recyclerview.LRecyclerView;
import com.bridarex.library.View.LrRecycleview.recyclerview.LRecyclerViewAdapter;
import com.zalsalin.always.wxliving.BaseFragment;
import com.zalsalin.always.wxliving.R;
import com.zalsalin.always.wxliving.bean.respond.TuwenBean;
import com.zalsalin.always.wxliving.ui.activity.WatchBackDetailsActivity;
import com.zalsalin.always.wxliving.ui.activity.WatchLivingDetailsActivity;
import com.zalsalin.always.wxliving.utils.FastUtils;
import com.zalsalin.always.wxliving.weight.SquareImageView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class VedioPlayblack_LiveroomFragment extends BaseFragment {

    @Bind(R.id.listview)
    LRecyclerView listview;
    /**
     * bindList creates the adapter and the network callback clears and fills it, so it is null
     * until initData has run bindList.
     */
    private RCommonAdapter<TuwenBean.DatasBean> adapter;
    /**
     * live_id and curroomnum come from the fragment arguments, and every message request sends
     * both.
     */
    private String live_id;
    private String curroomnum;

    @Override
    protected int getLayoutId() {
        return R.layout.include_only_lrrecycleview;
    }

    @Override
    protected void initData() {
        // The fragment has to be created with an argument Bundle holding live_id and curroomnum.
        // If getArguments returns null, the getString call throws a NullPointerException.
        Bundle bundle = getArguments();
        live_id = bundle.getString("live_id");
        curroomnum = bundle.getString("curroomnum");
        bindList();
    }

    @Override
    protected void setData() {

    }

    private void bindList() {
        adapter = new RCommonAdapter<TuwenBean.DatasBean>(mContext, R.layout.item_activity_livingdetails2_livingroom) {

            @Override
            protected void convert(ViewHolder holder, TuwenBean.DatasBean tuwen, int position) {
                // The avatar path from the message is appended to the uploads base address and
                // shown as a circular image.
                holder.getImageLoader().loadCircleImage("http://live.example/uploads/" + tuwen.getAvatar(),holder.getImageView(R.id.iv_icon));
                holder.setText(R.id.tv_content, tuwen.getInfo());
                setImageView(holder, tuwen, position);
            }
        };

        // The list is given this wrapper, while data changes go through adapter itself.
        final LRecyclerViewAdapter lRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        final LinearLayoutManager manager = new LinearLayoutManager(mContext);
        listview.setLayoutManager(manager);
        listview.setRefreshEnabled(true);

        // Pull-to-refresh and load-more send the same request, and onResponse tells them apart
        // through listview.isRefresh().
        listview.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                getTuwenLiver();
            }
        });
        listview.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                getTuwenLiver();
            }
        });
        listview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

                // When scrolling stops and adapter position 1 is the first completely visible
                // item, the host's app bar expands with animation. Any host that is not a
                // WatchBackDetailsActivity is cast to WatchLivingDetailsActivity, so this fragment
                // must sit in one of these two activities.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //滚回顶部时展开 AppBarLayout
                    int visiblePosition = manager.findFirstCompletelyVisibleItemPosition();
                    if (visiblePosition == 1) {
                        if (mActivity instanceof WatchBackDetailsActivity) {
                            ((WatchBackDetailsActivity)mActivity).getappBarLayout().setExpanded(true, true );
                        } else {
                            ((WatchLivingDetailsActivity)mActivity).getappBarLayout().setExpanded(true, true );
                        }

                    }
                }

            }
        });
        listview.setAdapter(lRecyclerViewAdapter);
        // Puts the list into its refreshing state once the adapter and listeners are attached;
        // refresh() does the same from outside.
        listview.setRefreshing(true);


    }

    private void getTuwenLiver() {
        LogUtils.i("curroomnum: " + curroomnum + " live_id:" + live_id);

        // size and page come from the list's own paging counters, and user_id is sent as the fixed
        // string 1.
        OkHttpUtils.post().url("http://live.example/index.php/user/Livewuxi/getGraphicMessage"
        )
                .addParams("size", "" + listview.getPageSize())
                .addParams("page", "" + listview.getPageIndex())
                .addParams("curroomnum", curroomnum)
                .addParams("live_id", live_id)
                .addParams("user_id", "1")
                .build()
                .execute(new GenericsCallback<TuwenBean>() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On failure the list only leaves its loading state; the shown items and
                        // the next-page flag stay as they were.
                        listview.setDone();
                    }

                    @Override
                    public void onResponse(TuwenBean response, int id) {

                        // A refresh replaces the whole list, while a load-more page is appended
                        // after the current items.
                        if (listview.isRefresh()) {
                            adapter.clear();
                        }
                        List<TuwenBean.DatasBean> list = response.getDatas();
                        // A null or empty page adds nothing, but the next-page flag, the change
                        // notice and setDone below still run.
                        if (list != null && list.size() != 0) {
                            adapter.add(list);
                        }
                        // More pages remain while the adapter holds fewer items than the server's
                        // count. With a count of 25 and pages of 10, the flag is true after 10 and
                        // 20 items and false at 25.
                        listview.hasNextPage(adapter.getList().size() < response.getCount());
                        adapter.notifyDataSetChanged();

                        // setDone comes last, so the list leaves its refresh or load-more state
                        // whether or not items arrived.
                        listview.setDone();

                    }
                });

    }

    private void setImageView(ViewHolder holder, TuwenBean.DatasBean tuwen, int position) {
        LinearLayout llContainView = holder.getView(R.id.llContainView);
        // Rows are recycled, so an earlier message's thumbnails are removed before this message's
        // pictures are added.
        llContainView.removeAllViews();
        // Each comma-separated entry of pics becomes one inflated square image view, appended to
        // llContainView in order.
        ArrayList<String> pics = FastUtils.splitSign(tuwen.getPics(), ",");
        LogUtils.i("strings; " + pics.toString());
        for (int i = 0; i < pics.size(); i++) {
            LogUtils.i("图片： " + pics.get(i));
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_square_imageview, null);
            // Each thumbnail side is a fifth of the screen width after 40 dp is taken off. On a
            // 1080-pixel screen where dp2px(40) is 120, side is (1080 - 120) / 5 = 192 pixels, and
            // integer division drops any remainder.
            int side = ((ScreenUtils.getScreenWidth(mContext)) - ScreenUtils.dp2px(mContext, 40)) / 5;
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(side, side);
            lp.rightMargin = ScreenUtils.dp2px(mContext, 5);
            view.setLayoutParams(lp);
            SquareImageView squareImageview = view.findViewById(R.id.squareImageview);
            // Pictures load through imageManager, inherited from BaseFragment, with the same
            // uploads base as the avatars.
            imageManager.loadUrlImage("http://live.example/uploads/" + pics.get(i), squareImageview);
            llContainView.addView(view);
        }

    }
    /**
     * Public entry point that puts the list back into its refreshing state, as bindList does at
     * its end.
     */
    public void refresh(){
        listview.setRefreshing(true);
    }


}
