/*
 * Shows a paged list of live items for one category passed in by the caller, and opens a live or
 * replay detail screen on tap. initData reads the category, hides the header extras and sets up
 * the list. Refresh and load-more both run getList, which posts the list's page index and size and
 * merges the reply into the adapter. The list's refresh flag decides whether old items are
 * cleared.
 */
package com.zalsalin.always.wxliving.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.bridarex.library.Adapter.recycleAdapter.RCommonAdapter;
import com.bridarex.library.Adapter.recycleAdapter.RMultiItemTypeAdapter;
import com.bridarex.library.Adapter.recycleAdapter.base.ViewHolder;
import com.bridarex.library.Http.OkHttpUtils;
import com.bridarex.library.Http.callback.GenericsCallback;
import com.bridarex.library.View.LrRecycleview.interfaces.OnLoadMoreListener;
import com.bridarex.library.View.LrRecycleview.interfaces.OnRefreshListener;
import com.bridarex.library.View.LrRecycleview.recyclerview.LRecyclerView;
import com.bridarex.library.View.LrRecycleview.recyclerview.LRecyclerViewAdapter;
import com.zalsalin.always.wxliving.BaseActivity;
import com.zalsalin.always.wxliving.R;
import com.zalsalin.always.wxliving.bean.respond.HomeListBean;
import com.zalsalin.always.wxliving.utils.FastUtils;

import java.util.List;

import okhttp3.Call;

/**
 * 栏目列表
 */
public class ChannelListActivity extends BaseActivity {

    @Bind(R.id.listview)
    LRecyclerView listview;
    @Bind(R.id.ll_search)
    LinearLayout llSearch;
    private RCommonAdapter<HomeListBean.Datas> adapter;
    /**
     * Never assigned in the shown code, so it is always sent as an empty string.
     */
    private String th_channelmenu="";
    private String th_ordinary="";
    @Bind(R.id.ll_right)
    LinearLayout llRight;

    @Override
    protected int getLayoutId() {
        return R.layout.include_headerimg_lrrecycleview;
    }

    @Override
    protected void initData() {
        llSearch.setVisibility(View.GONE);
        llRight.setVisibility(View.GONE);
        // The launching intent must carry extras, since getExtras is dereferenced directly; a
        // missing "info" key leaves th_ordinary null.
        th_ordinary=getIntent().getExtras().getString("info");
        bindList();

    }
    private void bindList() {

        // One span makes the grid a single-column list.
        GridLayoutManager manager = new GridLayoutManager(mActivity, 1);
        listview.setLayoutManager(manager);
        adapter = new RCommonAdapter<HomeListBean.Datas>(mActivity, R.layout.item_activity_live_trailer) {

            @Override
            protected void convert(ViewHolder viewHolder, HomeListBean.Datas item, int position) {
                viewHolder.setText(R.id.tv_title, item.getLive_title());
                viewHolder.setText(R.id.tv_content, item.getLive_dec());
                // The type label is blanked, then the holder and the item status go to
                // FastUtils.setVedioType2.
                viewHolder.setText(R.id.tv_type, "");
                FastUtils.setVedioType2(viewHolder,item.getStatus());

            }
        };
        adapter.setOnItemClickListener(new RMultiItemTypeAdapter.OnItemClickListener<HomeListBean.Datas>() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder, HomeListBean.Datas data, int position) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("info", data);
                // Status 2 opens the live screen and any other status opens the replay screen.
                // Both receive the item under "info", so Datas must be Serializable.
                if(data.getStatus()==2){
                    startActivity(WatchLivingDetailsActivity.class, bundle);
                }else{
                    startActivity(WatchBackDetailsActivity.class, bundle);
                }
            }
        });

        // LRecyclerView takes the wrapping LRecyclerViewAdapter, while items are added to and
        // cleared from the inner adapter.
        LRecyclerViewAdapter mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        listview.setEmptyView(findViewById(R.id.emptyView));
        listview.setAdapter(mLRecyclerViewAdapter);

        listview.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                getList();
            }
        });

        listview.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                getList();
            }
        });
        // Both listeners are attached before refreshing is requested, so a refresh started by this
        // call reaches getList.
        listview.setRefreshing(true);
    }
    private void getList()
    {
        OkHttpUtils.post().url("http://service.example/index.php/user/Livewuxi/getSpecifiedClassificationList")
                .addParams("th_channelmenu",th_channelmenu)
                .addParams("th_ordinary",th_ordinary)
                .addParams("size",listview.getPageSize()+"")
                .addParams("page",listview.getPageIndex()+"")
                .build()
                .execute(new GenericsCallback<HomeListBean>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        listview.setDone();
                    }

                    @Override
                    public void onResponse(HomeListBean response, int id) {
                        // A refresh replaces the list, while load-more keeps earlier pages and
                        // appends to them.
                        if (listview.isRefresh()) {
                            adapter.clear();
                        }
                        List<HomeListBean.Datas> list = response.getDatas();
                        // An empty page adds nothing and leaves the next-page flag as it was.
                        if (list == null || list.size() == 0) {
                        } else {
                            adapter.add(list);
                            // More pages exist until the loaded total equals the server count.
                            // With a count of 25 and pages of 10, the flag stays true after 10 and
                            // 20 items and becomes false at 25.
                            listview.hasNextPage(adapter.getList().size()!=response.getCount());
                            adapter.notifyDataSetChanged();
                        }
                        // setDone ends the loading state on both the success and error paths.
                        listview.setDone();
                    }
                });
    }

    @Override
    protected void setData() {

    }
}
