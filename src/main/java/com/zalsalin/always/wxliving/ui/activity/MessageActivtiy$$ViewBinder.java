/*
 * Connects MessageActivtiy to its layout. bind finds each required view by id, stores seven of
 * them in the target's fields and gives the ll_right container a debouncing click listener that
 * calls target.setOnclick. unbind nulls those same seven fields.
 */
package com.zalsalin.always.wxliving.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalsalin.always.wxliving.R;

public class MessageActivtiy$$ViewBinder<T extends MessageActivtiy> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_left, "field 'imgLeft'");
    target.imgLeft = finder.castView(view, R.id.img_left, "field 'imgLeft'");
    view = finder.findRequiredView(source, R.id.ll_left, "field 'llLeft'");
    target.llLeft = finder.castView(view, R.id.ll_left, "field 'llLeft'");
    view = finder.findRequiredView(source, R.id.tv_mid, "field 'tvMid'");
    target.tvMid = finder.castView(view, R.id.tv_mid, "field 'tvMid'");
    view = finder.findRequiredView(source, R.id.img_right, "field 'imgRight'");
    target.imgRight = finder.castView(view, R.id.img_right, "field 'imgRight'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    // ll_right is both stored and made clickable, so the description names the field and the
    // method; if the id is missing from the layout, the lookup fails with that text.
    view = finder.findRequiredView(source, R.id.ll_right, "field 'llRight' and method 'setOnclick'");
    target.llRight = finder.castView(view, R.id.ll_right, "field 'llRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
  }

  /**
   * Clearing all seven fields matches the seven assignments in bind, so none of them keeps a view
   * reference after unbinding.
   */
  @Override public void unbind(T target) {
    target.imgLeft = null;
    target.llLeft = null;
    target.tvMid = null;
    target.imgRight = null;
    target.tvRight = null;
    target.llRight = null;
    target.listview = null;
  }
}
