/*
 * Binds the feedback screen's five views into the activity's fields; findRequiredView fails when
 * an id is missing from source. Only ll_right gets a click listener, a DebouncingOnClickListener
 * that forwards to onClick; the other four views are only stored. unbind nulls the same five
 * fields after bind.
 */
package com.zalsalin.always.wxliving.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalsalin.always.wxliving.R;

public class FeedbackActivity$$ViewBinder<T extends FeedbackActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = finder.<TextView>castView(view, R.id.tv_right, "field 'tvRight'");
    view = finder.findRequiredView(source, R.id.ll_right, "field 'llRight' and method 'onClick'");
    target.llRight = finder.<LinearLayout>castView(view, R.id.ll_right, "field 'llRight'");
    // Debounced so that rapid repeated taps on the right header action are filtered before they
    // reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_header, "field 'header'");
    target.header = finder.<RelativeLayout>castView(view, R.id.rl_header, "field 'header'");
    view = finder.findRequiredView(source, R.id.et_contact, "field 'etContact'");
    target.etContact = finder.<EditText>castView(view, R.id.et_contact, "field 'etContact'");
    view = finder.findRequiredView(source, R.id.et_feedback_content, "field 'etFeedbackContent'");
    target.etFeedbackContent = finder.<EditText>castView(view, R.id.et_feedback_content, "field 'etFeedbackContent'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listener added in bind stays on the ll_right view.
    target.tvRight = null;

    target.llRight = null;

    target.header = null;

    target.etContact = null;

    target.etFeedbackContent = null;
  }
}
