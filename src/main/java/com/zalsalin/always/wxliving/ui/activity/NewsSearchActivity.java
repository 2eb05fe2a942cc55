/*
 * Search entry screen. The text field, each category cell and each hot-search cell all feed
 * startSearch, which opens NewsSearchResultActivity with the keyword under "info" or shows a toast
 * when the keyword is empty. initData wires the keyboard action, then builds both grid adapters
 * and fills each one from its own POST request. The grids stay empty until their responses arrive,
 * and a failed request leaves them empty because onError does nothing. Both header containers just
 * finish the activity.
 */
package com.zalsalin.always.wxliving.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bridarex.library.Adapter.listAdapter.LCommonAdapter;
import com.bridarex.library.Adapter.listAdapter.LMultiItemTypeAdapter;
import com.bridarex.library.Adapter.listAdapter.LViewHolder;
import com.bridarex.library.Http.OkHttpUtils;
import com.bridarex.library.Http.callback.GenericsCallback;
import com.zalsalin.always.wxliving.BaseActivity;
import com.zalsalin.always.wxliving.R;
import com.zalsalin.always.wxliving.bean.respond.HotSearchBean;
import com.zalsalin.always.wxliving.bean.respond.NewsTypeBean;

import java.util.List;

import okhttp3.Call;

public class NewsSearchActivity extends BaseActivity {

    /**
     * NewsSearchActivity$$ViewBinder writes these fields directly, so they cannot be private. They
     * are null before binding and after unbind.
     */
    @Bind(R.id.left)
    LinearLayout left;
    @Bind(R.id.et_content)
    EditText etContent;
    @Bind(R.id.right)
    LinearLayout right;
    @Bind(R.id.mv_type)
    GridView mvType;
    @Bind(R.id.mv_hotSearch)
    GridView mvHotSearch;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_news_search;
    }

    @Override
    protected void setData() {

    }

    @Override
    protected void initData() {
        etContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // a hardware Enter comes as key down and key up: search once
                if (keyEvent == null || keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    startSearch(etContent.getText().toString());
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs after the search starts.
                return false;
            }
        });
        bindType();
        bindHotSearch();
    }


    /**
     * The adapter is attached while still empty and is filled later by getNewsCategory. Each cell
     * shows the category name, and tapping a cell searches for that name.
     */
    private void bindType() {
        LCommonAdapter<NewsTypeBean.DatasBean> adapter = new LCommonAdapter<NewsTypeBean.DatasBean>(
                mContext, R.layout.item_activity_news_type) {

            @Override
            protected void convert(LViewHolder viewHolder, NewsTypeBean.DatasBean item, int position) {
                viewHolder.setText(R.id.tv_typecontent, item.getName());
            }
        };
        adapter.setOnItemClickListener(new LMultiItemTypeAdapter.OnItemClickListener<NewsTypeBean.DatasBean>() {
            @Override
            public void onItemClick(LViewHolder holder, NewsTypeBean.DatasBean data, int position) {
                //点击后开始搜索 在进行搜索结果的list初始化
                startSearch(data.getName());
            }
        });
        mvType.setAdapter(adapter);
        getNewsCategory(adapter);
    }

    /**
     * Uses the same cell layout as the category grid but holds plain strings, so the tapped text
     * itself becomes the keyword.
     */
    private void bindHotSearch() {
        LCommonAdapter<String> adapter = new LCommonAdapter<String>(mContext, R.layout.item_activity_news_type) {

            @Override
            protected void convert(LViewHolder viewHolder, String item, int position) {
                viewHolder.setText(R.id.tv_typecontent, item);
            }
        };
        adapter.setOnItemClickListener(new LMultiItemTypeAdapter.OnItemClickListener<String>() {
            @Override
            public void onItemClick(LViewHolder holder, String data, int position) {
                //点击后开始搜索 在进行搜索结果的list初始化
                startSearch(data);
            }
        });
        mvHotSearch.setAdapter(adapter);
        getHotSearch(adapter);
    }

    /**
     * Posts type=1 to the terms endpoint. A null or empty list adds nothing, but the grid is
     * refreshed in both cases; a failed request leaves the grid untouched.
     */
    private void getNewsCategory(final LCommonAdapter<NewsTypeBean.DatasBean> typeAdapter) {
        OkHttpUtils.post().url("http://api.example/index.php/user/Livenews/getNewsTerms")
                .addParams("type", "1").build().execute(new GenericsCallback<NewsTypeBean>() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(NewsTypeBean response, int id) {

                List<NewsTypeBean.DatasBean> list = response.getDatas();
                if (list != null && list.size() != 0) {
                    typeAdapter.add(list);
                }
                typeAdapter.notifyDataSetChanged();
            }
        });
    }


    /**
     * Unlike getNewsCategory, the grid is refreshed only when at least one hot-search string
     * arrives.
     */
    private void getHotSearch(final LCommonAdapter<String> adapter) {
        OkHttpUtils.post().url("http://api.example/index.php/user/Livewuxi/getHotNew")
                .addParams("type", "1").build().execute(new GenericsCallback<HotSearchBean>() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(HotSearchBean response, int id) {
                List<String> list = response.getDatas();
                if (list != null && list.size() != 0) {
                    adapter.add(list);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Handles both header containers, since the binder routes R.id.left and R.id.right here; each
     * one just closes the screen.
     */
    @OnClick({R.id.right, R.id.left})
    public void setOnclick() {
        finish();
    }


    /**
     * TextUtils.isEmpty treats null and "" alike and shows the toast. Any other text, even " ", is
     * passed on under the "info" key that NewsSearchResultActivity reads.
     */
    private void startSearch(String keyword) {
//        跳转至搜索结果界面
        if (TextUtils.isEmpty(keyword)) {
            showToast("您还没有输入关键词");
        } else {
            Bundle bundle=new Bundle();
            bundle.putString("info",keyword);
            startActivity(NewsSearchResultActivity.class,bundle);
        }
    }

}
