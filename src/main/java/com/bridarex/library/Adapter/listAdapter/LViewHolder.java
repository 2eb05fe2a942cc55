/*
 * Pairs each AbsListView row with one holder that caches the child views it looks up. get either
 * inflates a new row or recovers the holder stored on a recycled one, and the setters fill
 * children by id and return the holder so calls chain.
 */
package com.bridarex.library.Adapter.listAdapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Row holder for the AbsListView adapters: kept in the row's tag so a recycled row reuses it.
 */
public class LViewHolder {

    private SparseArray<View> mViews;
    private View mConvertView;

    public LViewHolder(View convertView) {
        mConvertView = convertView;
        mViews = new SparseArray<View>();
        // get reads the holder back from this tag when the row is recycled, so the tag must not be
        // replaced.
        mConvertView.setTag(this);
    }

    /**
     * The holder of a recycled row, or a new row inflated from layoutId.
     */
    public static LViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId) {
        if (convertView == null) {
            // Passing parent with false gives the row the parent's layout params without attaching
            // it; the list attaches the returned view itself.
            View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
            return new LViewHolder(itemView);
        }
        // A recycled convertView must have come from this class; a row whose tag is something else
        // fails this cast.
        return (LViewHolder) convertView.getTag();
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        // The first lookup of an id searches the row and caches the result; later lookups skip the
        // search.
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (V) view;
    }

    public View getConvertView() {
        return mConvertView;
    }

    public LViewHolder setText(int viewId, String text) {
        // The view must be a TextView, or the assignment throws ClassCastException.
        TextView tv = getView(viewId);
        tv.setText(text);
        return this;
    }

    public LViewHolder setBackgroundRes(int viewId, int backgroundRes) {
        View view = getView(viewId);
        view.setBackgroundResource(backgroundRes);
        return this;
    }
}
