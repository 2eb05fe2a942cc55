/*
 * Looks up the three required views by id in the given source, casts each into the matching
 * LivingDetailsActivity field, and clears those fields again on unbind.
 */
package com.zalsalin.always.wxliving.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.bridarex.library.View.LrRecycleview.recyclerview.LRecyclerView;
import com.zalsalin.always.wxliving.R;

public class LivingDetailsActivity$$ViewBinder<T extends LivingDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when an id is absent, so all three fields
    // are set once bind returns.
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.fullscreent, "field 'fullscreen'");
    target.fullscreen = finder.castView(view, R.id.fullscreent, "field 'fullscreen'");
    view = finder.findRequiredView(source, R.id.ll_contain, "field 'llContain'");
    target.llContain = finder.castView(view, R.id.ll_contain, "field 'llContain'");
  }

  /**
   * Nulls exactly the three fields bind set, so the activity holds no bound views afterwards.
   */
  @Override public void unbind(T target) {
    target.listview = null;
    target.fullscreen = null;
    target.llContain = null;
  }
}
