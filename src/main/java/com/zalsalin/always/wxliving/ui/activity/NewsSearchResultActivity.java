/*
 * Shows paged news search results for the keyword passed in the "info" extra. initData reads the
 * keyword, then bindList builds a one-column list whose adapter picks a big- or small-picture row
 * from each item's recommended flag. bindList also registers refresh and load-more listeners that
 * both call getNewsList, and puts the list into the refreshing state. getNewsList posts the
 * keyword, page size and page index, clears the rows on a refresh, appends the new page and tells
 * the list whether more pages remain. Tapping a row opens WebViewActivity on that article's page.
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
import com.bridarex.library.Utils.LogUtils;
import com.bridarex.library.View.LrRecycleview.interfaces.OnLoadMoreListener;
import com.bridarex.library.View.LrRecycleview.interfaces.OnRefreshListener;
import com.bridarex.library.View.LrRecycleview.recyclerview.LRecyclerView;
import com.bridarex.library.View.LrRecycleview.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;
import com.zalsalin.always.wxliving.BaseActivity;
import com.zalsalin.always.wxliving.R;
import com.zalsalin.always.wxliving.bean.respond.NewsBean;
import com.zalsalin.always.wxliving.utils.FastUtils;

import java.util.List;

import okhttp3.Call;

public class NewsSearchResultActivity extends BaseActivity {

    @Bind(R.id.listview)
    LRecyclerView listview;

    /**
     * Created in bindList and filled by getNewsList's callback, so bindList must run before any
     * request completes.
     */
    private RMultiItemTypeAdapter adapter;

    /**
     * Shared by both row delegates to parse each item's smeta JSON string on every bind.
     */
    private Gson gson = new Gson();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_newshome;
    }

    @Override
    protected void setData() {

    }

    /**
     * Set once from the starting intent. The activity needs a Bundle holding "info", because
     * getExtras() is null when no extras were given.
     */
    String keyword;
    @Override
    protected void initData() {
        keyword=getIntent().getExtras().getString("info");
        bindList();
    }


    private void bindList() {
        GridLayoutManager manager = new GridLayoutManager(mActivity, 1);
        listview.setLayoutManager(manager);
        adapter = new RMultiItemTypeAdapter<>(mContext);
        // Keys 1 and 2 only register the delegates; the row type comes from isForViewType.
        // Recommended "1" gives the big layout and "0" gives the small one.
        adapter.addItemViewDelegate(1, new BigImageDelegate());
        adapter.addItemViewDelegate(2, new SmallImageDalegate());

        adapter.setOnItemClickListener(new RMultiItemTypeAdapter.OnItemClickListener<NewsBean.DatasBean>() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder, NewsBean.DatasBean data, int position) {
                Bundle bundle = new Bundle();
                // The article page is addressed by object_id; for example, id 42 gives
                // .../News/info/object_id/42.
                bundle.putString("info", "http://api.example/index.php/News/info/object_id/" + data.getObject_id());
                startActivity(WebViewActivity.class, bundle);
            }
        });
        LRecyclerViewAdapter mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        listview.setAdapter(mLRecyclerViewAdapter);
        // Refresh and load-more call the same request with the list's page index; whether the list
        // is cleared depends solely on isRefresh.
        listview.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                getNewsList();
            }
        });
        listview.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                getNewsList();

            }
        });
        // getNewsList is reached only through the two listeners above, so this refresh state is
        // what leads to the first request.
        listview.setRefreshing(true);
    }

    class BigImageDelegate implements ItemViewDelegate<NewsBean.DatasBean> {

        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_activity_news_bigpic;
        }

        @Override
        public boolean isForViewType(NewsBean.DatasBean item, int position) {
            return "1".equals(item.getRecommended());
        }

        @Override
        public void convert(ViewHolder holder, NewsBean.DatasBean bean, int position) {
            holder.setText(R.id.tv_title, bean.getPost_title());
            NewsBean.DatasBean.SmetaDate smeta = gson.fromJson(bean.getSmeta(), NewsBean.DatasBean.SmetaDate.class);
            holder.setText(R.id.tv_brief, smeta.getTemplate());
            holder.setRoundImageUrl(R.id.imageView, FastUtils.getImgUrl(smeta.getThumb()));
            // Only the big-picture row calls setViewSize on its image; the small row keeps the
            // image as laid out.
            FastUtils.setViewSize(mContext, holder.getImageView(R.id.imageView), 16, 9);
        }
    }

    /**
     * Same binding as BigImageDelegate, but for items whose recommended flag is "0", and without
     * resizing the image.
     */
    class SmallImageDalegate implements ItemViewDelegate<NewsBean.DatasBean> {

        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_activity_news_smallpic;
        }

        @Override
        public boolean isForViewType(NewsBean.DatasBean item, int position) {
            return "0".equals(item.getRecommended());
        }

        @Override
        public void convert(ViewHolder holder, NewsBean.DatasBean bean, int position) {
            holder.setText(R.id.tv_title, bean.getPost_title());
            NewsBean.DatasBean.SmetaDate smeta = gson.fromJson(bean.getSmeta(), NewsBean.DatasBean.SmetaDate.class);
            holder.setText(R.id.tv_brief, smeta.getTemplate());
            holder.setRoundImageUrl(R.id.imageView, FastUtils.getImgUrl(smeta.getThumb()));
        }
    }

    private void getNewsList() {
        // The dialog appears for load-more as well as for refresh, and both callbacks hide it.
        showProgressDialog("正在搜索");
        OkHttpUtils.post().url("http://api.example/index.php/user/Livenews/searchNewList")
                .addParams("keyword", keyword)
                .addParams("size", listview.getPageSize() + "")
                .addParams("page", listview.getPageIndex() + "").id(2).build().execute(new GenericsCallback<NewsBean>() {

            @Override
            public void onError(Call call, Exception e, int id) {
                // setDone ends the list's refreshing or loading state even on failure. Rows
                // already shown are kept.
                listview.setDone();
                LogUtils.i("e：" + e.toString());
                hideProgressDialog();
            }

            @Override
            public void onResponse(NewsBean response, int id) {
                hideProgressDialog();
                // On a refresh the old rows are dropped first; on load-more the new page is
                // appended to them.
                if (listview.isRefresh()) {
                    adapter.clear();
                }

                List<NewsBean.DatasBean> list = response.getDatas();
                if (list != null && list.size() != 0) {
                    adapter.add(list);
                }
                // More pages exist while the number of rows held differs from the server's total.
                // With count 25, holding 20 keeps loading enabled and holding 25 ends it.
                listview.hasNextPage(adapter.getList().size() != response.getCount());
                adapter.notifyDataSetChanged();
                listview.setDone();
            }
        });

    }
}
