/*
 * Binds the activity's listview field to the view with id listview; findRequiredView fails binding
 * if that view is missing. unbind sets the field back to null so the target stops referencing the
 * view.
 */
package com.zalsalin.always.wxliving.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.bridarex.library.View.LrRecycleview.recyclerview.LRecyclerView;
import com.zalsalin.always.wxliving.R;

public class MyTrailerActivity$$ViewBinder<T extends com.zalsalin.always.wxliving.ui.activity.MyTrailerActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
  }

  @Override public void unbind(T target) {
    target.listview = null;
  }
}
