/*
 * Turns RMultiItemTypeAdapter into a single-layout adapter by registering one delegate that
 * accepts every item and forwards binding to the subclass's convert.
 */
package com.bridarex.library.Adapter.recycleAdapter;

import android.content.Context;

import com.bridarex.library.Adapter.recycleAdapter.base.ItemViewDelegate;
import com.bridarex.library.Adapter.recycleAdapter.base.ViewHolder;

/**
 * RMultiItemTypeAdapter with a single row layout for every item; subclasses fill the row in
 * convert.
 */
public abstract class RCommonAdapter<T> extends RMultiItemTypeAdapter<T> {

    protected int mLayoutId;

    public RCommonAdapter(Context context, final int layoutId) {
        super(context);
        mLayoutId = layoutId;
        // Registered under view type 0. Because it accepts every item, any delegate added later
        // under a larger key is never chosen.
        addItemViewDelegate(0, new ItemViewDelegate<T>() {
            @Override
            public int getItemViewLayoutId() {
                return layoutId;
            }

            @Override
            public boolean isForViewType(T item, int position) {
                return true;
            }

            @Override
            public void convert(ViewHolder holder, T t, int position) {
                // Receives the adapter position that onBindViewHolder passes.
                RCommonAdapter.this.convert(holder, t, position);
            }
        });
    }

    protected abstract void convert(ViewHolder holder, T t, int position);
}
