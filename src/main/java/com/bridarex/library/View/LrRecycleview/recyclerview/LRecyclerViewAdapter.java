/*
 * Puts a wrapped adapter's rows between fixed extra rows and maps every position and view type
 * between the two. getItemViewType splits positions into refresh header, header views, footer and
 * wrapped rows. onCreateViewHolder turns the extra types back into holders for the stored views,
 * and onBindViewHolder passes only wrapped rows on, shifted by getHeadersCount. The refresh header
 * and footer come in through package-private setters, and the observer registered in the
 * constructor keeps the outer list in step with the wrapped one.
 */
package com.bridarex.library.View.LrRecycleview.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps a list adapter for LRecyclerView. Its rows are: the refresh header at position 0, then
 * the header views in the order they were added, then the rows of the wrapped adapter, then the
 * load-more footer. Any change the wrapped adapter reports is passed on as a full change.
 */
public class LRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The wrapped adapter's own view types must stay outside 10000 up to 10001 plus the number of
     * header views, or onCreateViewHolder would build an extra row for them.
     */
    private static final int TYPE_REFRESH_HEADER = 10000;
    private static final int TYPE_FOOTER = 10001;
    /**
     * Header view i gets type 10002 + i, so each header type maps to exactly one stored view.
     */
    private static final int TYPE_HEADER_FIRST = 10002;

    private RecyclerView.Adapter<RecyclerView.ViewHolder> mInnerAdapter;
    private List<View> mHeaderViews = new ArrayList<View>();
    private View mRefreshHeader;
    private View mFooterView;

    public LRecyclerViewAdapter(RecyclerView.Adapter<RecyclerView.ViewHolder> innerAdapter) {
        mInnerAdapter = innerAdapter;
        // Wrapped ranges would need shifting by getHeadersCount to match outer positions, so every
        // event, however narrow, is passed on as a full change.
        mInnerAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyDataSetChanged();
            }
        });
    }

    public void addHeaderView(View view) {
        mHeaderViews.add(view);
        notifyDataSetChanged();
    }

    RecyclerView.Adapter<RecyclerView.ViewHolder> getInnerAdapter() {
        return mInnerAdapter;
    }

    /**
     * Rows before the wrapped adapter's first row: the refresh header and the header views.
     */
    int getHeadersCount() {
        // The 1 counts the refresh-header row even when no refresh header view is set; that row
        // then shows an empty view.
        return 1 + mHeaderViews.size();
    }

    void setRefreshHeader(View refreshHeader) {
        mRefreshHeader = refreshHeader;
    }

    void setFooterView(View footerView) {
        mFooterView = footerView;
    }

    @Override
    public int getItemCount() {
        // The trailing 1 is the footer row, present even when the wrapped adapter is empty: with
        // two header views and five wrapped rows the count is 3 + 5 + 1 = 9.
        return getHeadersCount() + mInnerAdapter.getItemCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_REFRESH_HEADER;
        }
        // With two header views, position 1 gives type 10002 and position 2 gives 10003. Positions
        // 3 to 7 go to wrapped positions 0 to 4, and position 8 is the footer.
        if (position < getHeadersCount()) {
            return TYPE_HEADER_FIRST + position - 1;
        }
        // This is checked after the headers, so with an empty wrapped adapter the footer sits at
        // position getHeadersCount.
        if (position == getItemCount() - 1) {
            return TYPE_FOOTER;
        }
        return mInnerAdapter.getItemViewType(position - getHeadersCount());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_REFRESH_HEADER) {
            // A missing refresh header or footer still needs a row, so it gets a zero-height
            // placeholder.
            return new FixedViewHolder(mRefreshHeader != null ? mRefreshHeader : emptyView(parent));
        }
        if (viewType == TYPE_FOOTER) {
            return new FixedViewHolder(mFooterView != null ? mFooterView : emptyView(parent));
        }
        if (viewType >= TYPE_HEADER_FIRST && viewType < TYPE_HEADER_FIRST + mHeaderViews.size()) {
            View header = mHeaderViews.get(viewType - TYPE_HEADER_FIRST);
            // Only header views without layout params get full width and content height; params a
            // header already has are kept.
            if (header.getLayoutParams() == null) {
                header.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            return new FixedViewHolder(header);
        }
        return mInnerAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The refresh header, header views and footer have nothing to bind. The range check leaves
        // them out and maps the remaining positions to the wrapped adapter's positions.
        int innerPosition = position - getHeadersCount();
        if (innerPosition >= 0 && innerPosition < mInnerAdapter.getItemCount()) {
            mInnerAdapter.onBindViewHolder(holder, innerPosition);
        }
    }

    /**
     * A zero-height row, for a refresh header or footer the list did not supply.
     */
    private View emptyView(ViewGroup parent) {
        View view = new View(parent.getContext());
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        return view;
    }

    /**
     * Holds a ready-made view for the extra rows and has no binding of its own.
     */
    private static class FixedViewHolder extends RecyclerView.ViewHolder {
        FixedViewHolder(View itemView) {
            super(itemView);
        }
    }
}
