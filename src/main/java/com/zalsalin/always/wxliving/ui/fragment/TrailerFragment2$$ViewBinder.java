/*
 * Looks up the required view with id listview in the source and stores it in the fragment's
 * listview field; unbind sets that field back to null.
 */
package com.zalsalin.always.wxliving.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.zalsalin.always.wxliving.R;

public class TrailerFragment2$$ViewBinder<T extends TrailerFragment2> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
  }

  @Override public void unbind(T target) {
    target.listview = null;
  }
}
