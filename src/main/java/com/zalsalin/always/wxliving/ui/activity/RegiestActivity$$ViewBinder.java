/*
 * Connects a RegiestActivity to its inflated layout. bind looks up each required view by resource
 * id, casts it to the type of the matching field and stores it on the target. unbind clears those
 * same fields. Three buttons also get a debounced click listener that forwards to the activity's
 * single onClick, which then branches on the view id. bind needs the layout to exist already, and
 * unbind lets the activity stop referencing its views.
 */
package com.zalsalin.always.wxliving.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalsalin.always.wxliving.R;

public class RegiestActivity$$ViewBinder<T extends RegiestActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. After castView it still holds the raw view, so the
    // listener calls that follow can use it directly instead of the field.
    View view;
    // findRequiredView fails when the id is not in the layout. The quoted description names the
    // field in that failure message.
    view = finder.findRequiredView(source, R.id.img_left, "field 'imgLeft'");
    target.imgLeft = finder.castView(view, R.id.img_left, "field 'imgLeft'");
    view = finder.findRequiredView(source, R.id.ll_left, "field 'llLeft'");
    target.llLeft = finder.castView(view, R.id.ll_left, "field 'llLeft'");
    view = finder.findRequiredView(source, R.id.tv_mid, "field 'tvMid'");
    target.tvMid = finder.castView(view, R.id.tv_mid, "field 'tvMid'");
    view = finder.findRequiredView(source, R.id.btn_gologin, "field 'btnGologin' and method 'onClick'");
    target.btnGologin = finder.castView(view, R.id.btn_gologin, "field 'btnGologin'");
    // DebouncingOnClickListener ignores clicks that come in quick succession after the first, so a
    // fast double tap on the login button reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_header, "field 'header'");
    target.header = finder.castView(view, R.id.rl_header, "field 'header'");
    view = finder.findRequiredView(source, R.id.appbar_header, "field 'appbarLayout'");
    target.appbarLayout = finder.castView(view, R.id.appbar_header, "field 'appbarLayout'");
    view = finder.findRequiredView(source, R.id.et_username, "field 'etUsername'");
    target.etUsername = finder.castView(view, R.id.et_username, "field 'etUsername'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'etPassword'");
    target.etPassword = finder.castView(view, R.id.et_password, "field 'etPassword'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.btn_getVerifycode, "field 'btnGetVerifycode' and method 'onClick'");
    target.btnGetVerifycode = finder.castView(view, R.id.btn_getVerifycode, "field 'btnGetVerifycode'");
    // The verification-code button shares the same onClick. The view passed as p0 carries the id
    // that lets the activity tell the three buttons apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_verfycode, "field 'etVerfycode'");
    target.etVerfycode = finder.castView(view, R.id.et_verfycode, "field 'etVerfycode'");
    view = finder.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onClick'");
    target.btnSure = finder.castView(view, R.id.btn_sure, "field 'btnSure'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_weibo, "field 'ivWeibo'");
    target.ivWeibo = finder.castView(view, R.id.iv_weibo, "field 'ivWeibo'");
    view = finder.findRequiredView(source, R.id.iv_qq, "field 'ivQq'");
    target.ivQq = finder.castView(view, R.id.iv_qq, "field 'ivQq'");
    view = finder.findRequiredView(source, R.id.iv_weixin, "field 'ivWeixin'");
    target.ivWeixin = finder.castView(view, R.id.iv_weixin, "field 'ivWeixin'");
    view = finder.findRequiredView(source, R.id.passwordVisiable, "field 'passwordVisiable'");
    target.passwordVisiable = finder.castView(view, R.id.passwordVisiable, "field 'passwordVisiable'");
  }

  /**
   * Sets every field bound above back to null. Click listeners stay on the views themselves, and a
   * field left out here would keep its view referenced by the activity.
   */
  @Override
  public void unbind(T target) {
    target.imgLeft = null;
    target.llLeft = null;
    target.tvMid = null;
    target.btnGologin = null;
    target.header = null;
    target.appbarLayout = null;
    target.etUsername = null;
    target.etPassword = null;
    target.etPhone = null;
    target.btnGetVerifycode = null;
    target.etVerfycode = null;
    target.btnSure = null;
    target.ivWeibo = null;
    target.ivQq = null;
    target.ivWeixin = null;
    target.passwordVisiable = null;
  }
}
