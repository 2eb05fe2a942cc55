/*
 * Shows a grid of 35 date cells built locally, with no request. Each cell's text is its Values
 * key.
 */
package com.zalsalin.always.wxliving.ui.fragment;

import android.widget.GridView;

import butterknife.Bind;

import com.bridarex.library.Adapter.listAdapter.LCommonAdapter;
import com.bridarex.library.Adapter.listAdapter.LViewHolder;
import com.zalsalin.always.wxliving.BaseFragment;
import com.zalsalin.always.wxliving.R;
import com.zalsalin.always.wxliving.bean.Values;

public class TrailerFragment extends BaseFragment {
    @Bind(R.id.gridView)
    GridView gridView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_trailer;
    }

    @Override
    protected void initData() {
        bindList();
    }

    @Override
    protected void setData() {

    }

    private void bindList(){
        LCommonAdapter<Values> adapter=new LCommonAdapter<Values>(mContext,R.layout.item_trailer_date) {
            @Override
            protected void convert(LViewHolder viewHolder, Values item, int position) {
                viewHolder.setText(R.id.tv_date,""+item.getKey());
            }
        };
        // The keys run from 1 to 35, one more than the loop index.
        for (int i=0;i<35;i++){
            Values values=new Values();
            values.setKey(i+1);
            adapter.add(values);
        }
        gridView.setAdapter(adapter);
    }
}
