/*
 * Binds NewsSearchResultActivity's single LRecyclerView field to R.id.listview and clears it again
 * on unbind.
 */
package com.zalsalin.always.wxliving.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.bridarex.library.View.LrRecycleview.recyclerview.LRecyclerView;
import com.zalsalin.always.wxliving.R;

public class NewsSearchResultActivity$$ViewBinder<T extends com.zalsalin.always.wxliving.ui.activity.NewsSearchResultActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // A missing listview id makes findRequiredView fail with the quoted field description rather
    // than leaving the field null.
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
  }

  @Override
  public void unbind(T target) {
    target.listview = null;
  }
}
