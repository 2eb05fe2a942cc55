/*
 * Generated view binding for the watch-back details screen: bind looks up each required view in
 * the source by resource id, casts it to the target activity's field type, and attaches a click
 * listener to the five clickable views. Every listener forwards the clicked view to the activity's
 * single setOnclick handler, which chooses what to do by view id. unbind clears the twelve view
 * fields, so bind must run before the activity touches any of them.
 */
package com.zalsalin.always.wxliving.ui.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.zalsalin.always.wxliving.R;

/**
 * The type bound on T lets the generated code write the activity's package-visible view fields
 * directly.
 */
public class WatchBackDetailsActivity$$ViewBinder<T extends com.zalsalin.always.wxliving.ui.activity.WatchBackDetailsActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception that carries the description text if the id is
    // missing from the inflated layout, so a layout that drops any of these ids breaks binding at
    // startup.
    view = finder.findRequiredView(source, R.id.vedioPlayer, "field 'vedioPlayer'");
    target.vedioPlayer = finder.castView(view, R.id.vedioPlayer, "field 'vedioPlayer'");
    // One lookup serves both the field and the click binding, which is why the description names
    // the field and the method together.
    view = finder.findRequiredView(source, R.id.tv_live_room, "field 'tvLiveRoom' and method 'setOnclick'");
    target.tvLiveRoom = finder.castView(view, R.id.tv_live_room, "field 'tvLiveRoom'");
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap on these views
    // reaches setOnclick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_newest_comment, "field 'tvNewestComment' and method 'setOnclick'");
    target.tvNewestComment = finder.castView(view, R.id.tv_newest_comment, "field 'tvNewestComment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_brief, "field 'tvBrief'");
    target.tvBrief = finder.castView(view, R.id.tv_brief, "field 'tvBrief'");
    view = finder.findRequiredView(source, R.id.tv_vedioName, "field 'tvVedioName'");
    target.tvVedioName = finder.castView(view, R.id.tv_vedioName, "field 'tvVedioName'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.et_comment, "field 'etComment'");
    target.etComment = finder.castView(view, R.id.et_comment, "field 'etComment'");
    // The send button's listener is what triggers a comment post, so the debounce here keeps a
    // quick double tap from posting the same comment twice.
    view = finder.findRequiredView(source, R.id.tv_sendComment, "field 'tvSend' and method 'setOnclick'");
    target.tvSend = finder.castView(view, R.id.tv_sendComment, "field 'tvSend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.appbarLayout, "field 'appbarLayout'");
    target.appbarLayout = finder.castView(view, R.id.appbarLayout, "field 'appbarLayout'");
    view = finder.findRequiredView(source, R.id.btn_order, "field 'btnOrder' and method 'setOnclick'");
    target.btnOrder = finder.castView(view, R.id.btn_order, "field 'btnOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.countdownView, "field 'countdownView'");
    target.countdownView = finder.castView(view, R.id.countdownView, "field 'countdownView'");
    view = finder.findRequiredView(source, R.id.llCountDownView, "field 'llCountDownView'");
    target.llCountDownView = finder.castView(view, R.id.llCountDownView, "field 'llCountDownView'");
    // ll_raw has a click binding but no field, so it is looked up only to attach the listener and
    // is not cleared in unbind.
    view = finder.findRequiredView(source, R.id.ll_raw, "method 'setOnclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnclick(p0);
      }
    });
  }

  /**
   * Only the fields are nulled. The listeners stay on the views, and code that runs after unbind
   * and reads these fields gets null.
   */
  @Override
  public void unbind(T target) {
    target.vedioPlayer = null;
    target.tvLiveRoom = null;
    target.tvNewestComment = null;
    target.tvBrief = null;
    target.tvVedioName = null;
    target.viewPager = null;
    target.etComment = null;
    target.tvSend = null;
    target.appbarLayout = null;
    target.btnOrder = null;
    target.countdownView = null;
    target.llCountDownView = null;
  }
}
