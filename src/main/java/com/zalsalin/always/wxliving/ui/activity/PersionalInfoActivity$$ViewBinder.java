/*
 * Wires PersionalInfoActivity's layout to its fields and click handler. bind looks up each view by
 * id in source, casts it to the field's type and stores it on target. It also attaches one click
 * listener to each of six rows, and each listener forwards the tapped view to target.setOnclick.
 * unbind clears every field that bind filled, so bind must run before the fields are used and
 * unbind after they are no longer needed.
 */
package com.zalsalin.always.wxliving.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalsalin.always.wxliving.R;

public class PersionalInfoActivity$$ViewBinder<T extends PersionalInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, using the quoted description in its message, when the layout has no
    // view with this id. The nickname row only gets a field and no listener, so tapping it reaches
    // no handler here.
    view = finder.findRequiredView(source, R.id.ll_neakname, "field 'llNeakname'");
    target.llNeakname = finder.castView(view, R.id.ll_neakname, "field 'llNeakname'");
    view = finder.findRequiredView(source, R.id.ll_sex, "field 'llSex' and method 'setOnclick'");
    target.llSex = finder.castView(view, R.id.ll_sex, "field 'llSex'");
    // Every listener wraps the same target.setOnclick, which tells the rows apart by view id, so
    // the ids registered here must match the cases in that switch. The debouncing base class
    // suppresses rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_qianming, "field 'llQianming' and method 'setOnclick'");
    target.llQianming = finder.castView(view, R.id.ll_qianming, "field 'llQianming'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_age, "field 'llAge' and method 'setOnclick'");
    target.llAge = finder.castView(view, R.id.ll_age, "field 'llAge'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_address, "field 'llAddress' and method 'setOnclick'");
    target.llAddress = finder.castView(view, R.id.ll_address, "field 'llAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_job, "field 'llJob' and method 'setOnclick'");
    target.llJob = finder.castView(view, R.id.ll_job, "field 'llJob'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_headerimg, "field 'llHeaderimg' and method 'setOnclick'");
    target.llHeaderimg = finder.castView(view, R.id.ll_headerimg, "field 'llHeaderimg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnclick(p0);
      }
    });
    // The image and text views from here on are display-only: they are bound to fields but get no
    // listeners.
    view = finder.findRequiredView(source, R.id.iv_header, "field 'ivHeader'");
    target.ivHeader = finder.castView(view, R.id.iv_header, "field 'ivHeader'");
    view = finder.findRequiredView(source, R.id.tv_neakname, "field 'tvNeakname'");
    target.tvNeakname = finder.castView(view, R.id.tv_neakname, "field 'tvNeakname'");
    view = finder.findRequiredView(source, R.id.tv_sex, "field 'tvSex'");
    target.tvSex = finder.castView(view, R.id.tv_sex, "field 'tvSex'");
    view = finder.findRequiredView(source, R.id.tv_qianming, "field 'tvQianming'");
    target.tvQianming = finder.castView(view, R.id.tv_qianming, "field 'tvQianming'");
    view = finder.findRequiredView(source, R.id.tv_age, "field 'tvAge'");
    target.tvAge = finder.castView(view, R.id.tv_age, "field 'tvAge'");
    view = finder.findRequiredView(source, R.id.tv_area, "field 'tvArea'");
    target.tvArea = finder.castView(view, R.id.tv_area, "field 'tvArea'");
    view = finder.findRequiredView(source, R.id.tv_job, "field 'tvJob'");
    target.tvJob = finder.castView(view, R.id.tv_job, "field 'tvJob'");
  }

  @Override
  public void unbind(T target) {
    // Nulls the same 14 fields that bind set, so the activity keeps no reference to the views. Any
    // use of these fields after unbind would hit a null.
    target.llNeakname = null;
    target.llSex = null;
    target.llQianming = null;
    target.llAge = null;
    target.llAddress = null;
    target.llJob = null;
    target.llHeaderimg = null;
    target.ivHeader = null;
    target.tvNeakname = null;
    target.tvSex = null;
    target.tvQianming = null;
    target.tvAge = null;
    target.tvArea = null;
    target.tvJob = null;
  }
}
