/*
 * Assigns ChannelListActivity's list, search bar and right header views from the layout by id, and
 * sets no click listeners. unbind nulls all three fields so the activity drops its view
 * references.
 */
package com.zalsalin.always.wxliving.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.bridarex.library.View.LrRecycleview.recyclerview.LRecyclerView;
import com.zalsalin.always.wxliving.R;

public class ChannelListActivity$$ViewBinder<T extends ChannelListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup throws with the given description if the id is missing, so the layout in use
        // must contain all three.
        view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
        target.listview = finder.castView(view, R.id.listview, "field 'listview'");
        view = finder.findRequiredView(source, R.id.ll_search, "field 'llSearch'");
        target.llSearch = finder.castView(view, R.id.ll_search, "field 'llSearch'");
        view = finder.findRequiredView(source, R.id.ll_right, "field 'llRight'");
        target.llRight = finder.castView(view, R.id.ll_right, "field 'llRight'");
    }

    @Override
    public void unbind(T target) {
        target.listview = null;
        target.llSearch = null;
        target.llRight = null;
    }
}
