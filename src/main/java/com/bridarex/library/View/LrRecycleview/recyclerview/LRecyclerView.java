package com.bridarex.library.View.LrRecycleview.recyclerview;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bridarex.library.Utils.ScreenUtils;
import com.bridarex.library.View.LrRecycleview.interfaces.OnLoadMoreListener;
import com.bridarex.library.View.LrRecycleview.interfaces.OnRefreshListener;

/**
 * A RecyclerView that pages: pull down at the top (or setRefreshing(true)) refreshes, scrolling
 * to the end loads the next page. Used with an LRecyclerViewAdapter, which gives it a refresh
 * header row and a load-more footer row.
 * <p>
 * Paging contract: a refresh sets the page index back to 1 and calls onRefresh; isRefresh() is
 * true from then until setDone(). Load more calls onLoadMore when the list is scrolled to its end,
 * loading more is enabled, nothing is loading and there is a next page (true until a caller says
 * hasNextPage(false); a refresh makes it true again). The callback's request reads getPageIndex();
 * after a page arrives the caller says hasNextPage(more), which moves the index to the next page
 * when more is true, and ends the round with setDone(), which hides the refresh header and the
 * footer and shows the empty view when the list has no rows.
 */
public class LRecyclerView extends RecyclerView {

    /**
     * Rows asked for per page; callers read it through getPageSize.
     */
    private static final int PAGE_SIZE = 10;

    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mRefreshEnabled = true;
    private boolean mLoadMoreEnabled = true;
    private boolean mRefreshing;
    private boolean mLoadingMore;
    private boolean mHasNextPage = true;
    private int mPageIndex = 1;
    private View mEmptyView;

    private TextView mRefreshHeader;
    private TextView mFooterView;
    /** Height the refresh header shows while refreshing, and the pull that starts a refresh. */
    private int mHeaderHeight;
    /**
     * -1 means no drag is being tracked.
     */
    private float mLastY = -1;

    /**
     * Keeps the empty view in step with the row count. Range changes are not watched because they
     * keep the count the same.
     */
    private AdapterDataObserver mDataObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            updateEmptyView();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            updateEmptyView();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            updateEmptyView();
        }
    };

    public LRecyclerView(Context context) {
        this(context, null);
    }

    public LRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // 50dp is both the open header's height and the pull needed to start a refresh.
        mHeaderHeight = ScreenUtils.dp2px(getContext(), 50);
        mRefreshHeader = createRowText("下拉刷新");
        mFooterView = createRowText("正在加载...");
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Also checks once scrolling stops, for a last row that comes into view by a fling
                // or a short list.
                if (newState == SCROLL_STATE_IDLE) {
                    checkLoadMore();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // dy > 0 is a scroll toward the end; upward scrolls never load more.
                if (dy > 0) {
                    checkLoadMore();
                }
            }
        });
    }

    private TextView createRowText(String text) {
        TextView textView = new TextView(getContext());
        textView.setText(text);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.GRAY);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // Height 0 keeps both rows hidden until they are opened. RecyclerView.LayoutParams are
        // used because they are rows of this list.
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        return textView;
    }

    private void setRowHeight(View row, int height) {
        ViewGroup.LayoutParams lp = row.getLayoutParams();
        // Avoids a new layout pass when the height is unchanged, since this runs on every move
        // event.
        if (lp.height != height) {
            lp.height = height;
            row.setLayoutParams(lp);
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // The observer moves to the new adapter, so the empty view follows the adapter shown.
        Adapter old = getAdapter();
        if (old != null) {
            old.unregisterAdapterDataObserver(mDataObserver);
        }
        // The header and footer are handed over before super.setAdapter, so they are in place
        // before the first rows are bound.
        if (adapter instanceof LRecyclerViewAdapter) {
            ((LRecyclerViewAdapter) adapter).setRefreshHeader(mRefreshHeader);
            ((LRecyclerViewAdapter) adapter).setFooterView(mFooterView);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(mDataObserver);
        }
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    /**
     * Whether pulling down at the top starts a refresh.
     */
    public void setRefreshEnabled(boolean enabled) {
        mRefreshEnabled = enabled;
    }

    /**
     * Whether scrolling to the end loads the next page.
     */
    public void setLoadMoreEnable(boolean enabled) {
        mLoadMoreEnabled = enabled;
    }

    /**
     * Shown while the list has no rows of its own (header views aside), hidden otherwise.
     */
    public void setEmptyView(View emptyView) {
        mEmptyView = emptyView;
    }

    /**
     * true starts a refresh: the page index goes back to 1, the refresh header shows and
     * onRefresh is called. false only hides the refresh header.
     */
    public void setRefreshing(boolean refreshing) {
        if (refreshing) {
            // Any load-more under way is dropped, and paging starts again from page 1 with a next
            // page assumed.
            mRefreshing = true;
            mLoadingMore = false;
            mPageIndex = 1;
            mHasNextPage = true;
            mRefreshHeader.setText("正在刷新...");
            // The list jumps to the header only when already at the top, so a refresh from further
            // down keeps its place.
            if (isAtTop()) {
                scrollToPosition(0);
            }
            setRowHeight(mRefreshHeader, mHeaderHeight);
            // The footer is hidden while page 1 loads.
            setRowHeight(mFooterView, 0);
            // Called last, so the request it starts reads page index 1.
            if (mRefreshListener != null) {
                mRefreshListener.onRefresh();
            }
        } else {
            mRefreshing = false;
            setRowHeight(mRefreshHeader, 0);
        }
    }

    /**
     * true from the start of a refresh until setDone: the page being loaded replaces the rows.
     */
    public boolean isRefresh() {
        return mRefreshing;
    }

    /**
     * Ends the refresh or load-more under way.
     */
    public void setDone() {
        mRefreshing = false;
        mLoadingMore = false;
        setRowHeight(mRefreshHeader, 0);
        setRowHeight(mFooterView, 0);
        updateEmptyView();
    }

    /**
     * Called after a page arrives: true moves the page index on to the next page, false stops
     * load more until the next refresh.
     */
    public void hasNextPage(boolean hasNext) {
        // Example: page 1 arrives full, hasNextPage(true) sets the index to 2, and the next
        // onLoadMore request reads 2.
        mHasNextPage = hasNext;
        if (hasNext) {
            mPageIndex++;
        }
    }

    public int getPageIndex() {
        return mPageIndex;
    }

    /**
     * Changes only the index; refresh and load-more state are untouched.
     */
    public void setPageIndex(int pageIndex) {
        mPageIndex = pageIndex;
    }

    public int getPageSize() {
        return PAGE_SIZE;
    }

    private int getDataCount() {
        Adapter adapter = getAdapter();
        if (adapter == null) {
            return 0;
        }
        if (adapter instanceof LRecyclerViewAdapter) {
            // Counts only the data rows, so the header and footer rows never hide the empty view.
            return ((LRecyclerViewAdapter) adapter).getInnerAdapter().getItemCount();
        }
        return adapter.getItemCount();
    }

    private void updateEmptyView() {
        if (mEmptyView != null) {
            mEmptyView.setVisibility(getDataCount() == 0 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Whether the list shows its first rows from the top: the refresh header (position 0), or the
     * row after it when the closed header was left out of the layout.
     */
    private boolean isAtTop() {
        if (getChildCount() == 0) {
            // With no rows yet, a list that has a layout manager counts as at the top, so an empty
            // list can still be pulled.
            return getLayoutManager() != null;
        }
        View first = getChildAt(0);
        int position = getChildAdapterPosition(first);
        // The first row's top must not be scrolled above the padding.
        return (position == 0 || position == 1) && first.getTop() >= getPaddingTop();
    }

    /**
     * Starts load more when the last row of the list (or the footer) is on screen.
     */
    private void checkLoadMore() {
        if (!mLoadMoreEnabled || mLoadMoreListener == null || mRefreshing || mLoadingMore || !mHasNextPage) {
            return;
        }
        // findLastVisibleItemPosition needs a LinearLayoutManager, GridLayoutManager included. An
        // empty list never loads more; a refresh loads page 1.
        if (!(getLayoutManager() instanceof LinearLayoutManager) || getDataCount() == 0) {
            return;
        }
        int lastVisible = ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition();
        int itemCount = getAdapter().getItemCount();
        // When wrapped, the footer is the last row. Example: header + 10 data rows + footer = 12,
        // so the last data row is 10.
        int lastDataRow = getAdapter() instanceof LRecyclerViewAdapter ? itemCount - 2 : itemCount - 1;
        if (lastVisible >= lastDataRow) {
            // Set before the callback, so further scroll events don't ask for the same page again.
            mLoadingMore = true;
            setRowHeight(mFooterView, mHeaderHeight);
            mLoadMoreListener.onLoadMore();
        }
    }

    /**
     * Pull to refresh: at the top of the list a downward drag opens the refresh header; releasing
     * it opened at least its full height starts a refresh.
     */
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // While refreshing, or with no wrapper to hold the header, touches go straight to
        // RecyclerView.
        if (!mRefreshEnabled || mRefreshing || !(getAdapter() instanceof LRecyclerViewAdapter)) {
            return super.onTouchEvent(e);
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = e.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // A move with no down seen, e.g. when a child took the down, starts tracking here.
                if (mLastY == -1) {
                    mLastY = e.getRawY();
                }
                float dy = e.getRawY() - mLastY;
                mLastY = e.getRawY();
                int height = mRefreshHeader.getLayoutParams().height;
                if (isAtTop() && (dy > 0 || height > 0)) {
                    if (height == 0) {
                        // the closed header may be left out of the layout: lay the list out from it
                        scrollToPosition(0);
                    }
                    // The header opens by half the finger's travel. Example: at density 3 the
                    // 150px header needs a 300px drag.
                    int newHeight = Math.max(0, height + (int) (dy / 2));
                    mRefreshHeader.setText(newHeight >= mHeaderHeight ? "释放立即刷新" : "下拉刷新");
                    setRowHeight(mRefreshHeader, newHeight);
                    // Consuming the move keeps the list from scrolling while the header is open.
                    // Once it is closed, the list scrolls normally.
                    if (newHeight > 0) {
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mLastY = -1;
                // A header opened to at least its full height starts a refresh; a smaller pull
                // snaps it shut.
                if (mRefreshHeader.getLayoutParams().height >= mHeaderHeight) {
                    setRefreshing(true);
                } else {
                    setRowHeight(mRefreshHeader, 0);
                }
                break;
        }
        // DOWN, UP and unhandled moves still reach RecyclerView, so taps, flings and scrolling
        // keep working.
        return super.onTouchEvent(e);
    }
}
