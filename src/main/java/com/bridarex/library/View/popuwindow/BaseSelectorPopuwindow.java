/*
 * Shows a list of Selector entries in a bottom popup through an LCommonAdapter, each row showing
 * the selector's value text. The row click and the cancel button both close the popup. Only the
 * row click passes the picked Selector to the listener set through setonCheckListener.
 */
package com.bridarex.library.View.popuwindow;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.bridarex.library.Adapter.listAdapter.LCommonAdapter;
import com.bridarex.library.Adapter.listAdapter.LMultiItemTypeAdapter;
import com.bridarex.library.Adapter.listAdapter.LViewHolder;
import com.bridarex.library.View.wheel.model.selector.Selector;
import com.zalsalin.always.wxliving.R;

import java.util.List;

/**
 * Bottom popup listing the values of the selectors; a tap on one closes it and reports that
 * selector, "取消" only closes it.
 */
public class BaseSelectorPopuwindow extends BasePopuWindow {

    /**
     * Optional; while it is null a tap still closes the popup but reports nothing.
     */
    private OnCheckListener mListener;

    public BaseSelectorPopuwindow(Activity activity, List<Selector> selectors) {
        super(activity, R.layout.lib_pop_selector);
        View contentView = getContentView();
        ListView listView = contentView.findViewById(R.id.lib_listview);
        LCommonAdapter<Selector> adapter = new LCommonAdapter<Selector>(activity, R.layout.lib_item_selector) {
            @Override
            protected void convert(LViewHolder viewHolder, Selector item, int position) {
                // Fills each row's lib_tv_value text with the selector's value; the id is not
                // shown.
                viewHolder.setText(R.id.lib_tv_value, item.getValue());
            }
        };
        adapter.add(selectors);
        adapter.setOnItemClickListener(new LMultiItemTypeAdapter.OnItemClickListener<Selector>() {
            @Override
            public void onItemClick(LViewHolder holder, Selector data, int position) {
                // Dismissing first means the popup is already closed when the listener runs.
                dismiss();
                if (mListener != null) {
                    mListener.checItem(data);
                }
            }
        });
        listView.setAdapter(adapter);
        contentView.findViewById(R.id.lib_tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setonCheckListener(OnCheckListener listener) {
        mListener = listener;
    }

    public interface OnCheckListener {
        void checItem(Selector selector);
    }
}
