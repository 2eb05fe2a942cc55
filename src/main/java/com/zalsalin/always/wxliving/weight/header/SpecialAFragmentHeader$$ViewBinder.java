/*
 * Binds the one RecyclerView of a SpecialAFragmentHeader from the view with id listviewType, and
 * clears it in unbind.
 */
package com.zalsalin.always.wxliving.weight.header;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.zalsalin.always.wxliving.R;

public class SpecialAFragmentHeader$$ViewBinder<T extends SpecialAFragmentHeader> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.listviewType, "field 'listviewType'");
        // The view with id listviewType must be a RecyclerView to match the field type.
        target.listviewType = finder.castView(view, R.id.listviewType, "field 'listviewType'");
    }

    @Override
    public void unbind(T target) {
        target.listviewType = null;
    }
}
