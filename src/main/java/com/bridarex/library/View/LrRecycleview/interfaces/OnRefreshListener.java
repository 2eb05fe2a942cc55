package com.bridarex.library.View.LrRecycleview.interfaces;

/**
 * Called when the list starts a refresh (page 1).
 */
public interface OnRefreshListener {
    /**
     * Called from setRefreshing(true), after the page index is back at 1.
     */
    void onRefresh();
}
