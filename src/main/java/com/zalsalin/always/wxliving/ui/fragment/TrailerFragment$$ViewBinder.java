/*
 * Binds the required view with id gridView to TrailerFragment's gridView field, casting it to
 * GridView, and sets the field back to null on unbind.
 */
package com.zalsalin.always.wxliving.ui.fragment;

import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;

import com.zalsalin.always.wxliving.R;

public class TrailerFragment$$ViewBinder<T extends TrailerFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gridView, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.gridView, "field 'gridView'");
  }

  @Override public void unbind(T target) {
    target.gridView = null;
  }
}
