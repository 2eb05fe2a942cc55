/*
 * Lists the channels in a three-column grid and opens ChannelListActivity for the one tapped.
 * initData builds the adapter, its click handler and the grid. setData then posts type=1 to
 * getHotChannels and swaps the adapter's items for the list in the answer. setData relies on the
 * adapter that initData creates, so initData has to have run first.
 */
package com.zalsalin.always.wxliving.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.bridarex.library.Adapter.recycleAdapter.RCommonAdapter;
import com.bridarex.library.Adapter.recycleAdapter.RMultiItemTypeAdapter;
import com.bridarex.library.Adapter.recycleAdapter.base.ViewHolder;
import com.bridarex.library.Http.OkHttpUtils;
import com.bridarex.library.Http.callback.GenericsCallback;
import com.zalsalin.always.wxliving.BaseFragment;
import com.zalsalin.always.wxliving.R;
import com.zalsalin.always.wxliving.bean.respond.HotChannelsBean;
import com.zalsalin.always.wxliving.ui.activity.ChannelListActivity;
import com.zalsalin.always.wxliving.utils.Constants;

import java.util.List;

import okhttp3.Call;

/**
 * 频道: the channels, each opening its list, as the hot channel grids do.
 */
public class ChannelFragment extends BaseFragment {

    private RCommonAdapter<HotChannelsBean.DatasBean> channelAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_channel;
    }

    @Override
    protected void initData() {
        channelAdapter = new RCommonAdapter<HotChannelsBean.DatasBean>(mContext, R.layout.item_fragment_home_channel) {
            @Override
            protected void convert(ViewHolder holder, HotChannelsBean.DatasBean datasBean, int position) {
                // ppic is a relative path, so it is appended to Constants.image_url to form the
                // address that is loaded as a circular image.
                holder.setCircleImageUrl(R.id.iv_ice, Constants.image_url + datasBean.getPpic());
                holder.setText(R.id.tv_name, datasBean.getPtitle());
            }
        };
        channelAdapter.setOnItemClickListener(new RMultiItemTypeAdapter.OnItemClickListener<HotChannelsBean.DatasBean>() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder, HotChannelsBean.DatasBean data, int position) {
                Bundle bundle = new Bundle();
                // The channel id is put in the bundle under the key "info" for ChannelListActivity
                // to read.
                bundle.putString("info", data.getId());
                startActivity(ChannelListActivity.class, bundle);
            }
        });
        RecyclerView listview = rootView.findViewById(R.id.listview);
        // Three channels per row.
        listview.setLayoutManager(new GridLayoutManager(mContext, 3));
        listview.setAdapter(channelAdapter);
    }

    @Override
    protected void setData() {
        // The request always sends type as "1", and its answer replaces the whole grid.
        OkHttpUtils.post().url(Constants.getHotChannels)
                .addParams("type", "1").build()
                .execute(new GenericsCallback<HotChannelsBean>() {
                    // A failed request does nothing, so the grid keeps whatever it showed before,
                    // which is nothing on the first load.
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(HotChannelsBean response, int id) {
                        List<HotChannelsBean.DatasBean> list = response.getDatas();
                        // A null list leaves the grid as it was. Otherwise the old items are
                        // cleared before the new ones are added, so a reload never shows old
                        // channels next to new ones, and then the grid is redrawn.
                        if (list != null) {
                            channelAdapter.clear();
                            channelAdapter.add(list);
                            channelAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }
}
