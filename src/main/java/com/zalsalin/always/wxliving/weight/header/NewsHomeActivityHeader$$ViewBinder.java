/*
 * Binds the single RecyclerView of a NewsHomeActivityHeader by id, and clears it again in unbind.
 */
package com.zalsalin.always.wxliving.weight.header;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.zalsalin.always.wxliving.R;

public class NewsHomeActivityHeader$$ViewBinder<T extends NewsHomeActivityHeader> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The field listviewType is bound from the view with id listview.
        view = finder.findRequiredView(source, R.id.listview, "field 'listviewType'");
        target.listviewType = finder.castView(view, R.id.listview, "field 'listviewType'");
    }

    @Override
    public void unbind(T target) {
        target.listviewType = null;
    }
}
