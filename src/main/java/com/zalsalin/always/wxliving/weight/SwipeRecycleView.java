/*
 * Wraps a SwipeRefreshLayout and an LRecyclerView inflated from widget_pull_to_refresh. It
 * forwards pull-to-refresh and load-more events to a single OnRefreshListener. It also keeps
 * paging state: a pull-to-refresh resets the page index to 1 before notifying the listener, and
 * hasNextPage(true) advances the index by one. The page size is only stored and returned; this
 * code never uses it itself.
 */
package com.zalsalin.always.wxliving.weight;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.bridarex.library.Utils.ScreenUtils;
import com.bridarex.library.View.LrRecycleview.interfaces.OnLoadMoreListener;
import com.bridarex.library.View.LrRecycleview.recyclerview.LRecyclerView;
import com.zalsalin.always.wxliving.R;

public class SwipeRecycleView extends FrameLayout implements SwipeRefreshLayout.OnRefreshListener{

    private SwipeRefreshLayout swipe_refresh_layout;
    private LRecyclerView mRecyclerView;
    /**
     * The page index is 1-based and starts at 1. It returns to 1 on every pull-to-refresh.
     */
    private int mPageIndex = 1;
    private int mPageSize = 12;

    public SwipeRecycleView(Context context) {
        super(context);
        init();
    }

    public SwipeRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SwipeRecycleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Because attachToRoot is true, the layout is added as children of this FrameLayout, and
        // the returned view is this view itself.
        View content = LayoutInflater.from(getContext()).inflate(R.layout.widget_pull_to_refresh, this, true);
        swipe_refresh_layout = content.findViewById(R.id.swipe_refresh_layout);
        mRecyclerView = content.findViewById(R.id.listview);
        // Only the refresh layout is null-checked. mRecyclerView is used directly below, so the
        // layout must contain an LRecyclerView with id listview.
        if (swipe_refresh_layout != null){
            // Sets where the refresh spinner stops: 48dp from the top, converted to pixels.
            swipe_refresh_layout.setProgressViewOffset(false, 0, ScreenUtils.dp2px(getContext(), 48));
            swipe_refresh_layout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light, android.R.color.holo_green_light);
            swipe_refresh_layout.setOnRefreshListener(this);
        }
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (listener != null){
                    listener.onLoadMore();
                }
            }
        });
    }


    public void setPageIndex(int mPageIndex) {
        this.mPageIndex = mPageIndex;
    }

    public int getPageIndex() {
        return mPageIndex;
    }

    public void setPageSize(int mPageSize) {
        this.mPageSize = mPageSize;
    }

    public int getPageSize() {
        return mPageSize;
    }
    /**
     * Advances the index only when hasnext is true; false leaves it unchanged. Example: after a
     * refresh the index is 1, and reporting a further page with hasNextPage(true) makes it 2.
     */
    public void hasNextPage(boolean hasnext) {
        if (hasnext) {
            mPageIndex++;
        }
    }

    @Override
    public void onRefresh() {
        // The reset happens before the callback, so a listener that reads getPageIndex() sees 1.
        this.mPageIndex = 1;
        if (listener != null){
            listener.onRefresh();
        }
    }

    /**
     * One listener receives both refresh and load-more events. While it is null, both kinds of
     * event are ignored.
     */
    OnRefreshListener listener;

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public interface OnRefreshListener {
        void onRefresh();
        void onLoadMore();
    }
}
