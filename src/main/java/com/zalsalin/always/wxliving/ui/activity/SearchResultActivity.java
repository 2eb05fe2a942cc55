/*
 * Shows videos matching the keyword passed under "info". initData reads the keyword, and bindList
 * sets up a single-column, pull-to-refresh list; starting a refresh programmatically triggers the
 * first search. Each search posts the keyword as live_title and, when the reply has items,
 * replaces the list contents. Rows are drawn by one of two delegates chosen by each item's
 * recommended flag, and tapping a row opens WatchBackDetailsActivity with that item.
 */
package com.zalsalin.always.wxliving.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;

import com.bridarex.library.Adapter.recycleAdapter.RMultiItemTypeAdapter;
import com.bridarex.library.Adapter.recycleAdapter.base.ItemViewDelegate;
import com.bridarex.library.Adapter.recycleAdapter.base.ViewHolder;
import com.bridarex.library.Http.OkHttpUtils;
import com.bridarex.library.Http.callback.GenericsCallback;
import com.bridarex.library.View.LrRecycleview.interfaces.OnRefreshListener;
import com.bridarex.library.View.LrRecycleview.recyclerview.LRecyclerView;
import com.bridarex.library.View.LrRecycleview.recyclerview.LRecyclerViewAdapter;
import com.zalsalin.always.wxliving.BaseActivity;
import com.zalsalin.always.wxliving.R;
import com.zalsalin.always.wxliving.bean.respond.HomeListBean;
import com.zalsalin.always.wxliving.utils.FastUtils;

import java.util.List;

import okhttp3.Call;

public class SearchResultActivity extends BaseActivity {

    @Bind(R.id.listview)
    LRecyclerView listview;
    private GridLayoutManager manager;
    /**
     * Created in bindList and used by the search callbacks, so search depends on bindList having
     * run first.
     */
    private RMultiItemTypeAdapter adapter;
    /**
     * Set once in initData and reused unchanged by every refresh.
     */
    private String searchContent;

    @Override
    protected int getLayoutId() {
        return R.layout.include_header_lrrecycleview;
    }

    @Override
    protected void initData() {
        setTitle("搜索结果");
        Bundle extras = getIntent().getExtras();
        // Expects extras carrying "info", as put there by SearchActivity.goSearch.
        searchContent = extras.getString("info");
        bindList();
    }

    private void bindList() {
        adapter = new RMultiItemTypeAdapter<HomeListBean.Datas>(mContext);
        // Type keys 1 and 2 register the two delegates. For each item, the adapter picks the
        // delegate whose isForViewType returns true.
        adapter.addItemViewDelegate(1, new OneImageDelegate());
        adapter.addItemViewDelegate(2, new NomalDalegate());

        //设置列表
        manager = new GridLayoutManager(mActivity, 1);
        listview.setLayoutManager(manager);
        // The list takes this wrapper, while item data and click handling stay on the inner
        // adapter.
        LRecyclerViewAdapter mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        adapter.setOnItemClickListener(new RMultiItemTypeAdapter.OnItemClickListener<HomeListBean.Datas>() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder, HomeListBean.Datas data, int position) {
                //传递数据到回放详情页面
                Bundle bundle = new Bundle();
                // The whole item is passed as a Serializable under "info".
                bundle.putSerializable("info",data);
                startActivity(WatchBackDetailsActivity.class,bundle);

            }
        });
        listview.setAdapter(mLRecyclerViewAdapter);
        listview.setRefreshEnabled(true);
        // Loading more is off, so each search yields one batch that replaces the previous one.
        listview.setLoadMoreEnable(false);
        // Every pull reruns the search for the same keyword.
        listview.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                search();
            }
        });
        //第一次下拉刷新
        listview.setRefreshing(true);
    }

    private void search() {
        // The progress dialog appears alongside the pull indicator. Each callback clears both with
        // hideProgressDialog and setDone.
        showProgressDialog("正在搜索");
        OkHttpUtils
                .post()
                .url("http://live.example/index.php/user/Livewuxi/getSearchVideo")
                .addParams("live_title", searchContent)
                .build()
                .execute(new GenericsCallback<HomeListBean>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        hideProgressDialog();
                        // setDone ends the refreshing state, so the user can pull again after a
                        // failure.
                        listview.setDone();
                    }

                    @Override
                    public void onResponse(HomeListBean response, int id) {
                        listview.setDone();
                        hideProgressDialog();

                        List<HomeListBean.Datas> datas = response.getDatas();
                        // A null or empty result returns before clear, so a search that finds
                        // nothing keeps the previous results on screen.
                        if (datas == null || datas.size() == 0) {
                            //没有数据
                            return;
                        }
                        //初始绑定或下拉刷新
                        adapter.clear();
                        // Clearing before adding makes each refresh replace the rows instead of
                        // appending duplicates.
                        adapter.add(datas);
                        adapter.notifyDataSetChanged();
                    }
                });

    }

    @Override
    protected void setData() {

    }


    /**
     * 单图模式
     */
    class OneImageDelegate implements ItemViewDelegate<HomeListBean.Datas> {

        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_fragment_home_living_oneimg;
        }

        @Override
        public boolean isForViewType(HomeListBean.Datas item, int position) {
            // Only the exact string "1" matches; "0" goes to NomalDalegate. Any other value,
            // including null, matches neither of the two delegates.
            return "1".equals(item.getRecommended());
        }

        @Override
        public void convert(ViewHolder holder, HomeListBean.Datas bean, int position) {
            // The image address is built by prefixing the server's uploads path to getLive_pic.
            // This layout gets only the image, with no title or author.
            holder.setImageUrl(R.id.imageView, "http://live.example/uploads/" + bean.getLive_pic());

        }
    }

    /**
     * 普通模式
     */
    class NomalDalegate implements ItemViewDelegate<HomeListBean.Datas> {

        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_fragment_home_living;
        }

        @Override
        public boolean isForViewType(HomeListBean.Datas item, int position) {

            // Calling equals on the literal means a null flag returns false instead of throwing.
            return "0".equals(item.getRecommended());
        }

        @Override
        public void convert(ViewHolder holder, HomeListBean.Datas bean, int position) {
            holder.setText(R.id.tv_title, bean.getLive_title());
            holder.setText(R.id.tv_author, bean.getStream_name());
            holder.setImageUrl(R.id.imageView, "http://live.example/uploads/" + bean.getLive_pic());
            // Passes the holder and the item's status to FastUtils.setVedioType2.
            FastUtils.setVedioType2(holder, bean.getStatus());
        }
    }
}
