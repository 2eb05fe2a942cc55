/*
 * Shows a fixed, vertically scrolling list in a RecyclerView whose listview field is bound through
 * ButterKnife. initData builds the adapter, attaches a linear layout manager, fills the adapter
 * with fifteen Values items and then hands it to the list. setData does nothing, and no data is
 * fetched.
 */
package com.zalsalin.always.wxliving.ui.fragment.special;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;

import com.bridarex.library.Adapter.recycleAdapter.RCommonAdapter;
import com.bridarex.library.Adapter.recycleAdapter.base.ViewHolder;
import com.zalsalin.always.wxliving.BaseFragment;
import com.zalsalin.always.wxliving.R;
import com.zalsalin.always.wxliving.bean.Values;

public class SpecialCategory_NewestFragment extends BaseFragment {

    @Bind(R.id.listview)
    RecyclerView listview;

    @Override
    protected int getLayoutId() {
        return R.layout.include_only_recycleview;
    }

    @Override
    protected void initData() {
        bindList();
    }

    @Override
    protected void setData() {

    }

    private void bindList() {

        // convert and onBindViewHolder are both overridden with empty bodies, so rows keep the
        // content inflated from item_activity_special_bottom.
        RCommonAdapter adapter = new RCommonAdapter(mContext,R.layout.item_activity_special_bottom) {

            @Override
            protected void convert(ViewHolder holder, Object o, int position) {
                
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            }
        };
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        listview.setLayoutManager(manager);
        // The item order is one Values(true), five Values(false), one Values(true) and eight
        // Values(false), which makes fifteen items.
        adapter.add(new Values(true));
        for (int i = 0; i < 5; i++) {
            adapter.add(new Values(false));
        }
        adapter.add(new Values(true));
        for (int i = 0; i < 8; i++) {
            adapter.add(new Values(false));
        }

        listview.setAdapter(adapter);


    }


}
