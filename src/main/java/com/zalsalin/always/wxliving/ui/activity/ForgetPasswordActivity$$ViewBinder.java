/*
 * Binds the views of the password-reset screen to the fields of its activity and routes taps on
 * its two buttons to the activity's onClick. bind looks up each view by resource id in the given
 * source, casts it to the field's type and stores it in the target. unbind clears the same
 * fourteen fields. bind must run before the activity reads any bound field, and those fields are
 * null again after unbind.
 */
package com.zalsalin.always.wxliving.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalsalin.always.wxliving.R;

/**
 * The generic T lets this binder fill the fields of ForgetPasswordActivity or of any subclass of
 * it.
 */
public class ForgetPasswordActivity$$ViewBinder<T extends com.zalsalin.always.wxliving.ui.activity.ForgetPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the source, so a layout missing a view
    // fails here at bind time rather than as a null later. The quoted text names the field in that
    // error.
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
    view = finder.findRequiredView(source, R.id.ll_right, "field 'llRight'");
    target.llRight = finder.castView(view, R.id.ll_right, "field 'llRight'");
    view = finder.findRequiredView(source, R.id.rl_header, "field 'header'");
    target.header = finder.castView(view, R.id.rl_header, "field 'header'");
    view = finder.findRequiredView(source, R.id.appbar_header, "field 'appbarLayout'");
    target.appbarLayout = finder.castView(view, R.id.appbar_header, "field 'appbarLayout'");
    view = finder.findRequiredView(source, R.id.et_username, "field 'etUsername'");
    target.etUsername = finder.castView(view, R.id.et_username, "field 'etUsername'");
    // The click listener goes on the same view that was just looked up, so the button and its
    // handler cannot end up on different views.
    view = finder.findRequiredView(source, R.id.btn_getVerifycode, "field 'btnGetVerifycode' and method 'onClick'");
    target.btnGetVerifycode = finder.castView(view, R.id.btn_getVerifycode, "field 'btnGetVerifycode'");
    // DebouncingOnClickListener drops a further click that arrives while a previous one is still
    // being handled, so a quick double tap sends one request rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_password, "field 'etPassword'");
    target.etPassword = finder.castView(view, R.id.et_password, "field 'etPassword'");
    view = finder.findRequiredView(source, R.id.et_password_again, "field 'etPasswordAgain'");
    target.etPasswordAgain = finder.castView(view, R.id.et_password_again, "field 'etPasswordAgain'");
    view = finder.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onClick'");
    target.btnSure = finder.castView(view, R.id.btn_sure, "field 'btnSure'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_code, "field 'etCode'");
    target.etCode = finder.castView(view, R.id.et_code, "field 'etCode'");
  }

  /**
   * The views are released by nulling every field set in bind, so the activity no longer holds
   * them after this call.
   */
  @Override public void unbind(final T target) {
    target.imgLeft = null;
    target.llLeft = null;
    target.tvMid = null;
    target.imgRight = null;
    target.tvRight = null;
    target.llRight = null;
    target.header = null;
    target.appbarLayout = null;
    target.etUsername = null;
    target.btnGetVerifycode = null;
    target.etPassword = null;
    target.etPasswordAgain = null;
    target.btnSure = null;
    target.etCode = null;
  }
}
