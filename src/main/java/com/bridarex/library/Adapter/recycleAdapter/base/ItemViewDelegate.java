package com.bridarex.library.Adapter.recycleAdapter.base;

/**
 * One row type of an RMultiItemTypeAdapter: its layout, the items it takes and how it fills a row.
 */
public interface ItemViewDelegate<T> {

    int getItemViewLayoutId();

    /**
     * position is the data index, as getItemViewType passes it.
     */
    boolean isForViewType(T item, int position);

    void convert(ViewHolder holder, T t, int position);
}
