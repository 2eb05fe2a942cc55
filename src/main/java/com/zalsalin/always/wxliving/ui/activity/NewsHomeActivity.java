/*
 * Shows a paged news list under a header grid of categories. Tapping a category reloads the list
 * for that category's term id, and tapping a news row opens its page in WebViewActivity. bindList
 * creates the adapter and header and calls setType to fill the category grid. It then attaches
 * refresh and load-more listeners that both call getNewsList. term_id is the shared state: it
 * starts empty, a category tap changes it, and every list request sends it. getNewsCategory loads
 * categories asynchronously and puts an empty placeholder first, which the category adapter draws
 * as the search icon.
 */
package com.zalsalin.always.wxliving.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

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
import com.google.gson.Gson;
import com.zalsalin.always.wxliving.BaseActivity;
import com.zalsalin.always.wxliving.R;
import com.zalsalin.always.wxliving.bean.respond.NewsBean;
import com.zalsalin.always.wxliving.bean.respond.NewsTypeBean;
import com.zalsalin.always.wxliving.utils.FastUtils;
import com.zalsalin.always.wxliving.weight.header.NewsHomeActivityHeader;

import java.util.List;

import okhttp3.Call;

public class NewsHomeActivity extends BaseActivity {

    @Bind(R.id.listview)
    LRecyclerView listview;

    /**
     * Raw-typed adapter of NewsBean.DatasBean rows, shared by bindList and the getNewsList
     * callbacks.
     */
    private RMultiItemTypeAdapter adapter;

    /**
     * Must be created before setType runs, because setType reads its listviewType grid.
     */
    private NewsHomeActivityHeader newsHomeActivityHeader;
    /**
     * Sent unchanged as the term_id parameter. Until a category is tapped, this is the initial
     * empty value.
     */
    private String term_id = "";
    /**
     * A single instance shared by both delegates to parse each row's smeta JSON string on every
     * bind.
     */
    private Gson gson = new Gson();
    @Override
    protected int getLayoutId() {
        return R.layout.activity_newshome;
    }

    @Override
    protected void initData() {
        bindList();


    }


    private void bindList() {
        GridLayoutManager manager = new GridLayoutManager(mActivity,1);
        listview.setLayoutManager(manager);
        adapter = new RMultiItemTypeAdapter<NewsBean.DatasBean>(mContext);
        // Row type follows the recommended field: "1" selects the big-picture layout and "0" the
        // small one. Any other value matches neither delegate.
        adapter.addItemViewDelegate(1,new BigImageDelegate());
        adapter.addItemViewDelegate(2,new SmallImageDalegate());
        adapter.setOnItemClickListener(new RMultiItemTypeAdapter.OnItemClickListener<NewsBean.DatasBean>() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder, NewsBean.DatasBean data, int position) {
                Bundle bundle = new Bundle();
                // The detail page URL is built from the row's object_id and passed to
                // WebViewActivity under the key "info".
                bundle.putString("info","http://backend.example/index.php/News/info/object_id/"+data.getObject_id());

                startActivity(WebViewActivity.class,bundle);
            }
        });
        LRecyclerViewAdapter mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        // The header is added and setType is called before the adapter goes on listview. The
        // category grid therefore exists when its request is sent.
        newsHomeActivityHeader = new NewsHomeActivityHeader(mContext);

        mLRecyclerViewAdapter.addHeaderView(newsHomeActivityHeader);
        setType();
        listview.setAdapter(mLRecyclerViewAdapter);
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
        // Called after both listeners are attached. getNewsList uses isRefresh to decide whether
        // to clear the rows.
        listview.setRefreshing(true);
    }

    private void getNewsList() {
        // Shown on every page load, including load-more. Both callbacks hide it again.
        showProgressDialog("加载中");
        OkHttpUtils.post()
                .url("http://backend.example/index.php/user/Livenews/getCidNewsLists")
                .addParams("term_id",term_id)
                .addParams("size",""+listview.getPageSize())
                .addParams("page",""+listview.getPageIndex())
                .id(2)
                .build()
                .execute(new GenericsCallback<NewsBean>() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        listview.setDone();
                        LogUtils.i("e："+e.toString());
                        hideProgressDialog();
                    }

                    @Override
                    public void onResponse(NewsBean response, int id) {
                        hideProgressDialog();
                        // A refresh, including one started by a category tap, clears the old
                        // category's rows before the new page is added.
                        if (listview.isRefresh()){
                            adapter.clear();
                        }
                        List<NewsBean.DatasBean> list = response.getDatas();
                        if (list != null && list.size() != 0) {
                            adapter.add(list);
                        }
                        // Recomputed even when the page is empty. For example, with count 12 and
                        // 12 rows loaded it gives false, which stops further load-more calls.
                        listview.hasNextPage(adapter.getList().size() != response.getCount());
                        adapter.notifyDataSetChanged();
                        listview.setDone();
                    }
                });
    }

    /**
     * Fills the header's category grid. Position 0 is reserved for search, and every other
     * position selects a category.
     */
    private void setType() {
        RecyclerView listviewType = newsHomeActivityHeader.listviewType;

        RCommonAdapter<NewsTypeBean.DatasBean> typeAdapter = new RCommonAdapter<NewsTypeBean.DatasBean>(mContext,R.layout.item_activity_news_type) {
            @Override
            protected void convert(ViewHolder holder, NewsTypeBean.DatasBean datasBean, int position) {
                holder.setText(R.id.tv_typecontent,datasBean.getName());
                // Position 0 hides the text and shows the search icon. This matches the empty
                // placeholder that getNewsCategory inserts first.
                if (position ==0){
                    holder.setVisible(R.id.tv_typecontent,false);
                    holder.setVisible(R.id.iv_search,true);
                }else {
                    holder.setVisible(R.id.tv_typecontent,true);
                    holder.setVisible(R.id.iv_search,false);
                }
            }
        };
        typeAdapter.setOnItemClickListener(new RMultiItemTypeAdapter.OnItemClickListener<NewsTypeBean.DatasBean>() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder, NewsTypeBean.DatasBean data, int position) {
                // Position 0 opens NewsSearchActivity. Any other position stores the category's
                // term id and starts a refresh, so the next getNewsList sends the new id and
                // replaces the rows.
                if (position ==0){
                    startActivity(NewsSearchActivity.class);
                }else {
                    term_id = data.getTerm_id();
                    listview.setRefreshing(true);
                }
            }
        });
        // Four categories per row.
        GridLayoutManager manager = new GridLayoutManager(mContext,4);
        listviewType.setLayoutManager(manager);

        listviewType.setAdapter(typeAdapter);
        // The grid is attached empty and filled when the category response arrives.
        getNewsCategory(typeAdapter);
    }

    private void getNewsCategory(final RCommonAdapter<NewsTypeBean.DatasBean> typeAdapter) {

        OkHttpUtils.post()
                .url("http://backend.example/index.php/user/Livenews/getNewsTerms")
                .addParams("type","1")
                .build()
                .execute(new GenericsCallback<NewsTypeBean>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showToast("加载失败，请重试");
                    }

                    @Override
                    public void onResponse(NewsTypeBean response, int id) {

                        List<NewsTypeBean.DatasBean> list = response.getDatas();
                        // Contents are only replaced when the response has categories. A null or
                        // empty list keeps whatever was shown before, which on the first load
                        // means no items and no search entry.
                        if (null != list && list.size() != 0 ){
                            typeAdapter.clear();
                            // leading empty item is shown as the search entry
                            NewsTypeBean.DatasBean datasBean = new NewsTypeBean.DatasBean();
                            typeAdapter.add(datasBean);
                            typeAdapter.add(list);
                        }
                        typeAdapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    protected void setData() {

    }

    /**
     * Used for rows whose recommended value is "1". It parses smeta for the brief text and
     * thumbnail and sizes the image view.
     */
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
            holder.setText(R.id.tv_title,bean.getPost_title());
            // smeta is a JSON string inside the row. Its template becomes the brief, and its thumb
            // is turned into a full URL by FastUtils.getImgUrl.
            NewsBean.DatasBean.SmetaDate smeta = gson.fromJson(bean.getSmeta(),NewsBean.DatasBean.SmetaDate.class);
            holder.setText(R.id.tv_brief,smeta.getTemplate());
            holder.setRoundImageUrl(R.id.imageView, FastUtils.getImgUrl(smeta.getThumb()));
            // FastUtils.setViewSize is given 16 and 9 for this image view. The small-picture row
            // never calls it.
            FastUtils.setViewSize(mContext,holder.getImageView(R.id.imageView),16,9);
        }
    }

    /**
     * Used for rows whose recommended value is "0". It shows the same title, brief and thumbnail
     * as the big row, but with its own layout and no resizing.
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
            holder.setText(R.id.tv_title,bean.getPost_title());
            NewsBean.DatasBean.SmetaDate smeta = gson.fromJson(bean.getSmeta(),NewsBean.DatasBean.SmetaDate.class);
            holder.setText(R.id.tv_brief,smeta.getTemplate());
            holder.setRoundImageUrl(R.id.imageView, FastUtils.getImgUrl(smeta.getThumb()));
        }
    }



}
