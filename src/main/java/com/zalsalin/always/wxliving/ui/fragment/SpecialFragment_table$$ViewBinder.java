/*
 * Binds the required view with id listview to SpecialFragment_table's listview field, casting it
 * to the field's type, and sets the field back to null on unbind so the fragment drops the view.
 */
package com.zalsalin.always.wxliving.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.bridarex.library.View.LrRecycleview.recyclerview.LRecyclerView;
import com.zalsalin.always.wxliving.R;

public class SpecialFragment_table$$ViewBinder<T extends SpecialFragment_table> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
  }

  @Override public void unbind(T target) {
    target.listview = null;
  }
}
