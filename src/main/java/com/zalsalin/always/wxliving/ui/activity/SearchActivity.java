/*
 * Search entry screen. A keyword typed into the box is submitted either from the keyboard's action
 * key or from the right header button, and tapping a hot-search entry submits that entry instead.
 * Every path goes through goSearch, which rejects an empty keyword and otherwise opens
 * SearchResultActivity with the keyword under the "info" key. The hot-search grid starts empty and
 * is filled once from a server request made while the list is being bound.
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

import java.util.List;

import okhttp3.Call;

public class SearchActivity extends BaseActivity {
    @Bind(R.id.ll_left)
    LinearLayout llLeft;
    @Bind(R.id.ll_right)
    LinearLayout llRight;
    @Bind(R.id.mv_allsearch)
    GridView mvAllsearch;
    @Bind(R.id.et_content)
    EditText etContent;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initData() {
        //监听点击搜索
        etContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // a hardware Enter comes as key down and key up: search once
                if (keyEvent == null || keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    goSearch(etContent.getText().toString());
                }
                // A soft-keyboard action usually arrives with a null event, so it also reaches
                // goSearch. Returning false leaves the editor's default handling of the action in
                // place.
                return false;
            }
        });
        // bindList runs after the listener is set and also starts the hot-search request.
        bindList();
    }

    private void bindList() {
        // The adapter starts with no items. Each row shows the entry text and its 1-based rank.
        LCommonAdapter<String> adapter = new LCommonAdapter<String>(mContext, R.layout.item_activity_search) {
            @Override
            protected void convert(LViewHolder viewHolder, String item, int position) {
                setIndexBg(viewHolder, position);
                viewHolder.setText(R.id.tv_content, item);
                // Adds 1 to the position, so position 0 shows "1". Concatenating with "" turns the
                // number into the string setText expects.
                viewHolder.setText(R.id.tv_index, (position + 1) + "");
            }

            private void setIndexBg(LViewHolder viewHolder, int position) {
                // The first three positions each get their own index background, and every later
                // one shares the fourth. For example, position 5 (rank 6) uses hotsearch_4_solder.
                // Setting a background in every branch keeps a recycled row from showing a
                // previous row's color.
                switch (position) {
                    case 0:
                        viewHolder.setBackgroundRes(R.id.tv_index, R.drawable.hotsearch_1_solder);
                        break;
                    case 1:
                        viewHolder.setBackgroundRes(R.id.tv_index, R.drawable.hotsearch_2_solder);

                        break;
                    case 2:
                        viewHolder.setBackgroundRes(R.id.tv_index, R.drawable.hotsearch_3_solder);
                        break;
                    default:
                        viewHolder.setBackgroundRes(R.id.tv_index, R.drawable.hotsearch_4_solder);

                }
            }
        };
        // Tapping an entry searches for that entry directly, without changing the text box.
        adapter.setOnItemClickListener(new LMultiItemTypeAdapter.OnItemClickListener<String>() {
            @Override
            public void onItemClick(LViewHolder holder, String data, int position) {
                goSearch(data);
            }
        });
        mvAllsearch.setAdapter(adapter);
        // The request starts after setAdapter, so the returned list lands in an adapter already
        // attached to the grid.
        getHotSearch(adapter);
    }

    //获取热门搜索
    private void getHotSearch(final LCommonAdapter<String> adapter) {
        // Posts type=1 and expects a HotSearchBean. Errors are ignored, which leaves the grid
        // empty.
        OkHttpUtils
                .post()
                .url("http://live.example/index.php/user/Livewuxi/getHotSearch")
                .addParams("type","1")
                .build()
                .execute(new GenericsCallback<HotSearchBean>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(HotSearchBean response, int id) {
                        List<String> datas = response.getDatas();
                        // A null or empty list returns early, keeping whatever the grid already
                        // shows.
                        if (datas==null||datas.size()==0){
                            return;
                        }
                        // add appends. Because this runs once per bindList, the grid ends up
                        // holding just this response.
                        adapter.add(datas);
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    protected void setData() {

    }

    @OnClick(R.id.ll_right)
    public void setOnclick() {
        goSearch(etContent.getText().toString());
    }

    //跳转到搜索结果页面
    private void goSearch(String keyword) {
        // TextUtils.isEmpty treats null and "" alike. Whitespace-only text such as "  " passes and
        // is searched as it is.
        if (TextUtils.isEmpty(keyword)) {
            showToast("您还没有输入搜索内容");
            return;
        }

        // The keyword travels under "info", the key SearchResultActivity reads in initData.
        Bundle bundle = new Bundle();
        bundle.putString("info", keyword);
        startActivity(SearchResultActivity.class, bundle);
    }
}
