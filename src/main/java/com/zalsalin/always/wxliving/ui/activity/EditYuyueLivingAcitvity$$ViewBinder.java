/*
 * Binds the appointment form's views into the activity's fields and connects three of them to its
 * click handler. For each id, bind looks the view up in source with findRequiredView, which fails
 * when the view is absent, then casts it to the field's type and stores it. The image, time and
 * confirm views also get a DebouncingOnClickListener that forwards to setOnclick, which tells them
 * apart by id. unbind follows bind and only nulls the six fields.
 */
package com.zalsalin.always.wxliving.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalsalin.always.wxliving.R;

public class EditYuyueLivingAcitvity$$ViewBinder<T extends EditYuyueLivingAcitvity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_upload, "field 'ivUpload' and method 'setOnclick'");
    target.ivUpload = finder.<ImageView>castView(view, R.id.iv_upload, "field 'ivUpload'");
    // Debounced so that rapid repeated taps are filtered before they reach setOnclick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_title, "field 'etTitle'");
    target.etTitle = finder.<EditText>castView(view, R.id.et_title, "field 'etTitle'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'setOnclick'");
    target.tvTime = finder.<TextView>castView(view, R.id.tv_time, "field 'tvTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_brief, "field 'etBrief'");
    target.etBrief = finder.<EditText>castView(view, R.id.et_brief, "field 'etBrief'");
    view = finder.findRequiredView(source, R.id.ll_callseer, "field 'llCallseer'");
    target.llCallseer = finder.<LinearLayout>castView(view, R.id.ll_callseer, "field 'llCallseer'");
    view = finder.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'setOnclick'");
    target.btnSure = finder.<Button>castView(view, R.id.btn_sure, "field 'btnSure'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnclick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the click listeners set in bind stay attached to the
    // views.
    target.ivUpload = null;

    target.etTitle = null;

    target.tvTime = null;

    target.etBrief = null;

    target.llCallseer = null;

    target.btnSure = null;
  }
}
