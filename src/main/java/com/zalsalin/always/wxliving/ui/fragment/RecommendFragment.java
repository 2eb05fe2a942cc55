/*
 * Shows a paged, pull-to-refresh list of recommended videos in a single column. bindList sets up a
 * multi-type adapter wrapped in an LRecyclerViewAdapter, then puts the list into its refreshing
 * state. Refresh and load-more both call getRecommendVideo, which posts the list's current page
 * index. The response handler uses the list's refresh flag to decide whether to replace or append
 * rows. Tapping a row opens one of two detail screens, chosen by the row's status.
 */
package com.zalsalin.always.wxliving.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;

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
import com.zalsalin.always.wxliving.bean.respond.HomeListBean;
import com.zalsalin.always.wxliving.ui.activity.WatchBackDetailsActivity;
import com.zalsalin.always.wxliving.ui.activity.WatchLivingDetailsActivity;
import com.zalsalin.always.wxliving.utils.FastUtils;

import java.util.List;

import okhttp3.Call;

public class RecommendFragment extends BaseFragment {
    @Bind(R.id.listview)
    LRecyclerView listview;
    private  GridLayoutManager manager;
    /**
     * Shared between bindList, which fills in the delegates, and the network callback, which
     * clears and adds rows.
     */
    private  RMultiItemTypeAdapter adapter;
    @Override
    protected int getLayoutId() {
        return R.layout.include_only_lrrecycleview;
    }

    @Override
    protected void initData() {
bindList();
    }

    @Override
    protected void setData() {

    }

    private void bindList(){

        // Delegate 1 takes rows whose recommended value is "1" and delegate 2 takes rows whose
        // value is "0", so the layout is picked row by row.
        adapter=new RMultiItemTypeAdapter<>(mContext);
        adapter.addItemViewDelegate(1,new OneImageDelegate());
        adapter.addItemViewDelegate(2,new NomalDalegate());
        // A grid with a span count of 1 lays the rows out as a single column.
        manager = new GridLayoutManager(mActivity, 1);
        listview.setLayoutManager(manager);
        // The view is given this wrapper, while rows, delegates and the click listener stay on the
        // inner adapter.
        LRecyclerViewAdapter mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        adapter.setOnItemClickListener(new RMultiItemTypeAdapter.OnItemClickListener<HomeListBean.Datas>() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder, HomeListBean.Datas data, int position) {
                Bundle bundle=new Bundle();
                // The whole row bean goes under the key "info", which putSerializable only accepts
                // because Datas is Serializable.
                bundle.putSerializable("info",data);
                // Status 2 opens WatchLivingDetailsActivity; every other status opens
                // WatchBackDetailsActivity.
                if(data.getStatus()==2){
                    startActivity(WatchLivingDetailsActivity.class,bundle);
                }else{
                    startActivity(WatchBackDetailsActivity.class,bundle);
                }
            }
        });
        listview.setAdapter(mLRecyclerViewAdapter);
        // Refresh and load-more run the same request; only the list's page index and its isRefresh
        // state tell them apart.
        listview.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                getRecommendVideo();
            }
        });
        listview.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                getRecommendVideo();
            }
        });
        // Nothing else in this class calls getRecommendVideo, so the first load is expected to
        // come through the refresh listener set above.
        listview.setRefreshing(true);
    }
    /**
     * 获取推荐视频列表
     */
    private void  getRecommendVideo() {
//传page
        OkHttpUtils.post()
                .url("http://live-server.example/index.php/user//Livewuxi/getRecommendVideo")
                .addParams("page", listview.getPageIndex()+"")
                .build().execute(new GenericsCallback<HomeListBean>() {

                @Override
                public void onError(Call call, Exception e, int id) {
                    // On failure, setDone only ends the loading state; rows already shown stay as
                    // they are.
                    listview.setDone();
                }

                @Override
                public void onResponse(HomeListBean response, int id) {
                    // Clearing only on refresh lets load-more append. Because this runs before the
                    // empty check, a refresh that returns nothing leaves the list empty.
                    if(listview.isRefresh()){
                        adapter.clear();
                    }
                    List<HomeListBean.Datas> list = response.getDatas();
                    // An empty page adds nothing and leaves the has-next-page flag as it was.
                    if (list == null || list.size() == 0 ) {
                        //无数据
                    }else {
                        // A full page is taken to mean more may follow. If the page size were 10,
                        // 10 rows keep load-more on, while 7 rows turn it off.
                        listview.hasNextPage(list.size()>=listview.getPageSize());
                        adapter.add(list);
                        adapter.notifyDataSetChanged();
                    }
                    // Reached on both the empty and the non-empty path, so the loading state
                    // always ends after a response.
                    listview.setDone();
                }
            });
    }
    class OneImageDelegate implements ItemViewDelegate<HomeListBean.Datas> {

        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_fragment_home_living_oneimg;
        }

        @Override
        public boolean isForViewType(HomeListBean.Datas item, int position) {
            return "1".equals(item.getRecommended());
        }

        @Override
        public void convert(ViewHolder holder, HomeListBean.Datas bean, int position) {
            // Only the image and the video-type marker are set for this layout; no title or author
            // is shown.
            holder.setImageUrl(R.id.imageView, "http://live-server.example/uploads/"+bean.getLive_pic());
            LogUtils.i("图片地址：http://live-server.example/uploads/"+bean.getLive_pic());
            // Resizes the image view to a 16:9 ratio.
            FastUtils.setViewSize(mContext, holder.getImageView(R.id.imageView), 16, 9);
            FastUtils.setVedioType(holder,bean.getStatus());
        }
    }


    class NomalDalegate implements ItemViewDelegate<HomeListBean.Datas> {

        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_fragment_home_living;
        }

        @Override
        public boolean isForViewType(HomeListBean.Datas item, int position) {
            // Rows whose recommended value is "0" show the title, the author's nickname and a
            // rounded image.
            return "0".equals(item.getRecommended());
        }

        @Override
        public void convert(ViewHolder holder, HomeListBean.Datas bean, int position) {
            holder.setText(R.id.tv_title, bean.getLive_title());
            holder.setText(R.id.tv_author, bean.getUser_nicename());
            holder.setRoundImageUrl(R.id.imageView,  "http://live-server.example/uploads/"+bean.getLive_pic());
            FastUtils.setVedioType2(holder,bean.getStatus());
        }
    }

}
