/*
 * Connects NewsSearchActivity's fields to its inflated views. bind looks up five views by id and
 * casts each one into its field. It also wires the left and right containers to the target's
 * setOnclick. unbind sets the same five fields back to null.
 */
package com.zalsalin.always.wxliving.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalsalin.always.wxliving.R;

public class NewsSearchActivity$$ViewBinder<T extends com.zalsalin.always.wxliving.ui.activity.NewsSearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView raises an error quoting this description when the id is absent, so every id
    // listed here must exist in the source.
    view = finder.findRequiredView(source, R.id.left, "field 'left' and method 'setOnclick'");
    target.left = finder.castView(view, R.id.left, "field 'left'");
    // The debouncing listener ignores a second click posted before the first is handled, so a
    // quick double tap closes the screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnclick();
      }
    });
    view = finder.findRequiredView(source, R.id.et_content, "field 'etContent'");
    target.etContent = finder.castView(view, R.id.et_content, "field 'etContent'");
    view = finder.findRequiredView(source, R.id.right, "field 'right' and method 'setOnclick'");
    target.right = finder.castView(view, R.id.right, "field 'right'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnclick();
      }
    });
    view = finder.findRequiredView(source, R.id.mv_type, "field 'mvType'");
    target.mvType = finder.castView(view, R.id.mv_type, "field 'mvType'");
    view = finder.findRequiredView(source, R.id.mv_hotSearch, "field 'mvHotSearch'");
    target.mvHotSearch = finder.castView(view, R.id.mv_hotSearch, "field 'mvHotSearch'");
  }

  @Override
  public void unbind(T target) {
    target.left = null;
    target.etContent = null;
    target.right = null;
    target.mvType = null;
    target.mvHotSearch = null;
  }
}
