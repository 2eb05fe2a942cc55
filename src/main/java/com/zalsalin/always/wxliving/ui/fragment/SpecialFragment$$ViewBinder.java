/*
 * Binds the view with id listview from the source into SpecialFragment's listview field, failing
 * if it is absent; unbind sets the field back to null.
 */
package com.zalsalin.always.wxliving.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.zalsalin.always.wxliving.R;

public class SpecialFragment$$ViewBinder<T extends SpecialFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
  }

  @Override
  public void unbind(T target) {
    target.listview = null;
  }
}
