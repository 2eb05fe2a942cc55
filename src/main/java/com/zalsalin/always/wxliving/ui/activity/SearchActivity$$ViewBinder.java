/*
 * Binds SearchActivity's back area, search button area, hot-search grid and text box by id, and
 * nulls the same four fields in unbind. Only ll_right gets a listener: a debounced click that
 * calls the activity's setOnclick, which searches for the current text.
 */
package com.zalsalin.always.wxliving.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalsalin.always.wxliving.R;

public class SearchActivity$$ViewBinder<T extends SearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // ll_left is stored but given no click listener here.
    view = finder.findRequiredView(source, R.id.ll_left, "field 'llLeft'");
    target.llLeft = finder.castView(view, R.id.ll_left, "field 'llLeft'");
    view = finder.findRequiredView(source, R.id.ll_right, "field 'llRight' and method 'setOnclick'");
    target.llRight = finder.castView(view, R.id.ll_right, "field 'llRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnclick();
      }
    });
    view = finder.findRequiredView(source, R.id.mv_allsearch, "field 'mvAllsearch'");
    target.mvAllsearch = finder.castView(view, R.id.mv_allsearch, "field 'mvAllsearch'");
    view = finder.findRequiredView(source, R.id.et_content, "field 'etContent'");
    target.etContent = finder.castView(view, R.id.et_content, "field 'etContent'");
  }

  @Override
  public void unbind(T target) {
    target.llLeft = null;
    target.llRight = null;
    target.mvAllsearch = null;
    target.etContent = null;
  }
}
