/*
 * Connects SpecialCategory_NewestFragment's listview field to its layout. bind looks the view up
 * by id in source and casts it into the field, and unbind clears the field.
 */
package com.zalsalin.always.wxliving.ui.fragment.special;

import android.view.View;

import butterknife.ButterKnife;

import com.zalsalin.always.wxliving.R;

public class SpecialCategory_NewestFragment$$ViewBinder<T extends com.zalsalin.always.wxliving.ui.fragment.special.SpecialCategory_NewestFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the layout has no view with this
    // id.
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
  }

  @Override public void unbind(T target) {
    target.listview = null;
  }
}
