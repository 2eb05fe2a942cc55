/*
 * Fixes the row layout of an LMultiItemTypeAdapter when it is built, so getView always inflates or
 * reuses that layout and subclasses only implement convert.
 */
package com.bridarex.library.Adapter.listAdapter;

import android.content.Context;

/**
 * LMultiItemTypeAdapter with one row layout for every item.
 */
public abstract class LCommonAdapter<T> extends LMultiItemTypeAdapter<T> {

    protected int mLayoutId;

    public LCommonAdapter(Context context, int layoutId) {
        super(context);
        mLayoutId = layoutId;
    }

    @Override
    protected int getItemLayoutId(T item, int position) {
        return mLayoutId;
    }
}
