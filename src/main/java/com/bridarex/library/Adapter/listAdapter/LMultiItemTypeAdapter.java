package com.bridarex.library.Adapter.listAdapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * BaseAdapter (GridView, ListView) over a list of items; the subclass names each item's row
 * layout and fills the row. A tap on a row goes to the OnItemClickListener with the item and its
 * index in the list.
 */
public abstract class LMultiItemTypeAdapter<T> extends BaseAdapter {

    /**
     * Used to inflate rows.
     */
    protected Context mContext;
    protected List<T> mDatas = new ArrayList<T>();
    private OnItemClickListener<T> mOnItemClickListener;

    public LMultiItemTypeAdapter(Context context) {
        mContext = context;
    }

    /**
     * The row layout of the item at position.
     */
    protected abstract int getItemLayoutId(T item, int position);

    protected abstract void convert(LViewHolder viewHolder, T item, int position);

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so an id stays with the position and not with an item when the
        // list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final T item = mDatas.get(position);
        // A recycled convertView brings its holder back through its tag. A new row is inflated
        // from the layout of this item.
        final LViewHolder viewHolder = LViewHolder.get(mContext, convertView, parent, getItemLayoutId(item, position));
        convert(viewHolder, item, position);
        // The listener is set again on every bind, so a recycled row reports its current item and
        // position, not the earlier ones.
        viewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so one set after the rows are shown still
                // gets taps.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(viewHolder, item, position);
                }
            }
        });
        return viewHolder.getConvertView();
    }

    /**
     * Doesn't refresh the view; call notifyDataSetChanged after adding.
     */
    public void add(T t) {
        mDatas.add(t);
    }

    public void add(List<T> list) {
        // A null list adds nothing.
        if (list != null) {
            mDatas.addAll(list);
        }
    }

    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener<T> {
        void onItemClick(LViewHolder holder, T data, int position);
    }
}
