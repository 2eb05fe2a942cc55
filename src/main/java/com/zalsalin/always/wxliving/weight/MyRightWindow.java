/*
 * Shows a popup window with a vertical list of Selector entries, each drawn as one text row
 * holding the entry's value. The list-based constructor inflates pop_recycleview, sets a fixed
 * width, and fills the adapter once from the given list. Tapping a row first dismisses the popup,
 * then hands the tapped Selector to the registered onItemClickListener. The listener is read only
 * when a tap happens, so it can be set at any time after construction.
 */
package com.zalsalin.always.wxliving.weight;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bridarex.library.Adapter.recycleAdapter.RCommonAdapter;
import com.bridarex.library.Adapter.recycleAdapter.RMultiItemTypeAdapter;
import com.bridarex.library.Adapter.recycleAdapter.base.ViewHolder;
import com.bridarex.library.Utils.ScreenUtils;
import com.bridarex.library.View.popuwindow.BasePopuWindow;
import com.bridarex.library.View.wheel.model.selector.Selector;
import com.zalsalin.always.wxliving.R;

import java.util.List;

public class MyRightWindow extends BasePopuWindow {

    private List<Selector> keyValues;
    onItemClickListener listener;
    private RecyclerView listview;

    /**
     * Skips init, so no width, adapter or list contents are set up and listview stays null.
     */
    public MyRightWindow(Activity context, int layoutResID) {
        super(context, layoutResID);
    }

    public MyRightWindow(Activity context, List<Selector> list) {
        super(context, R.layout.pop_recycleview);
        // Must be stored before init runs, because init passes keyValues to the adapter.
        this.keyValues = list;
        init(context);
    }

    private void init(Activity context) {
        View contentView = getContentView();
        // The width is fixed at 60dp, converted to pixels for the device's screen density.
        setWidth(ScreenUtils.dp2px(context,60));
        listview = contentView.findViewById(R.id.listview);
        MyConnonAdapter adapter = new MyConnonAdapter(context, R.layout.item_onlytextview);
            adapter.setOnItemClickListener(new RMultiItemTypeAdapter.OnItemClickListener<Selector>() {
                @Override
                public void onItemClick(RecyclerView.ViewHolder holder, Selector data, int position) {
                // The popup closes on every tap. With no listener set, that is the only effect.
                dismiss();
                if (listener!=null){
                    listener.itemClick(data);
                }
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(context);
        listview.setLayoutManager(manager);
        // Rows appear in the same order as the supplied list.
        adapter.add(keyValues);
        listview.setAdapter(adapter);
        setAnimationStyle(R.style.Dialog_top);
        setBackgroundAlpha(1);
    }

    public void setOnItemClickListener(onItemClickListener listener){
         this.listener=listener;
    }

    public interface onItemClickListener{
        void itemClick(Selector selector);
    }

    /**
     * Binds each Selector's getValue() into the tv_content text view of the item_onlytextview row
     * layout.
     */
    class MyConnonAdapter extends RCommonAdapter<Selector> {
        public MyConnonAdapter(Context context, int layoutId) {
            super(context, layoutId);
        }

        @Override
        protected void convert(ViewHolder holder, Selector selector, int position) {
            holder.setText(R.id.tv_content, selector.getValue());
        }


    }
}
