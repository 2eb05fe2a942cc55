/*
 * Looks up the required list view in the source, casts it into LivingOneFragment.listview, and
 * clears that reference again on unbind.
 */
package com.zalsalin.always.wxliving.ui.fragment.living;

import android.view.View;

import butterknife.ButterKnife;

import com.zalsalin.always.wxliving.R;

public class LivingOneFragment$$ViewBinder<T extends LivingOneFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
  }

  @Override public void unbind(T target) {
    target.listview = null;
  }
}
