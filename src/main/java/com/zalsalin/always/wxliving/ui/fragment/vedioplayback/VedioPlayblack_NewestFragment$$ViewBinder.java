/*
 * Connects VedioPlayblack_NewestFragment's listview field to its layout. bind finds the required
 * view by id in source and casts it into the field, and unbind sets the field back to null.
 */
package com.zalsalin.always.wxliving.ui.fragment.vedioplayback;

import android.view.View;

import butterknife.ButterKnife;

import com.zalsalin.always.wxliving.R;

public class VedioPlayblack_NewestFragment$$ViewBinder<T extends com.zalsalin.always.wxliving.ui.fragment.vedioplayback.VedioPlayblack_NewestFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when no view with this id exists.
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
  }

  @Override public void unbind(T target) {
    target.listview = null;
  }
}
