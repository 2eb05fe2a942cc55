package com.bridarex.library.View.LrRecycleview.interfaces;

/**
 * Called when the list is scrolled to its end and asks for its next page.
 */
public interface OnLoadMoreListener {
    /**
     * Runs on the UI thread from a scroll callback. Answer with hasNextPage and setDone.
     */
    void onLoadMore();
}
