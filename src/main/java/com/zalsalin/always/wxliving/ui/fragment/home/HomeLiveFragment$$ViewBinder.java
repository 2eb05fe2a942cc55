/*
 * ButterKnife binder that looks up the required listview view, casts it into the fragment's
 * listview field, and nulls that field again on unbind.
 */
package com.zalsalin.always.wxliving.ui.fragment.home;

import android.view.View;

import butterknife.ButterKnife;

import com.zalsalin.always.wxliving.R;

public class HomeLiveFragment$$ViewBinder<T extends HomeLiveFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Fails with the quoted field description when the layout lacks this view.
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
  }

  @Override
  public void unbind(T target) {
    target.listview = null;
  }
}
